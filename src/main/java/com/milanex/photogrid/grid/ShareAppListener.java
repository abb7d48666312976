/*
 * Shares a plain-text link to the app's Play Store page through the system chooser, then closes
 * the menu dialog.
 */
package com.milanex.photogrid.grid;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class ShareAppListener implements View.OnClickListener{
	 ShareAppListener(MenuClickListener menu,Dialog mainDialog){
		this. menu=menu;
		this. mainDialog=mainDialog;}
	final MenuClickListener menu;
	final Dialog mainDialog;
	@Override
	public void onClick(View v) {
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Photo grid - Photo collage  ");
		// The link is built from the running package name, so it points at the store page of
		// whichever package is installed.
		String shareBody = "One of the best Photo Collage now available on Google Play - https://play.google.com/store/apps/details?id="+menu.activity.getPackageName();
		sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
		menu.activity.startActivity(Intent.createChooser(sharingIntent, "Share via"));
		mainDialog.dismiss();
	}
}
