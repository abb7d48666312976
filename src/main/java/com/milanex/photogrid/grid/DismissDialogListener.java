package com.milanex.photogrid.grid;

import android.app.Dialog;
import android.view.View;

/**
 * Only dismisses the dialog; the activity stays open.
 */
class DismissDialogListener implements View.OnClickListener{
    DismissDialogListener(CollegeActivity activity,Dialog appFeatureDialog){
    	this. activity=activity;
	   this.  appFeatureDialog=appFeatureDialog;}
	final CollegeActivity activity;
	final Dialog  appFeatureDialog;

	@Override
	public void onClick(View v) {
		appFeatureDialog.dismiss();
	}
}
