/* Stand-in for the Umeng analytics SDK's log, printed through android.util.Log. */
package u.aly;

import android.util.Log;

public class br {
	/** The debug switch. */
	public static boolean a = false;

	public static void a(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void b(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void b(String tag, String msg, Exception e) {
		Log.e(tag, msg, e);
	}

	public static void c(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void e(String tag, String msg) {
		Log.w(tag, msg);
	}
}
