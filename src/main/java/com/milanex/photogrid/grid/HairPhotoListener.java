package com.milanex.photogrid.grid;

import android.view.View;
import android.widget.TextView;

import com.photogrid.instasize.R;

/**
 * Opens the store's search for the app that the hair photo tile names.
 */
class HairPhotoListener implements View.OnClickListener{
	HairPhotoListener(MainActivity activity){this.activity=activity;}
	final MainActivity activity;
	@Override
	public void onClick(View v) {
		// Reads the activity's hairname label at click time, so the search uses whatever the label
		// shows then.
		CrossPromoListener.openStoreSearch(activity, (TextView) activity.findViewById(R.id.hairname));
	}
}
