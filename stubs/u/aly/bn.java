/* Stand-in for the Umeng analytics SDK's message: the log items with the app key, mode and cipher. */
package u.aly;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class bn implements Serializable {
	public final List<q> items = new ArrayList<q>();
	public String appkey, cipher;
	public int mode;

	public void a(String cipher) {
		this.cipher = cipher;
	}

	public void a(q item) {
		items.add(item);
	}

	/** The sessions. */
	public List<bl> z() {
		List<bl> sessions = new ArrayList<bl>();
		for (q item : items)
			if (item instanceof bl)
				sessions.add((bl) item);
		return sessions;
	}

	public boolean B() {
		return !z().isEmpty();
	}

	@Override
	public String toString() {
		return "bn[appkey=" + appkey + ", mode=" + mode + ", cipher=" + cipher + ", items=" + items + "]";
	}
}
