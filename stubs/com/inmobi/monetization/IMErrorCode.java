/* Stand-in for the InMobi SDK's IMErrorCode. */
package com.inmobi.monetization;

public enum IMErrorCode {
	NETWORK_ERROR
}
