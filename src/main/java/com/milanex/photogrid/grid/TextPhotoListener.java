package com.milanex.photogrid.grid;

import android.view.View;
import android.widget.TextView;

import com.photogrid.instasize.R;

/**
 * Opens the store's search for the app that the text photo tile names.
 */
class TextPhotoListener implements View.OnClickListener{
	TextPhotoListener(MainActivity activity){this.activity=activity;}
	final MainActivity activity;
	@Override
	public void onClick(View v) {
		// Reads the activity's textname label at click time, so the search uses whatever it shows
		// then.
		CrossPromoListener.openStoreSearch(activity, (TextView) activity.findViewById(R.id.textname));
	}
}
