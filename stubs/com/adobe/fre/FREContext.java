/* Stand-in for the Adobe AIR runtime's FREContext (the runtime can't be had here): the host hands it the
 * Activity, and status events wait in order in a queue that the host reads. */
package com.adobe.fre;

import android.app.Activity;

import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public abstract class FREContext {
	/** Each event as {code, level}, in the order they were dispatched, from any thread. */
	public final BlockingQueue<String[]> events = new LinkedBlockingQueue<String[]>();
	private Activity activity;

	/** Called by the host, as the AIR runtime does before any function runs. */
	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public Activity getActivity() {
		return activity;
	}

	public void dispatchStatusEventAsync(String code, String level) {
		// Queued for polling; AIR sends them to ActionScript instead.
		events.add(new String[] { code, level });
	}

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();
}
