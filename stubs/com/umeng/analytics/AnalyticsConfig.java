/* Stand-in for the Umeng analytics SDK's AnalyticsConfig: the app key and the report settings. */
package com.umeng.analytics;

import android.content.Context;

public class AnalyticsConfig {
	public static boolean sEncrypt = false;
	public static int sLatentWindow = 0;
	private static String appkey;

	public static void setAppkey(String key) {
		appkey = key;
	}

	/** The key set, or null. */
	public static String getAppkey(Context context) {
		return appkey;
	}
}
