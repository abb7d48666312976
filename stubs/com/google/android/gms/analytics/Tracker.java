package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for a Google Analytics tracker: a(String) sets the screen name, a(Map) sends a hit,
 * here written to the log with that screen name.
 */
public class Tracker {
	private String screenName;

	public void a(String screenName) {
		this.screenName = screenName;
	}

	public void a(Map<String, String> hit) {
		Log.i("Tracker", "sent " + hit.get("&t") + ": " + screenName);
	}
}
