/* Stand-in for the Umeng analytics SDK's report state, in the store's SharedPreferences. */
package u.aly;

import android.content.Context;
import android.content.SharedPreferences;

public class aa {
	private final SharedPreferences prefs;

	public aa(Context context) {
		prefs = context.getSharedPreferences("umeng_store", Context.MODE_PRIVATE);
		if (!prefs.contains("first_launch"))
			prefs.edit().putLong("first_launch", System.currentTimeMillis()).commit();
	}

	/** True until a first report went out. */
	public boolean f() {
		return o() == 0;
	}

	public long n() {
		return prefs.getLong("first_launch", 0);
	}

	/** The last report's time, 0 before the first. */
	public long o() {
		return prefs.getLong("last_report", 0);
	}

	/** Stamps a report as sent now. */
	public void a() {
		prefs.edit().putLong("last_report", System.currentTimeMillis()).commit();
	}
}
