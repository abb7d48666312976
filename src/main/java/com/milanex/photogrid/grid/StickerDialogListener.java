/*
 * Starts SaveImageTask with isGeneralMode forced false after resetModeFlags, so the progress text
 * depends on isShareMode as resetModeFlags leaves it.
 */
package com.milanex.photogrid.grid;

import android.app.Dialog;
import android.view.View;

class StickerDialogListener implements View.OnClickListener{
	 StickerDialogListener(CollegeActivity activity,Dialog saveDialog){
		 this. activity=activity; 
	 this. saveDialog=saveDialog;}
	final CollegeActivity activity;
	final Dialog saveDialog; 
	@Override
	public void onClick(View v) {
		activity.resetModeFlags();
		activity.isGeneralMode=false;
		saveDialog.dismiss();
		new SaveImageTask(activity).execute();	
	}
}
