/* Stand-in for the InMobi SDK's IMInterstitial (ad services are not rebuilt): it loads when the network is
 * up; nothing is drawn, a shown ad is counted and the user closes it at once. Callbacks come on the main
 * looper. */
package com.inmobi.monetization;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class IMInterstitial {
	public enum State {
		INIT, LOADING, READY, ACTIVE
	}

	/** How many interstitials were shown in this process. */
	public static int shown;
	private final Activity activity;
	private IMInterstitialListener listener;
	private State state = State.INIT;

	public IMInterstitial(Activity activity, String propertyId) {
		// The property id is ignored; InMobi's class uses it to request ads.
		this.activity = activity;
	}

	public void setIMInterstitialListener(IMInterstitialListener listener) {
		this.listener = listener;
	}

	public void loadInterstitial() {
		state = State.LOADING;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				NetworkInfo info = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
						.getActiveNetworkInfo();
				if (info != null && info.isConnectedOrConnecting()) {
					state = State.READY;
					listener.onInterstitialLoaded(IMInterstitial.this);
				} else {
					state = State.INIT;
					listener.onInterstitialFailed(IMInterstitial.this, IMErrorCode.NETWORK_ERROR);
				}
			}
		});
	}

	public State getState() {
		return state;
	}

	public void show() {
		if (state != State.READY)
			return;
		state = State.ACTIVE;
		shown++;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onShowInterstitialScreen(IMInterstitial.this);
				state = State.INIT;
				listener.onDismissInterstitialScreen(IMInterstitial.this);
			}
		});
	}
}
