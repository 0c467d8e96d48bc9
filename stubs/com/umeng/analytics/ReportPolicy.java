/* Stand-in for the Umeng analytics SDK's report policies, by type. */
package com.umeng.analytics;

import android.content.Context;

import u.aly.aa;
import u.aly.ak;
import u.aly.bq;

public class ReportPolicy {
	/** Type 0: always sends. */
	public static class g {
		/** Whether the policy is still in force. */
		public boolean a() {
			return true;
		}

		/** Whether to send now. */
		public boolean a(boolean immediately) {
			return true;
		}
	}

	/** Type 1: sends only when asked to send immediately. */
	public static class c extends g {
		@Override
		public boolean a(boolean immediately) {
			return immediately;
		}
	}

	/** Type 6: sends when the interval has passed since the last report. */
	public static class d extends g {
		private final aa state;
		private final long interval;

		public d(aa state, long interval) {
			this.state = state;
			this.interval = interval;
		}

		@Override
		public boolean a(boolean immediately) {
			return System.currentTimeMillis() - state.o() >= interval;
		}
	}

	/** Type 4: sends once a day. */
	public static class f extends d {
		public f(aa state) {
			super(state, 24 * 60 * 60 * 1000L);
		}
	}

	/** Type 5: sends only on Wi-Fi. */
	public static class h extends g {
		private final Context context;

		public h(Context context) {
			this.context = context;
		}

		@Override
		public boolean a(boolean immediately) {
			return bq.w(context);
		}
	}

	/** The latent report that k schedules: in force until its delay passes; it sends nothing itself. */
	public static class b extends g {
		private final long due;

		public b(int delay) {
			due = System.currentTimeMillis() + delay;
		}

		@Override
		public boolean a() {
			return System.currentTimeMillis() < due;
		}

		@Override
		public boolean a(boolean immediately) {
			return false;
		}
	}

	/** In force while a mode is set; sends every time. */
	public static class a extends g {
		private final ak mode;

		public a(aa state, ak mode) {
			this.mode = mode;
		}

		@Override
		public boolean a() {
			return mode.c();
		}
	}
}
