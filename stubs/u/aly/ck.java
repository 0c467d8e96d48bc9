/* Stand-in for the Umeng analytics SDK's deserializer: bytes from cq back into a message. */
package u.aly;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

public class ck {
	public void a(bn message, byte[] data) throws IOException, ClassNotFoundException {
		bn read = (bn) new ObjectInputStream(new ByteArrayInputStream(data)).readObject();
		message.items.addAll(read.items);
		message.appkey = read.appkey;
		message.cipher = read.cipher;
		message.mode = read.mode;
	}
}
