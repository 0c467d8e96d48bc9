/* Stand-in for the Umeng analytics SDK's sender. With no Umeng server here, a report goes to the outbox
 * folder at c.a(context), one file an envelope; then the store is cleared and the report time stamped. */
package u.aly;

import android.content.Context;

import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.h;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class y {
	private final Context context;
	private final aa state;
	private bn message;
	private boolean encrypt;

	public y(Context context, aa state) {
		this.context = context;
		this.state = state;
	}

	/** No server answers here, so no settings come back to the listener. */
	public void a(w listener) {
	}

	/** The mode already travels in the message; no server here reads it apart. */
	public void b(boolean modeSet) {
	}

	public void a(bn message) {
		this.message = message;
	}

	public void a(boolean encrypt) {
		this.encrypt = encrypt;
	}

	/** Sends the message, or the stored envelope when it has none. */
	public void a() throws IOException {
		h store = h.a(context);
		byte[] data = store.i();
		if (message != null) {
			String appkey = AnalyticsConfig.getAppkey(context);
			byte[] bytes = new cq().a(message);
			data = (encrypt ? c.b(context, appkey, bytes) : c.a(context, appkey, bytes)).c();
		}
		if (data == null)
			return;
		File outbox = new File(c.a(context));
		outbox.mkdirs();
		FileOutputStream out = new FileOutputStream(new File(outbox, String.valueOf(System.nanoTime())));
		try {
			out.write(data);
		} finally {
			out.close();
		}
		store.g();
		state.a();
	}
}
