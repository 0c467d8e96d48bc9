/* Stand-in for the Umeng analytics SDK's queue of log items in memory. */
package u.aly;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class s {
	private final List<q> items = new ArrayList<q>();

	public s(Context context) {
	}

	public synchronized void a(q item) {
		items.add(item);
	}

	public synchronized int b() {
		return items.size();
	}

	/** Moves the queue into the message. */
	public synchronized void a(bn message) {
		message.items.addAll(items);
		items.clear();
	}
}
