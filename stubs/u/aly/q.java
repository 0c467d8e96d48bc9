/* Stand-in for the Umeng analytics SDK's log item. */
package u.aly;

import java.io.Serializable;

public class q implements Serializable {
	@Override
	public String toString() {
		return getClass().getSimpleName();
	}
}
