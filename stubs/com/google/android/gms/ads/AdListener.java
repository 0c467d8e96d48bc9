/* Stand-in for Google Mobile Ads' AdListener: empty forms of the callbacks used. */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdClosed() {
	}

	/** Gives a load's answer: loaded, or the network error. */
	final void answer(boolean loaded) {
		if (loaded)
			onAdLoaded();
		else
			onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
	}
}
