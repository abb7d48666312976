package com.milanex.photogrid.grid;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens this app's store page, then closes the menu.
 */
class RateAppListener implements View.OnClickListener{
	RateAppListener(MenuClickListener menu,Dialog mainDialog){
		this. menu=menu;
		this. mainDialog=mainDialog;}
	final MenuClickListener menu;
	final Dialog mainDialog;
	@Override
	public void onClick(View v) {
		// The store page is found by this app's own package name, not a fixed id.
		menu.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + menu.activity.getPackageName())));
		mainDialog.dismiss();
	}
}
