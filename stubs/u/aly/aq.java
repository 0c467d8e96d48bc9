/* Stand-in for the Umeng analytics SDK's extra event. */
package u.aly;

public class aq extends q {
	public bd values;

	public void a(bd values) {
		this.values = values;
	}
}
