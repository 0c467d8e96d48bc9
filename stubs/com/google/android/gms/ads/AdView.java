/* Stand-in for Google Mobile Ads' AdView (ad services are not rebuilt): an empty view whose load answers
 * on the main looper; destroy drops a load that has not answered yet. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
	private AdListener listener;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * Loads without a size; Google's AdView throws.
	 */
	public void loadAd(final AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null)
					listener.answer(request.loads(getContext()));
			}
		});
	}

	public void destroy() {
		listener = null;
	}
}
