/*
 * Run on the UI thread after a failed save: shows a short error toast and closes the task's
 * progress dialog.
 */
package com.milanex.photogrid.grid;

import android.widget.Toast;

class ErrorToastRunnable implements Runnable{
	ErrorToastRunnable(SaveImageTask task){this.task=task;}
	final SaveImageTask task;

	@Override
	public void run() {
		Toast.makeText(task.activity, "Some thing wrong happen", Toast.LENGTH_SHORT).show();
		task.progressDialog.dismiss();
	}
}
