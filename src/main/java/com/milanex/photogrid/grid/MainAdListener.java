/*
 * Reloads the start screen's interstitial after each close, so one is ready for the next time the
 * grid opens.
 */
package com.milanex.photogrid.grid;

import com.google.android.gms.ads.AdListener;

class MainAdListener extends AdListener{
	MainAdListener(MainActivity activity){this.activity=activity;
	}
	final MainActivity activity;

	@Override
	public void onAdClosed() {
		activity.loadInterstitialAd();
	}
}
