/* Stand-in for the Adobe AIR runtime's FRETypeMismatchException. */
package com.adobe.fre;

public class FRETypeMismatchException extends Exception {
}
