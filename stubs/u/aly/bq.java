/* Stand-in for the Umeng analytics SDK's network helper. */
package u.aly;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class bq {
	public static boolean l(Context context) {
		NetworkInfo info = info(context);
		return info != null && info.isConnectedOrConnecting();
	}

	public static boolean w(Context context) {
		NetworkInfo info = info(context);
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	private static NetworkInfo info(Context context) {
		return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
	}
}
