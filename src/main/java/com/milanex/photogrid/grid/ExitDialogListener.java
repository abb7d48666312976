/*
 * Dismisses the close dialog before finishing the activity, so the dialog is not left attached to
 * a window that is going away.
 */
package com.milanex.photogrid.grid;

import android.app.Dialog;
import android.view.View;

class ExitDialogListener implements View.OnClickListener{
    ExitDialogListener(CollegeActivity activity,Dialog closeDialog){this.  activity=activity;
	   this.  closeDialog=closeDialog;}
	final CollegeActivity  activity;
	final Dialog closeDialog;

	@Override
	public void onClick(View v) {
		closeDialog.dismiss();
		activity.finish();
	}
	}
