/* Stand-in for the Umeng analytics SDK's cipher handle, plain: it names the key that a message goes under. */
package u.aly;

import android.content.Context;

import java.util.UUID;

public class d {
	private String key;

	public static d a(Context context) {
		return new d();
	}

	public void a() {
		key = UUID.randomUUID().toString();
	}

	public String b() {
		return key;
	}

	public void d() {
		key = null;
	}
}
