/*
 * Consumes back-key events on the saved dialog so the back key cannot dismiss it; any other key
 * passes through.
 */
package com.milanex.photogrid.grid;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener{
	BackKeyListener(SaveImageTask task){this.task=task;}
	final SaveImageTask task;
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return false;
	}
}
