package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for a Google Analytics tracker: setScreenName sets the screen name, send sends a hit,
 * here written to the log with that screen name.
 */
public class Tracker {
	private String screenName;

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public void send(Map<String, String> hit) {
		Log.i("Tracker", "sent " + hit.get("&t") + ": " + screenName);
	}
}
