/*
 * Collects analytics records in a queue, decides under a reporting policy when to send them, and
 * saves them to local storage when it does not send. Incoming records arrive through a(q), which
 * queues them and calls report. report either sends through send(), which builds a message with
 * a(int...) and hands it to a y sender, or stores the queue once it holds more than maxQueued
 * items. a(int...) combines previously stored bytes with the queued items into a bn message, and
 * save() stamps, serializes and wraps that message, then replaces the stored data. The inner class
 * a holds the policy settings and picks the active ReportPolicy each time it is asked.
 */
package u.aly;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.ReportPolicy;

public final class k implements com.umeng.analytics.onlineconfig.c, p, w {
	private s queue = null;
	private com.umeng.analytics.h store = null;
	private aa state = null;
	private ak mode = new ak();
	private a settings = null;

	/**
	 * More than this many queued items makes queueFull() true and triggers a local save.
	 */
	private int maxQueued = 10;
	/**
	 * Set by c(int), starting from the store's saved value; encrypt() maps it to a boolean.
	 */
	private int encryptType;

	private Context context;

	public k(Context context) {
		this.context = context;
		queue = new s(context);
		state = new aa(context);
		store = com.umeng.analytics.h.a(context);
		// mode and settings both start from store.d(), so they agree until a(int) changes both.
		mode.a(store.d());
		settings = new a();
		encryptType = store.d(-1);
	}

	public void a() {
		// Sends only when bq.l reports the network as available; otherwise it only writes a debug
		// log.
		if (bq.l(context))
			send();
		else if (br.a)
			br.c("MobclickAgent", "network is unavailable");
	}

	@Override
	public void a(q ua) {
		if (ua != null) {
			queue.a(ua);
		}
		// report runs even when ua is null, and a bl record is passed to the policy as an
		// immediate request.
		report(ua instanceof bl);
	}

	@Override
	public void b(q ua) {
		// Queues without calling report, so nothing is sent or saved until a later trigger.
		queue.a(ua);
	}

	public void b() {
		if (queue.b() > 0) {
			try {
				byte[] bytes = serialize(a(new int[0]));
				if (bytes != null) {

					store.a(bytes);
				}

			} catch (Throwable t) {
				// On OutOfMemoryError, store.g() is called, the same call a(int...) makes when
				// building a message fails.
				if (t instanceof OutOfMemoryError) {
					store.g();
				}
				t.printStackTrace();
			}
		}
	}

	public void c() {
		save(a(new int[0]));
	}

	private void report(boolean immediately) {
		// A send takes priority; the queue is stored only when the policy declines and the queue
		// is over maxQueued.
		if (shouldSend(immediately))
			send();
		else if (queueFull())
			b();
	}

	/**
	 * Builds a message holding the delay and the time since state.o(), then schedules a send after
	 * the delay.
	 */
	private void sendLater(int delay) {
		// Example: a delay of 30000 produces the pair {30000, elapsed}, and a(int...) turns it
		// into a bd holding 30 and the elapsed value.
		save(a(new int[] { delay,
				(int) (System.currentTimeMillis() - state.o()) }));
		com.umeng.analytics.f.a(new com.umeng.analytics.g() {
			@Override
			public void a() {
				// The delayed callback goes back through a(), so the send still waits for the
				// network check.
				k.this.a();
			}

		}, delay);
	}

	private void save(bn message) {
		if (message != null) {

			d cipher = d.a(context);

			cipher.a();
			message.a(cipher.b());
			byte[] bs = serialize(message);
			if (bs != null) {
				byte[] data;
				if (encrypt())
					data = c.b(context, AnalyticsConfig.getAppkey(context), bs).c();
				else
					data = c.a(context, AnalyticsConfig.getAppkey(context), bs).c();
				com.umeng.analytics.h store = com.umeng.analytics.h.a(context);
				// store.g() runs immediately before store.b(data), so the new bytes take the place
				// of what the store held.
				store.g();
				store.b(data);

				cipher.d();
			}

		}
	}

	protected bn a(int... eventTimeArr) {
		try {
			boolean hasPageinfo = false;
			bn log = null;
			// Without an app key, no message is built and null is returned.
			if (TextUtils.isEmpty(AnalyticsConfig.getAppkey(context))) {
				br.b("MobclickAgent", "Appkey is missing ,Please check AndroidManifest.xml");
				return log;
			}
			byte[] data = com.umeng.analytics.h.a(context).f();

			if (data != null)
				log = parse(data);
			// A message is built only if stored data parsed or the queue holds items; otherwise
			// the method returns null.
			if (log != null || queue.b() != 0) {

				if (log == null)
					log = new bn();
				queue.a(log);
				if (br.a && log.B()) {
					for (bl entity : log.z()) {
						if (entity.p() > 0) {
							hasPageinfo = true;
						}
					}

					if (!hasPageinfo)
						br.e("MobclickAgent", "missing Activities or PageViews");
				}
				log = mode.a(context, log);
				// Only a two-element array adds the timing event. The first element is divided by
				// 1000 with integer division, so 1500 becomes 1.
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
			// Any failure calls g() on the store and falls through to return null.
			com.umeng.analytics.h.a(context).g();

		}
		return null;
	}

	private bn parse(byte[] data) {
		bn message = null;
		// Returns null for null input or when ck fails to read the bytes into a bn.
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

	private byte[] serialize(bn message) {
		byte[] bs = null;

		if (message != null) {
			try {
				// Returns null when the message is null or cq fails, and callers skip storing in
				// that case.
				bs = new cq().a(message);

				if (br.a)
					br.c("MobclickAgent", message.toString());
			} catch (Exception e) {
				br.b("MobclickAgent", "Fail to serialize log ...", e);
			}
		}

		return bs;
	}

	private boolean shouldSend(boolean immediately) {
		if (!bq.l(context)) {
			if (br.a) {
				br.c("MobclickAgent", "network is unavailable");
			}
			return false;
		}

		// With the network up, state.f() or debug mode together with bq.w forces a send regardless of
		// policy.
		if (state.f() || br.a && bq.w(context))
			return true;

		// Otherwise the policy returned by settings.c() decides, using the immediate flag.
		return settings.c().a(immediately);
	}

	private boolean queueFull() {
		// With maxQueued at 10, eleven queued items trigger a save and ten do not.
		return queue.b() > maxQueued;
	}

	private void send() {
		try {
			if (state.f()) {
				queue.a(new am(state.n()));
			}
			// When store.h() holds, the sender starts without a message; otherwise a new message
			// is built and handed over with the encryption flag.
			if (store.h()) {
				y sender = new y(
						context, state);
				sender.a(this);
				if (mode.c())
					sender.b(true);
				sender.a();
			} else {
				bn log = a(new int[0]);
				if (log == null)
					br.a("MobclickAgent", "No data to report");
				else {
					y sender = new y(context, state);
					sender.a(this);
					if (mode.c())
						sender.b(true);
					sender.a(log);
					sender.a(encrypt());
					sender.a();
				}
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	/**
	 * encryptType of -1 defers to AnalyticsConfig.sEncrypt, 1 forces true, and any other value
	 * means false.
	 */
	private boolean encrypt() {
		boolean encrypt = false;
		switch (encryptType) {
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
		 * Compared in b() against the time elapsed since state.o().
		 */
		private final long maxSilence = 1296000000L;
		/**
		 * cap() clamps every latency window to this ceiling, and defaultLatency applies when
		 * neither the store nor AnalyticsConfig gives a positive value.
		 */
		private final int maxLatency = 1800000;
		private final int defaultLatency = 10000;
		private boolean changed = false;

		private int mode;
		private int latentWindow;
		private int policyType;
		private int policyParam;

		private ReportPolicy.g policy;

		public a() {
			mode = k.this.store.d();
			int latency = k.this.store.e();
			// Example: a stored latency of 2000000 is capped to 1800000; a stored 0 falls back to
			// AnalyticsConfig.sLatentWindow, and then to 10000.
			if (latency > 0) {
				latentWindow = cap(latency);
			} else {
				if (AnalyticsConfig.sLatentWindow > 0)
					latentWindow = cap(AnalyticsConfig.sLatentWindow);
				else
					latentWindow = defaultLatency;
			}
			// store.c() has to return at least two ints: the policy type, then its parameter.
			int[] tmps = k.this.store.c();
			policyType = tmps[0];
			policyParam = tmps[1];
		}

		/**
		 * A positive mode always selects ReportPolicy.a; otherwise an existing policy that is still
		 * due is kept.
		 */
		protected void a() {
			if (mode > 0) {
				if (!(policy instanceof ReportPolicy.a && policy.a()))
					policy = new ReportPolicy.a(k.this.state, k.this.mode);
			} else {
				if (!(policy instanceof ReportPolicy.b && policy.a())) {
					// After more than 15 days since state.o() a delayed send is scheduled instead of
					// the configured policy.
					if (b()) {
						String url = c.a(k.this.context);
						// The delay is derived from latentWindow and the string from c.a, and the
						// same delay is used both for the policy and for the scheduled send.
						int delay = com.umeng.analytics.b.a(latentWindow, url);
						policy = new ReportPolicy.b(delay);

						k.this.sendLater(delay);
					} else {
						policy = policyOf(policyType, policyParam);
					}
				}
			}
			changed = false;
		}

		protected boolean b() {
			// True only when the store holds nothing, state.f() is false, and more than maxSilence
			// has elapsed since state.o().
			return !k.this.store.h() && !k.this.state.f()
					&& System.currentTimeMillis() - k.this.state.o() > maxSilence;
		}

		public ReportPolicy.g c() {
			// Each call runs a() first, so the returned policy reflects the mode and settings at
			// that moment.
			a();
			return policy;
		}

		private int cap(int latency) {
			return latency > maxLatency ? maxLatency : latency;
		}

		protected void d() {
			changed = true;
		}

		public void a(int window) {
			latentWindow = cap(window);
			d();
		}

		public void b(int mode) {
			this.mode = mode;
			d();
		}

		public void a(int policy, int paramInMillis) {
			policyType = policy;
			policyParam = paramInMillis;
			d();
		}

		private ReportPolicy.g policyOf(int policyType, int param) {
			ReportPolicy.g newPolicy;

			// Unknown policy types fall back to ReportPolicy.c, the same as type 1.
			switch (policyType) {
			case 0:
				newPolicy = new ReportPolicy.g();
				break;
			case 1:
				newPolicy = new ReportPolicy.c();
				break;
			case 4:
				newPolicy = new ReportPolicy.f(
						k.this.state);
				break;
			case 5:
				newPolicy = new ReportPolicy.h(k.this.context);
				break;
			case 6:
				newPolicy = new ReportPolicy.d(
						k.this.state, param);
				break;
			default:
				newPolicy = new ReportPolicy.c(); // default
			}

			return newPolicy;
		}
	}

	@Override
	public void a(int policy, long intervalInMillis) {
		// The interval is narrowed to int, so a value above Integer.MAX_VALUE wraps around.
		settings
				.a(policy, (int) intervalInMillis);
	}

	@Override
	public void a(int mode) {
		final int notSet = 3;

		// Modes 0 to 3 are stored in both the ak and the settings; any other value is ignored.
		if (mode >= 0 && mode <= notSet) {
			this.mode.a(mode);
			settings.b(mode);
		}
	}

	@Override
	public void b(int seconds) {
		// Values of zero or below are ignored; a positive value becomes the latency window after
		// cap().
		if (seconds > 0)
			settings.a(seconds);
	}

	@Override
	public void c(int type) {
		// Takes effect on the next encrypt() call and is not written to the store here.
		encryptType = type;
	}

}
