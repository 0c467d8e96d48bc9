/* Stand-in for the Umeng analytics SDK's MobclickAgent: joins the program to u.aly.k, one k for each
 * application context, and reports the activity's sessions through it. */
package com.umeng.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import u.aly.bl;
import u.aly.k;

public class MobclickAgent {
	private static final Map<Context, k> engines = new HashMap<Context, k>();
	private static bl session;

	private static synchronized k a(Context context) {
		Context app = context.getApplicationContext();
		k engine = engines.get(app);
		if (engine == null) {
			engine = new k(app);
			engines.put(app, engine);
		}
		return engine;
	}

	public static void onResume(Context context) {
		session = new bl(context.getClass().getName());
		a(context).a(session);
	}

	public static void onPause(Context context) {
		if (session != null) {
			session.duration = System.currentTimeMillis() - session.start;
			a(context).b(session);
			session = null;
		}
	}

	public static void onKillProcess(Context context) {
		a(context).b();
	}
}
