/*
 * From the saved dialog, closes that dialog, finishes the editor and opens the exit screen. The
 * editor's interstitial is shown on top only if it has finished loading.
 */
package com.milanex.photogrid.grid;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class OpenExitListener implements View.OnClickListener{
	OpenExitListener(SaveImageTask task,Dialog finishDialog){this.  task=task;this. finishDialog=finishDialog;}
	final SaveImageTask task;
	final Dialog finishDialog;

	@Override
	public void onClick(View v) {
		finishDialog.dismiss();
		task.activity.finish();
		Intent intent = new Intent(task.activity, exit.class);
		task.activity.startActivity(intent);
		if(task.activity.interstitialAd.isLoaded())
			task.activity.interstitialAd.show();
	}
}
