package android.support.b;

import android.content.Context;

/**
 * Stand-in for the multidex library's install call: from API 21 on the platform loads every dex
 * file itself, so there is nothing left to do.
 */
public class a_2 {
	public static void a(Context context) {
	}
}
