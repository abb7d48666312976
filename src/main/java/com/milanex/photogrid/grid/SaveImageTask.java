/*
 * Renders the editor's square frame to a PNG in a folder named after the app on external storage.
 * onPreExecute hides the photo views and shows a non-cancelable progress dialog whose text follows
 * the activity's mode flags. doInBackground captures and writes the file, then asks the media
 * scanner to index it. onPostExecute restores the views, closes the progress dialog and, for a
 * successful save, shows the done dialog. savedPath carries the result from the background step to
 * the UI step.
 */
package com.milanex.photogrid.grid;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.view.ContextThemeWrapper;
import android.view.Window;
import android.widget.TextView;

import com.photogrid.instasize.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

class SaveImageTask extends AsyncTask<Void, Void, Void> {
	String savedPath;
	ProgressDialog progressDialog;
	SaveImageTask(CollegeActivity activity){this.activity=activity;}

	final CollegeActivity activity;
	@Override
	protected Void doInBackground(Void... params) {
		String path = Environment.getExternalStorageDirectory().toString();
		File directory = new File(path + File.separator + activity.getResources().getString(R.string.app_name));
		// The return value is ignored; if the folder cannot be made, opening the stream fails and
		// the catch path runs.
		directory.mkdirs();

		// The name has one-second resolution, so two saves within the same second share a name and
		// the later one replaces the earlier.
		String filename = "Frame_" + new SimpleDateFormat("yyyyMMdd_HH_mm_ss").format(new Date()) + ".png";
		File file = new File(directory, filename);
		savedPath=file.getAbsolutePath();
		// Clears a same-named file left by an earlier save in the same second.
		if (file.exists())
			file.delete();

		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			Bitmap captureView = activity.captureView(activity.squareFrame);
			// PNG is lossless, so the quality value 90 has no effect on the output.
			captureView.compress(Bitmap.CompressFormat.PNG, 90, fos);
			fos.flush();
			fos.close();
			// Indexes the finished file as image/png; the null callback means no completion notice
			// comes back.
			MediaScannerConnection.scanFile(activity, new String[] { savedPath }, new String[] { "image/png" }, null);
		} catch (Exception e) {
			e.printStackTrace();
			// A null path tells onPostExecute that the save failed.
			savedPath = null;
			// Toasts and dialog calls must run on the UI thread, hence the post from this
			// background thread.
			activity.runOnUiThread(new ErrorToastRunnable(this));
		} finally {
			// Covers failures that happen before the first close; a second close on a
			// FileOutputStream does nothing.
			if (fos != null)
				try {
					fos.close();
				} catch (IOException e) {

					e.printStackTrace();
				}
		}
		return null;
	}


	protected void onPreExecute() {
		// Runs on the UI thread before doInBackground, so these views are already hidden when
		// squareFrame is captured.
		activity.hidePhotoViews();
		// On Honeycomb and later the dialog uses the Holo dialog theme; older versions use the
		// activity's own theme.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			progressDialog = new ProgressDialog(new ContextThemeWrapper(activity, android.R.style.Theme_Holo_Dialog));
		}
		else {
			progressDialog = new ProgressDialog(activity);
		}

		// isGeneralMode is checked first, so when both flags are true the sticker text is shown.
		if (activity.isGeneralMode) {
			progressDialog.setTitle("Please wait");
			progressDialog.setMessage("Preparing for Sticker");
		}
		else if(!activity.isShareMode) {
			progressDialog.setTitle("Saving Image");
			progressDialog.setMessage("Please wait, while image is saving");
		}
		else {
			progressDialog.setTitle("Share Image");
			progressDialog.setMessage("Please wait, preparing image for share");
		}
		// Not cancelable, so the back key cannot hide it while the file is written; onPostExecute,
		// or ErrorToastRunnable on failure, closes it.
		progressDialog.setCancelable(false);
		progressDialog.show();
		super.onPreExecute();
	}


	@Override
	protected void onPostExecute(Void result) {
		activity.showPhotoViews();
		progressDialog.dismiss();
		// The done dialog only appears for a save that worked; share leaves isShareMode true and
		// skips it.
		if (!activity.isShareMode && savedPath != null) {
			final Dialog dialog = new Dialog(activity);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialog.setContentView(R.layout.saved);
			TextView tvdone = (TextView)dialog.findViewById(R.id.tvdone);
			dialog.setCanceledOnTouchOutside(false);
			// BackKeyListener makes the dialog ignore back, and outside taps are off, so tvdone is
			// the only way out.
			dialog.setOnKeyListener(new BackKeyListener(this));
			tvdone.setTypeface(activity.typeface);
			tvdone.setOnClickListener(new OpenExitListener(this,dialog));
			dialog.show();
		}	
		super.onPostExecute(result);
	}
}
