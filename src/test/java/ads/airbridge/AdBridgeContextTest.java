/*
 * Runs the AIR extension under Robolectric through AirHostExample. Each test checks what the
 * exported functions leave behind: views in the activity's content, key and status events in the
 * context's queue, alert dialogs, and counters and caches on the ad stubs. Every test first
 * initialises with ffiInitAdMob. It then drives the main looper with idle, so that work the stubs
 * post, and delayed work, run at chosen times. Network state comes from Robolectric's
 * ConnectivityManager, which offline() clears so that the Chartboost, AdRequest and InMobi stubs
 * fail their loads.
 */
package ads.airbridge;

import static ads.airbridge.AirHostExample.idle;
import static ads.airbridge.AirHostExample.touch;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.adobe.fre.FREObject;
import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.inmobi.commons.InMobi;
import com.inmobi.monetization.IMInterstitial;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.h;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import u.aly.am;
import u.aly.bl;
import u.aly.bn;
import u.aly.KTest;

@RunWith(RobolectricTestRunner.class)
public class AdBridgeContextTest {
	private Activity activity;
	private AdBridgeContext context;

	@Before
	public void setUp() {
		// These flags are static on AdBridgeContext, so they are cleared here to keep one test's
		// state from reaching the next.
		AdBridgeContext.cb_show = AdBridgeContext.isbExit = AdBridgeContext.admob_show = false;
		AdBridgeContext.inmobi = null;
		Chartboost.onDestroy(null);
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		context = AirHostExample.start(activity);
	}

	private void call(String name, FREObject... args) {
		AirHostExample.call(context, name, args);
	}

	private void init() {
		call("ffiInitAdMob");
		// idle(0) runs what is posted for now, such as the stubs' cache and load answers, without
		// moving the clock, so delayed work such as the startup AdMob show stays pending.
		idle(0);
	}

	private void offline() {
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	private ViewGroup content() {
		return (ViewGroup) activity.findViewById(android.R.id.content);
	}

	private List<AdView> banners() {
		List<AdView> banners = new ArrayList<AdView>();
		for (int i = 0; i < content().getChildCount(); i++)
			if (content().getChildAt(i) instanceof AdView)
				banners.add((AdView) content().getChildAt(i));
		return banners;
	}

	private int gravity() {
		return ((FrameLayout.LayoutParams) banners().get(0).getLayoutParams()).gravity;
	}

	/**
	 * The latest dialog counts only while it is showing, so a dismissed one reads as none and a
	 * test can assert that no exit prompt is open.
	 */
	private AlertDialog dialog() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	/**
	 * Waits up to two seconds for a status event and gives null on timeout, which then fails the
	 * array comparison.
	 */
	private String[] event() throws InterruptedException {
		return context.events.poll(2, TimeUnit.SECONDS);
	}

	@Test
	public void initAddsKeysStartsAdsAndAnalyticsThenRequestsAdMob() throws Exception {
		init();
		assertSame(content(), context.lay.getParent());
		assertTrue(Chartboost.hasMoreApps("Default"));
		assertEquals("YOUR_INMOBI_PROPERTY_ID", InMobi.propertyId);
		List<bn> sent = KTest.sent(activity);
		assertEquals(1, sent.size());
		assertTrue(sent.get(0).items.get(0) instanceof bl);
		assertTrue(sent.get(0).items.get(1) instanceof am);
		assertNull(h.a(activity).f());
		assertFalse(h.a(activity).h());
		// The show counter is static for the process, so the test compares against a baseline. The
		// startup AdMob show is expected between 2900 and 3100 ms after init, not before.
		int shown = InterstitialAd.shown;
		idle(2900);
		assertEquals(shown, InterstitialAd.shown);
		idle(200);
		assertEquals(shown + 1, InterstitialAd.shown);
	}

	@Test
	public void keysShowSendKeyEventsAndGo() throws Exception {
		init();
		call("ffiShowAd");
		call("ffiShowAd");
		idle(0);
		assertEquals(5, context.lay.getChildCount());
		View right = context.view.mKeyList.get(0), jump = context.view.mKeyList.get(3);
		assertNotNull(right.getBackground());
		// Key 0 is expected 10 px inside the bottom-right corner and key 3 10 px inside the
		// bottom-left; on a 480-wide layer, key 0's right edge is 470.
		assertEquals(context.lay.getWidth() - 10, right.getRight());
		assertEquals(context.lay.getHeight() - 10, right.getBottom());
		assertEquals(10, jump.getLeft());
		assertEquals(context.lay.getHeight() - 10, jump.getBottom());
		// A touch at (1, 1), away from every key, is expected not to be consumed by the layer.
		assertFalse(context.lay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
		assertTrue(touch(context.lay, right, MotionEvent.ACTION_DOWN));
		assertArrayEquals(new String[] { "KeyDownEvent", "50" }, event());
		assertTrue(touch(context.lay, right, MotionEvent.ACTION_UP));
		assertArrayEquals(new String[] { "KeyUpEvent", "50" }, event());
		// Nothing more arrives within 200 ms, so one press and one release give exactly two
		// events.
		assertNull(context.events.poll(200, TimeUnit.MILLISECONDS));
		call("ffiHasActiveAd");
		assertEquals(0, context.lay.getChildCount());
	}

	@Test
	public void destroyOfflineAsksToExit() throws Exception {
		offline();
		init();
		assertEquals(0, KTest.sent(activity).size());
		call("ffiDestroyAd");
		idle(0);
		assertEquals("Do you really want to exit?", shadowOf(dialog()).getTitle());
		dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle(0);
		assertNull(context.events.poll());
		call("ffiDestroyAd");
		idle(0);
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		assertArrayEquals(new String[] { "GameStatus", "ondestroy" }, context.events.poll());
	}

	@Test
	public void bannerDimPlacesTheBanner() {
		init();
		// The index is code + 1: code -1 gives right-bottom, 0 left-top, 1 top-centre, 2
		// top-right, 3 left-bottom and 4 bottom-centre. For example, code 2 reads gravities[3],
		// TOP|RIGHT.
		int[] gravities = { Gravity.RIGHT | Gravity.BOTTOM, Gravity.LEFT | Gravity.TOP,
				Gravity.TOP | Gravity.CENTER_HORIZONTAL, Gravity.TOP | Gravity.RIGHT, Gravity.LEFT | Gravity.BOTTOM,
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL };
		for (int code = -1; code < 5; code++) {
			call("ffiGetBannerDim", FREObject.newObject(code));
			context.Admob_AdBanner();
			idle(0);
			assertEquals(gravities[code + 1], gravity());
		}
		// The stub FREObject's getAsInt throws on a String, and the string "4" is expected to give
		// the same bottom-centre placement as code 4.
		call("ffiGetBannerDim", FREObject.newObject("4"));
		context.Admob_AdBanner();
		idle(0);
		assertEquals(gravities[5], gravity());
	}

	@Test
	public void bannerIsAddedOnceAndReplaced() {
		init();
		context.Admob_AdBanner();
		idle(0);
		AdView first = banners().get(0);
		assertEquals(0.8f, first.getAlpha(), 0.001f);
		context.Admob_AdBanner();
		idle(0);
		// A second call leaves one banner, a new instance, so the old one is not kept beside it.
		assertEquals(1, banners().size());
		assertNotSame(first, banners().get(0));
		offline();
		context.Admob_AdBanner();
		idle(0);
		assertEquals(0, banners().size());
	}

	@Test
	public void disposeClosesChartboostAndSavesTheSession() throws Exception {
		init();
		context.dispose();
		// After dispose the more-apps cache is expected to be empty, as the stub's onDestroy
		// leaves it.
		assertFalse(Chartboost.hasMoreApps("Default"));
		// dispose is expected to leave data readable through h.a(activity).f(). The next onResume
		// then adds a second outbox message whose z() has two entries, and leaves f() null again.
		assertNotNull(h.a(activity).f());
		MobclickAgent.onResume(activity);
		List<bn> sent = KTest.sent(activity);
		assertEquals(2, sent.size());
		assertEquals(2, sent.get(1).z().size());
		assertNull(h.a(activity).f());
	}

	@Test
	public void loadInterstitialShowsAdMobOrChartboost() {
		init();
		idle(3100);
		int admob = 0, chartboost = 0;
		for (int i = 0; i < 30; i++) {
			int shown = InterstitialAd.shown;
			call("ffiLoadInterstitial");
			idle(0);
			admob += InterstitialAd.shown - shown;
			if (Chartboost.INTERSTITIAL.equals(Chartboost.showing))
				chartboost++;
			// Closing any shown Chartboost impression lets the next call show again; the stub
			// posts the dismiss callback, which idle(0) runs.
			Chartboost.onBackPressed();
			idle(0);
		}
		assertTrue(admob > 0 && chartboost > 0);
		// Both counts above zero with a total of 30 mean the calls showed 30 interstitials, split
		// between the two networks.
		assertEquals(30, admob + chartboost);
		offline();
		int shown = InterstitialAd.shown + IMInterstitial.shown;
		for (int i = 0; i < 10; i++) {
			call("ffiLoadInterstitial");
			idle(0);
			assertNull(Chartboost.showing);
		}
		assertEquals(shown, InterstitialAd.shown + IMInterstitial.shown);
	}

	@Test
	public void isInterstitialReadyShowsAdMobOnce() {
		init();
		int shown = InterstitialAd.shown;
		call("ffiIsInterstitialReady");
		idle(1000);
		assertEquals(shown + 1, InterstitialAd.shown);
	}

	@Test
	public void refreshShowsMoreAppsElseAnInterstitial() {
		init();
		call("ffiRefreshAd");
		assertEquals(Chartboost.MORE_APPS, Chartboost.showing);
		Chartboost.onBackPressed();
		// The stub removes a more-apps impression when it is shown, and the second refresh is
		// expected to show nothing.
		call("ffiRefreshAd");
		assertNull(Chartboost.showing);
		// The stub caches on the main looper, so idle(0) is needed before the third refresh can
		// find the interstitial.
		Chartboost.cacheInterstitial("Default");
		idle(0);
		call("ffiRefreshAd");
		assertEquals(Chartboost.INTERSTITIAL, Chartboost.showing);
	}

	@Test
	public void destroyShowsAnAdWhoseCloseAsksToExit() {
		init();
		call("ffiDestroyAd");
		idle(0);
		assertEquals(Chartboost.MORE_APPS, Chartboost.showing);
		assertNull(dialog());
		call("ffiDestroyAd");
		idle(0);
		AlertDialog first = dialog();
		assertNotNull(first);
		first.dismiss();
		idle(3100);
		int shown = InterstitialAd.shown;
		call("ffiDestroyAd");
		// The stub InterstitialAd posts its close right after show, and idle(0) runs it. A new
		// dialog, not the dismissed one, is then expected.
		idle(0);
		assertEquals(shown + 1, InterstitialAd.shown);
		assertNotSame(first, dialog());
		assertNotNull(dialog());
	}

	@Test
	public void inmobiShowsAndItsDismissOpensThePendingExit() {
		init();
		AdBridgeContext.isbExit = true;
		int shown = IMInterstitial.shown;
		context.Inmobi_Interstitial();
		idle(0);
		assertEquals(shown + 1, IMInterstitial.shown);
		assertNotNull(dialog());
		assertFalse(AdBridgeContext.isbExit);
	}
}
