/* Stand-in for the Umeng analytics SDK's scheduler: runs a task after a delay in ms, off the main thread. */
package com.umeng.analytics;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class f {
	private static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

	public static void a(final g task, long delay) {
		executor.schedule(new Runnable() {
			@Override
			public void run() {
				task.a();
			}
		}, delay, TimeUnit.MILLISECONDS);
	}
}
