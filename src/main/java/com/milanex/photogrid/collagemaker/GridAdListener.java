/*
 * Reloads the grid screen's interstitial whenever it is closed, so the next show has one.
 */
package com.milanex.photogrid.collagemaker;

import com.google.android.gms.ads.AdListener;

class GridAdListener extends AdListener{
	GridAdListener(GridActivity activity){this . activity=activity;}
	final GridActivity activity;
	@Override
	public void onAdClosed(){
		activity.loadInterstitial();
	}
}
