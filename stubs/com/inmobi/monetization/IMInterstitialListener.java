/* Stand-in for the InMobi SDK's IMInterstitialListener. */
package com.inmobi.monetization;

import java.util.Map;

public interface IMInterstitialListener {
	void onDismissInterstitialScreen(IMInterstitial ad);

	void onInterstitialInteraction(IMInterstitial ad, Map<String, String> params);

	void onShowInterstitialScreen(IMInterstitial ad);

	void onLeaveApplication(IMInterstitial ad);

	void onInterstitialFailed(IMInterstitial ad, IMErrorCode errorCode);

	void onInterstitialLoaded(IMInterstitial ad);
}
