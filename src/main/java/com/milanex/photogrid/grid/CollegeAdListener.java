/*
 * Requests a new interstitial for the editor screen each time the current one is closed.
 */
package com.milanex.photogrid.grid;

import com.google.android.gms.ads.AdListener;

class CollegeAdListener extends AdListener{
	 CollegeAdListener(CollegeActivity activity){this . activity=activity;}
	final CollegeActivity activity;
	    @Override
        public void onAdClosed() {
        	activity.loadInterstitialAd(); 
}
}
