/* Stand-in for the Umeng analytics SDK's receiver of log items. */
package u.aly;

public interface p {
	void a(q item);

	void b(q item);
}
