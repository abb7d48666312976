/*
 * Opens the frame picker from the start screen's entry tile without the chooser extra, so a pick
 * there launches the editor. The interstitial shows only when it has loaded.
 */
package com.milanex.photogrid.grid;

import android.content.Intent;
import android.view.View;

import com.milanex.photogrid.collagemaker.GridActivity;

class OpenGridListener implements View.OnClickListener{
	 OpenGridListener(MainActivity activity){
		this. activity=activity;
	}
	final MainActivity activity;

	@Override
	public void onClick(View view) {
		Intent collegeIntent = new Intent(activity.getApplicationContext(), GridActivity.class);
		activity.startActivity(collegeIntent);
		if(activity.interstitialAd.isLoaded())
			activity.interstitialAd.show(); 
	}
}
