/* Stand-in for the Umeng analytics SDK's listener of the settings that a report's answer carries. */
package u.aly;

public interface w {
	void a(int mode);

	void c(int encryptType);
}
