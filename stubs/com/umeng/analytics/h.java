/* Stand-in for the Umeng analytics SDK's local store of one application context, in its SharedPreferences:
 * a built message, an envelope ready to send, and the settings that the online configuration stores. */
package com.umeng.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

public class h {
	private final SharedPreferences prefs;

	private h(Context context) {
		prefs = context.getSharedPreferences("umeng_store", Context.MODE_PRIVATE);
	}

	public static h a(Context context) {
		return new h(context.getApplicationContext());
	}

	/** Keeps a built message. */
	public void a(byte[] message) {
		put("message", message);
	}

	public byte[] f() {
		return get("message");
	}

	/** Keeps an envelope ready to send. */
	public void b(byte[] envelope) {
		put("envelope", envelope);
	}

	public byte[] i() {
		return get("envelope");
	}

	public boolean h() {
		return prefs.contains("envelope");
	}

	public void g() {
		prefs.edit().remove("message").remove("envelope").commit();
	}

	/** The mode, 0 where none is stored. */
	public int d() {
		return prefs.getInt("mode", 0);
	}

	/** The encrypt type. */
	public int d(int defaultType) {
		return prefs.getInt("encrypt", defaultType);
	}

	/** The latency in ms, 0 where none is stored. */
	public int e() {
		return prefs.getInt("latency", 0);
	}

	/** {policy, parameter}, {1, 0} where none is stored. */
	public int[] c() {
		return new int[] { prefs.getInt("policy", 1), prefs.getInt("parameter", 0) };
	}

	private void put(String key, byte[] value) {
		prefs.edit().putString(key, Base64.encodeToString(value, Base64.NO_WRAP)).commit();
	}

	private byte[] get(String key) {
		String value = prefs.getString(key, null);
		return value == null ? null : Base64.decode(value, Base64.NO_WRAP);
	}
}
