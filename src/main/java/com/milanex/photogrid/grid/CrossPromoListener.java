package com.milanex.photogrid.grid;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.photogrid.instasize.R;

/**
 * Opens the store's search for the app the cross-promotion dialog names, then closes the dialog.
 */
class CrossPromoListener implements View.OnClickListener{
	CrossPromoListener(MainActivity activity,Dialog dialog){
		this. activity=activity;
		this. dialog=dialog;}
	final MainActivity activity;
	final Dialog dialog;
	@Override
	public void onClick(View v) {
		// The search text comes from the dialog's own name label. The dialog closes only after the
		// store has been started.
		openStoreSearch(activity, (TextView) dialog.findViewById(R.id.name));
		dialog.dismiss();
	}

	/** Opens the store's search for the app name that the label shows. */
	static void openStoreSearch(Activity activity, TextView label) {
		// Uri.encode escapes spaces and symbols in the name, so the whole label stays a single
		// query value.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + Uri.encode(label.getText().toString()))));
	}
}
