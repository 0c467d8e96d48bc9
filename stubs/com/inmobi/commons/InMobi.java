/* Stand-in for the InMobi SDK's InMobi (ad services are not rebuilt). */
package com.inmobi.commons;

import android.app.Activity;

public class InMobi {
	/** The property id the SDK was started with, or null before initialize. */
	public static String propertyId;

	public static void initialize(Activity activity, String propertyId) {
		InMobi.propertyId = propertyId;
	}
}
