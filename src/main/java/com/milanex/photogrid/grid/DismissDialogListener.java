/*
 * Only dismisses the dialog it was built with and leaves the activity open, unlike
 * ExitDialogListener, which also finishes it.
 */
package com.milanex.photogrid.grid;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener{
    DismissDialogListener(CollegeActivity activity,Dialog leaveDialog){
    	this. activity=activity;
	   this.  leaveDialog=leaveDialog;}
	final CollegeActivity activity;
	final Dialog  leaveDialog;

	@Override
	public void onClick(View v) {
		leaveDialog.dismiss();
	}
}
