/* Stand-in for the Umeng analytics SDK's two values of an extra event. */
package u.aly;

import java.io.Serializable;

public class bd implements Serializable {
	public final int first, second;

	public bd(int first, int second) {
		this.first = first;
		this.second = second;
	}
}
