/* Stand-in for the Umeng analytics SDK's session: the activity shown, its start and its length in ms. */
package u.aly;

public class bl extends q {
	public final String page;
	public final long start = System.currentTimeMillis();
	public long duration;

	public bl(String page) {
		this.page = page;
	}

	/** The page views. */
	public int p() {
		return page == null ? 0 : 1;
	}

	@Override
	public String toString() {
		return "bl[" + page + ", " + start + ", " + duration + " ms]";
	}
}
