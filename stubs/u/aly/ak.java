/* Stand-in for the Umeng analytics SDK's mode, which goes into each message with the app key. */
package u.aly;

import android.content.Context;

import com.umeng.analytics.AnalyticsConfig;

public class ak {
	private int mode;

	public void a(int mode) {
		this.mode = mode;
	}

	/** 0 is no mode, and 3 is the one that k calls notSet. */
	public boolean c() {
		return mode > 0 && mode < 3;
	}

	public bn a(Context context, bn message) {
		message.appkey = AnalyticsConfig.getAppkey(context);
		message.mode = mode;
		return message;
	}
}
