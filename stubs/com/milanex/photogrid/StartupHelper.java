package com.milanex.photogrid;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for an outside SDK's start-up call made by the home screen: it only logs the start.
 */
public class StartupHelper {
	public static void init(Activity activity) {
		Log.i("StartupHelper", "started from " + activity.getClass().getSimpleName());
	}
}
