/* Stand-in for the Umeng analytics SDK's listener of the online configuration. */
package com.umeng.analytics.onlineconfig;

public interface c {
	void a(int policy, long intervalInMillis);

	void b(int latentWindow);
}
