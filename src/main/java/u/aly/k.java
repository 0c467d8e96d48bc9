package u.aly;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.ReportPolicy;

public final class k implements com.umeng.analytics.onlineconfig.c_2, p, w {
	private s a = null;
	private com.umeng.analytics.h b_3 = null;
	private aa c = null;
	private ak d_2 = new ak();
	private a e = null;

	/**
	 * More than this many queued items makes d() true and triggers a local save.
	 */
	private int f_3 = 10;
	private int g;

	private Context h_2;

	public k(Context context) {
		this.h_2 = context;
		a = new s(context);
		c = new aa(context);
		b_3 = com.umeng.analytics.h.a(context);
		d_2.a(b_3.d());
		e = new a();
		g = b_3.d(-1);
	}

	public void a() {
		if (bq.l(h_2))
			e();
		else if (br.a)
			br.c("MobclickAgent", "network is unavailable");
	}

	/**
	 * Stores a non-null item and then decides how to report; an item of type bl asks for an
	 * immediate send.
	 */
	@Override
	public void a(q ua) {
		if (ua != null) {
			a.a(ua);
		}
		a(ua instanceof bl);
	}

	@Override
	public void b(q ua) {
		a.a(ua);
	}

	public void b() {
		if (a.b() > 0) {
			try {
				// Writes the built message to the store; on OutOfMemoryError the store is cleared
				// with g() so the next attempt does not reload the same data.
				byte[] bytes = b(a(new int[0]));
				if (bytes != null) {

					b_3.a(bytes);
				}

			} catch (Throwable t) {
				if (t instanceof OutOfMemoryError) {
					b_3.g();
				}
				if (t != null)
					t.printStackTrace();
			}
		}
	}

	public void c() {
		a(a(new int[0]));
	}

	private void a(boolean immediately) {
		if (b(immediately))
			e();
		else if (d())
			b();
	}

	/**
	 * Builds a message holding the delay and the time since c.o(), then schedules a send after the
	 * delay.
	 */
	private void d(int delay) {
		a(a(new int[] { delay,
				(int) (System.currentTimeMillis() - c.o()) }));
		com.umeng.analytics.f.a(new com.umeng.analytics.g() {
			@Override
			public void a() {
				k.this.a();
			}

		}, delay);
	}

	private void a(bn message) {
		if (message != null) {

			d cipher = d.a(h_2);

			cipher.a();
			message.a(cipher.b());
			byte[] bs = b(message);
			if (bs != null) {
				byte[] data;
				if (f())
					data = c_2.b(h_2, AnalyticsConfig.getAppkey(h_2), bs).c();
				else
					data = c_2.a(h_2, AnalyticsConfig.getAppkey(h_2), bs).c();
				com.umeng.analytics.h store = com.umeng.analytics.h.a(h_2);
				store.g();
				store.b(data);

				cipher.d();
			}

		}
	}

	/**
	 * Exactly two values add an extra event whose first value is divided by 1000, for example 5000
	 * becomes 5; any other count adds none.
	 */
	protected bn a(int... eventTimeArr) {
		try {
			boolean hasPageinfo = false;
			bn log = null;
			// Without an app key no message is built and null is returned.
			if (TextUtils.isEmpty(AnalyticsConfig.getAppkey(h_2))) {
				br.b("MobclickAgent", "Appkey is missing ,Please check AndroidManifest.xml");
				return log;
			}
			byte[] data = com.umeng.analytics.h.a(h_2).f();

			if (data != null)
				log = a(data);
			// A message is built only when stored data or queued items exist; otherwise null is
			// returned.
			if (log != null || a.b() != 0) {

				if (log == null)
					log = new bn();
				a.a(log);
				if (br.a && log.B()) {
					for (bl entity : log.z()) {
						if (entity.p() > 0) {
							hasPageinfo = true;
						}
					}

					if (!hasPageinfo)
						br.e("MobclickAgent", "missing Activities or PageViews");
				}
				log = d_2.a(h_2, log);
				if (eventTimeArr != null && eventTimeArr.length == 2) {
					aq passEvent = new aq();
					passEvent.a(new bd(eventTimeArr[0] / 1000,
							eventTimeArr[1]));
					log.a(passEvent);
				}
				return log;
			}
		} catch (Exception e) {
			br.b("MobclickAgent", "Fail to construct message ...", e);
			// A failure while building clears the store so the same data is not retried.
			com.umeng.analytics.h.a(h_2).g();

		}
		return null;
	}

	private bn a(byte[] data) {
		bn message = null;
		if (data != null) {
			try {
				bn parsed = new bn();
				new ck().a(parsed, data);
				message = parsed;
			} catch (Exception e) {

				e.printStackTrace();
			}

		}
		return message;
	}

	private byte[] b(bn message) {
		byte[] bs = null;

		if (message != null) {
			try {
				byte[] serialized = new cq().a(message);

				if (br.a)
					br.c("MobclickAgent", message.toString());
				bs = serialized;
			} catch (Exception e) {
				br.b("MobclickAgent", "Fail to serialize log ...", e);
			}
		}

		return bs;
	}

	private boolean b(boolean immediately) {
		if (!bq.l(h_2)) {
			if (br.a) {
				br.c("MobclickAgent", "network is unavailable");
			}
			return false;
		}

		// With the network up, c.f() or debug mode together with bq.w forces a send regardless of
		// policy.
		if (c.f() || br.a && bq.w(h_2))
			return true;

		return e.c().a(immediately);
	}

	private boolean d() {
		return a.b() > f_3;
	}

	private void e() {
		try {
			if (c.f()) {
				a.a(new am(c.n()));
			}
			if (b_3.h()) {
				y sender = new y(
						h_2, c);
				sender.a(this);
				if (d_2.c())
					sender.b(true);
				sender.a();
			} else {
				bn log = a(new int[0]);
				if (log == null)
					br.a("MobclickAgent", "No data to report");
				else {
					y sender = new y(h_2, c);
					sender.a(this);
					if (d_2.c())
						sender.b(true);
					sender.a(log);
					sender.a(f());
					sender.a();
				}
			}
		} catch (Throwable t) {
			if (t instanceof OutOfMemoryError) {
			}
			if (t != null)
				t.printStackTrace();
		}
	}

	/**
	 * g of -1 defers to AnalyticsConfig.sEncrypt, 1 forces true, and any other value means false.
	 */
	private boolean f() {
		boolean encrypt = false;
		switch (g) {
		case -1:

			encrypt = AnalyticsConfig.sEncrypt;
			break;
		case 1:
			encrypt = true;
			break;
		default:
			encrypt = false;
			break;
		}
		return encrypt;
	}

	public class a {
		/**
		 * 1296000000 ms is 15 days, 1800000 ms is 30 minutes, and 10000 ms is 10 seconds.
		 */
		private final long b_3 = 1296000000L;
		private final int c = 1800000;
		private final int d = 10000;
		private boolean j = false;

		private int f;
		private int g;
		private int h;
		private int i;

		private ReportPolicy.g e;

		public a() {
			f = k.this.b_3.d();
			int latency = k.this.b_3.e();
			// The stored latency wins, then the configured window, then 10 s; the first two are
			// capped at 30 minutes.
			if (latency > 0) {
				g = c(latency);
			} else {
				if (AnalyticsConfig.sLatentWindow > 0)
					g = c(AnalyticsConfig.sLatentWindow);
				else
					g = d;
			}
			int[] tmps = k.this.b_3.c();
			h = tmps[0];
			i = tmps[1];
		}

		/**
		 * A positive f always selects ReportPolicy.a; otherwise an existing policy that is still
		 * due is kept.
		 */
		protected void a() {
			if (f > 0) {
				boolean policyDue = (e instanceof ReportPolicy.a && e
						.a());
				if (!policyDue)
					e = new ReportPolicy.a(k.this.c, k.this.d_2);
			} else {
				boolean policyDue = (e instanceof ReportPolicy.b && e
						.a());
				if (!policyDue) {
					// After more than 15 days since c.o() a delayed send is scheduled instead of
					// the configured policy.
					if (b()) {
						String url = c_2.a(k.this.h_2);
						int delay = com.umeng.analytics.b.a(g, url);
						e = new ReportPolicy.b(delay);

						k.this.e(delay);
					} else {
						e = b(h, i);
					}
				}
			}
			j = false;
		}

		protected boolean b() {
			return !k.this.b_3.h() && !k.this.c.f()
					&& System.currentTimeMillis() - k.this.c.o() > b_3;
		}

		public ReportPolicy.g c() {
			a();
			return e;
		}

		/**
		 * Clamps to at most 30 minutes, so 3600000 becomes 1800000.
		 */
		private int c(int latency) {
			return latency > c ? c : latency;
		}

		protected void d() {
			j = true;
		}

		public void a(int window) {
			g = c(window);
			d();
		}

		public void b(int maxCount) {
			f = maxCount;
			d();
		}

		public void a(int policy, int paramInMillis) {
			h = policy;
			i = paramInMillis;
			d();
		}

		private ReportPolicy.g b(int policyType, int param) {
			ReportPolicy.g newPolicy;

			// Unknown policy types fall back to ReportPolicy.c_2, the same as type 1.
			switch (policyType) {
			case 0:
				newPolicy = new ReportPolicy.g();
				break;
			case 1:
				newPolicy = new ReportPolicy.c_2();
				break;
			case 4:
				newPolicy = new ReportPolicy.f(
						k.this.c);
				break;
			case 5:
				newPolicy = new ReportPolicy.h(k.this.h_2);
				break;
			case 6:
				newPolicy = new ReportPolicy.d(
						k.this.c, param);
				break;
			default:
				newPolicy = new ReportPolicy.c_2(); // default
			}

			return newPolicy;
		}
	}

	@Override
	public void a(int latentWindow, long intervalInMillis) {
		e
				.a(latentWindow, (int) intervalInMillis);
	}

	@Override
	public void a(int mode) {
		final int notSet = 3;

		// Modes outside 0 to 3 are ignored.
		if (mode >= 0 && mode <= notSet) {
			d_2.a(mode);
			e.b(mode);
		}
	}

	@Override
	public void b(int seconds) {
		if (seconds > 0)
			e.a(seconds);
	}

	@Override
	public void c(int type) {
		g = type;
	}

	private void e(int policy) {
		d(policy);
	}

}
