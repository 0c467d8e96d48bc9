/* Stand-in for the Umeng analytics SDK's scheduled task. */
package com.umeng.analytics;

public abstract class g {
	public abstract void a();
}
