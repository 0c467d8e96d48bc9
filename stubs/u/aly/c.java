/* Stand-in for the Umeng analytics SDK's envelope: the bytes to keep or send, plain or AES-encrypted
 * under a key made from the app key. */
package u.aly;

import android.content.Context;

import java.io.File;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class c {
	private final byte[] data;

	private c(byte[] data) {
		this.data = data;
	}

	public static c a(Context context, String appkey, byte[] bytes) {
		return new c(bytes);
	}

	public static c b(Context context, String appkey, byte[] bytes) {
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE,
					new SecretKeySpec(MessageDigest.getInstance("MD5").digest(appkey.getBytes("UTF-8")), "AES"));
			return new c(cipher.doFinal(bytes));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public byte[] c() {
		return data;
	}

	/** The report address: with no Umeng server here, the outbox folder in the app's files. */
	public static String a(Context context) {
		return new File(context.getFilesDir(), "umeng_outbox").getPath();
	}
}
