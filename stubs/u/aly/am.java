/* Stand-in for the Umeng analytics SDK's first-launch item. */
package u.aly;

public class am extends q {
	public final long firstLaunch;

	public am(long firstLaunch) {
		this.firstLaunch = firstLaunch;
	}
}
