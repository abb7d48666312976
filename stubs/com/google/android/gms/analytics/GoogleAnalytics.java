package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Stand-in for Google Analytics: hands out trackers that write their hits to the log.
 */
public class GoogleAnalytics {
	private static final GoogleAnalytics INSTANCE = new GoogleAnalytics();

	public static GoogleAnalytics getInstance(Context context) {
		return INSTANCE;
	}

	/**
	 * Ignores configResId, which the library reads tracker settings from.
	 */
	public Tracker newTracker(int configResId) {
		return new Tracker();
	}
}
