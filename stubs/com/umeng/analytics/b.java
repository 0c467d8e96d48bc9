/* Stand-in for the Umeng analytics SDK's latency helper. */
package com.umeng.analytics;

import java.util.Random;

public class b {
	/** A random delay from 0 to the window, in ms, so that clients do not all report at once. */
	public static int a(int window, String url) {
		return window > 0 ? new Random().nextInt(window + 1) : 0;
	}
}
