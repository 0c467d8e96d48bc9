/* Stand-in for the Umeng analytics SDK's listener of the online configuration. */
package com.umeng.analytics.onlineconfig;

public interface c_2 {
	void a(int policy, long intervalInMillis);

	void b(int latentWindow);
}
