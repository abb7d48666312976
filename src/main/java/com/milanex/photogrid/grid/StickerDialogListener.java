package com.milanex.photogrid.grid;

import android.app.Dialog;
import android.view.View;

/**
 * Sticker button: clears the mode flags, marks general mode off, then runs the save task.
 */
class StickerDialogListener implements View.OnClickListener{
	 StickerDialogListener(CollegeActivity activity,Dialog pendingDialog){
		 this. activity=activity; 
	 this. pendingDialog=pendingDialog;}
	final CollegeActivity activity;
	final Dialog pendingDialog; 
	@Override
	public void onClick(View v) {
		activity.resetModeFlags();
		activity.isGeneralMode=false;
		pendingDialog.dismiss();
		new SaveImageTask(activity).execute();	
	}
}
