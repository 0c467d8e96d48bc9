package ads.airbridge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREObject;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The example host: does the AIR runtime's part, then calls the extension's functions by name as
 * ActionScript would. Run it with mvn -B test -Dtest=AirHostExample.
 */
@RunWith(RobolectricTestRunner.class)
public class AirHostExample {

	/** Loads the extension, creates its context and hands it the activity. */
	static AdBridgeContext start(Activity activity) {
		FREExtension extension = new AdBridgeExtension();
		extension.initialize();
		FREContext context = extension.createContext("");
		// The activity must be set before any function runs, as AIR does.
		context.setActivity(activity);
		return (AdBridgeContext) context;
	}

	static void call(FREContext context, String name, FREObject... args) {
		// An unknown name gives null from the map, and the call then throws NullPointerException.
		context.getFunctions().get(name).call(context, args);
	}

	static void idle(long millis) {
		// Advances the main looper's clock by millis, running every task that falls due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** A touch on the middle of a key, given to the key layer. */
	static boolean touch(View layer, View key, int action) {
		// Key bounds are relative to their parent, the layer, so this middle is in the layer's
		// coordinates.
		return layer.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, key.getLeft() + key.getWidth() / 2f,
				key.getTop() + key.getHeight() / 2f, 0));
	}

	@Test
	public void run() throws Exception {
		AdBridgeContext context = start(Robolectric.buildActivity(Activity.class).setup().get());
		call(context, "ffiInitAdMob");
		// 3.1 s lets init's delayed AdMob interstitial show first.
		idle(3100);
		call(context, "ffiGetBannerDim", FREObject.newObject(4));
		call(context, "ffiShowAd");
		idle(0);
		View key = context.view.mKeyList.get(0);
		touch(context.lay, key, MotionEvent.ACTION_DOWN);
		print(context);
		touch(context.lay, key, MotionEvent.ACTION_UP);
		print(context);
		call(context, "ffiHasActiveAd");
		call(context, "ffiDestroyAd");
		idle(0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		System.out.println("dialog: " + shadowOf(dialog).getTitle());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		print(context);
	}

	private static void print(FREContext context) throws InterruptedException {
		String[] event = context.events.poll(2, TimeUnit.SECONDS);
		// With no event in two seconds, event is null and this line throws.
		System.out.println("status event: " + event[0] + " " + event[1]);
	}
}
