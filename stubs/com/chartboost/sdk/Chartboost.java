/* Stand-in for the Chartboost SDK (ad services are not rebuilt): impressions are cached when the network
 * is up, a shown one is a state until the back press closes it, and callbacks come on the main looper. */
package com.chartboost.sdk;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

public class Chartboost {
	public enum CBFramework {
		CBFrameworkAir
	}

	public static final String INTERSTITIAL = "Interstitial", MORE_APPS = "MoreApps";
	/** What is shown now, INTERSTITIAL or MORE_APPS, or null. */
	public static String showing;
	private static String shownLocation;
	private static Activity activity;
	private static ChartboostDelegate delegate;
	private static final Set<String> interstitials = new HashSet<String>();
	private static final Set<String> moreApps = new HashSet<String>();

	public static void startWithAppId(Activity activity, String appId, String appSignature) {
		Chartboost.activity = activity;
	}

	public static void setFramework(CBFramework framework) {
	}

	public static void setImpressionsUseActivities(boolean useActivities) {
	}

	public static void setLoggingLevel(CBLogging.Level level) {
	}

	public static void setDelegate(ChartboostDelegate delegate) {
		Chartboost.delegate = delegate;
	}

	public static void onCreate(Activity activity) {
	}

	public static void onStart(Activity activity) {
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onStop(Activity activity) {
	}

	/** Ends the session: the activity, the cache and a shown impression are let go. */
	public static void onDestroy(Activity activity) {
		Chartboost.activity = null;
		interstitials.clear();
		moreApps.clear();
		showing = null;
	}

	public static void cacheInterstitial(final String location) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (!online()) {
					delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.INTERNET_UNAVAILABLE);
					return;
				}
				interstitials.add(location);
				delegate.didCacheInterstitial(location);
			}
		});
	}

	public static void cacheMoreApps(final String location) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// Offline, this stub drops the request silently, unlike the SDK, which reports a
				// failure callback.
				if (online())
					moreApps.add(location);
			}
		});
	}

	public static boolean hasInterstitial(String location) {
		return interstitials.contains(location);
	}

	public static boolean hasMoreApps(String location) {
		return moreApps.contains(location);
	}

	public static void showInterstitial(String location) {
		// Shows only a cached impression; the SDK fetches one first when none is cached.
		if (interstitials.remove(location))
			show(INTERSTITIAL, location);
	}

	public static void showMoreApps(String location) {
		if (moreApps.remove(location))
			show(MORE_APPS, location);
	}

	private static void show(String kind, String location) {
		showing = kind;
		shownLocation = location;
	}

	/** Closes what is shown and reports its dismissal; true when something was shown. */
	public static boolean onBackPressed() {
		if (showing == null)
			return false;
		final boolean more = MORE_APPS.equals(showing);
		final String location = shownLocation;
		showing = null;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (more)
					delegate.didDismissMoreApps(location);
				else
					delegate.didDismissInterstitial(location);
			}
		});
		return true;
	}

	private static boolean online() {
		NetworkInfo info = activity == null ? null : ((ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnectedOrConnecting();
	}
}
