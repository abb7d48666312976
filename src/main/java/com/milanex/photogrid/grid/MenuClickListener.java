/*
 * Opens the app menu dialog when the save-one image is tapped and wires up its share, rate and
 * privacy entries.
 */
package com.milanex.photogrid.grid;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.photogrid.instasize.R;

class MenuClickListener implements View.OnClickListener{
	 MenuClickListener( MainActivity activity){this.activity=activity;
	}
	final MainActivity activity;

	@Override
	public void onClick(View v) { 
		// A new dialog is built on every tap; nothing is kept between openings.
		Dialog mainDialog = new Dialog(activity);
		mainDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mainDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		mainDialog.setContentView(R.layout.menu_main);
		TextView shareappText = (TextView) mainDialog.findViewById(R.id.tvShare);
		TextView rateappText = (TextView) mainDialog.findViewById(R.id.tvRate);
		TextView privacyText = (TextView) mainDialog.findViewById(R.id.tvpv);
		// Share and rate also receive the dialog, and ShareAppListener dismisses it after
		// launching the chooser. Privacy receives this listener and reaches the activity through
		// it.
		privacyText.setOnClickListener(new PrivacyClickListener(this));
		shareappText.setOnClickListener(new ShareAppListener(this,mainDialog));
		rateappText.setOnClickListener(new RateAppListener(this,mainDialog));
		mainDialog.show();
	}
}
