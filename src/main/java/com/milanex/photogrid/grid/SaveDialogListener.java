/*
 * Starts a save. After resetModeFlags, isShareMode is forced false, which SaveImageTask reads to
 * show the done dialog after a successful write.
 */
package com.milanex.photogrid.grid;

import android.app.Dialog;
import android.view.View;

class SaveDialogListener implements View.OnClickListener{
   SaveDialogListener(CollegeActivity activity,Dialog saveDialog){this.  activity=activity;
	   this. saveDialog=saveDialog;}
	final CollegeActivity  activity;
	final Dialog saveDialog;

	@Override
	public void onClick(View v) {
		activity.resetModeFlags();
		activity.isShareMode=false;
		saveDialog.dismiss();
		new SaveImageTask(activity).execute();
	}
}
