/*
 * Builds a k on the Robolectric application and sends one bl from setUp. It then checks what
 * reaches the outbox directory named by c.a: each test counts its files, or reads them back into
 * bn values through ck, after calls on the engine. The static helpers outbox and sent are also
 * used by AdBridgeContextTest.
 */
package u.aly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.h;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KTest {
	private Context app;
	private k engine;

	/** The envelopes in the outbox, oldest first. */
	public static File[] outbox(Context context) {
		// listFiles gives null when the directory does not exist yet, which is read as an empty
		// outbox.
		File[] files = new File(c.a(context)).listFiles();
		if (files == null)
			return new File[0];
		// Files sort by path name, and the tests take that as send order, so index 0 is setUp's
		// message.
		Arrays.sort(files);
		return files;
	}

	public static List<bn> sent(Context context) throws Exception {
		List<bn> messages = new ArrayList<bn>();
		for (File file : outbox(context)) {
			bn message = new bn();
			new ck().a(message, Files.readAllBytes(file.toPath()));
			messages.add(message);
		}
		return messages;
	}

	/** An engine whose first report, a session, went out. */
	@Before
	public void setUp() throws Exception {
		AnalyticsConfig.setAppkey("test-key");
		app = RuntimeEnvironment.getApplication();
		engine = new k(app);
		engine.a(new bl("first"));
		assertEquals(1, sent(app).size());
	}

	@Test
	public void onlinePolicySwitchesWhenItemsGoOut() throws Exception {
		// A lone q is expected to stay out of the outbox. After a(0, 0) the next one goes out, and
		// after a(6, 3600000L) one is held again.
		engine.a(new q());
		assertEquals(1, sent(app).size());
		engine.a(0, 0);
		engine.a(new q());
		assertEquals(2, sent(app).size());
		engine.a(6, 3600000L);
		engine.a(new q());
		assertEquals(2, sent(app).size());
	}

	@Test
	public void modeOutsideZeroToThreeIsIgnored() throws Exception {
		engine.a(7);
		engine.a(new q());
		assertEquals(1, sent(app).size());
		engine.a(2);
		engine.a(new q());
		assertEquals(2, sent(app).get(1).mode);
	}

	@Test
	public void moreThanTenQueuedItemsAreSaved() throws Exception {
		for (int i = 0; i < 10; i++)
			engine.a(new q());
		// Ten queued items leave f() empty, and the eleventh is expected to put all 11 into one
		// encoded bn there.
		assertNull(h.a(app).f());
		engine.a(new q());
		bn saved = new bn();
		new ck().a(saved, h.a(app).f());
		assertEquals(11, saved.items.size());
	}

	@Test
	public void noAppKeyBuildsNoMessage() throws Exception {
		AnalyticsConfig.setAppkey(null);
		engine.a(new bl("second"));
		engine.b();
		assertEquals(1, sent(app).size());
		assertNull(h.a(app).f());
	}

	@Test
	public void encryptTypeChoosesTheEnvelope() throws Exception {
		engine.a(0, 0);
		engine.c(1);
		engine.a(new q());
		final byte[] encrypted = Files.readAllBytes(outbox(app)[1].toPath());
		assertThrows(Exception.class, () -> new ck().a(new bn(), encrypted));
		engine.c(0);
		engine.a(new q());
		bn plain = new bn();
		new ck().a(plain, Files.readAllBytes(outbox(app)[2].toPath()));
		assertEquals("test-key", plain.appkey);
	}
}
