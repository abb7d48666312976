/*
 * Runs the start screen. On create it asks for storage and network permissions, loads an
 * interstitial and fetches the app tracker from CollegeApplication. It also styles the labels with
 * one shared typeface and wires each tile to its own listener class. The entry tile opens
 * GridActivity through OpenGridListener and may show the interstitial, which MainAdListener
 * reloads after each close. Every onResume sends a screen view to analytics, and the first back
 * press shows a cross-promotion dialog before a second one leaves.
 */
package com.milanex.photogrid.grid;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.photogrid.instasize.R;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends Activity {
	private TextView collageText;
	private TextView nameText;
	private LinearLayout enterLayout;
	private TextView moreText; 
	private LinearLayout pixelLayout; 
	private Typeface typeface;
	private LinearLayout textPhotoLayout;
	private LinearLayout hairPhotoLayout;
	private TextView hairNameText;
	private TextView textNameText;
	private ImageView saveOneImage;


	InterstitialAd interstitialAd;

    /**
     * Builds a new request on each call. It is called once from onCreate and again from
     * MainAdListener after every close.
     */
    final void loadInterstitialAd(){
        AdRequest interstitialRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(interstitialRequest);

}
	 
	private Tracker tracker;
	
	/**
	 * The request code 11 here must match the one passed to EasyPermissions.requestPermissions below
	 * for the result to be routed back.
	 */
	@AfterPermissionGranted(11)
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void requestPermissions() {
		// INTERNET is a normal permission granted at install, so only the two storage entries can
		// lead to a prompt.
		String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.INTERNET};
		// When all three are already held nothing is asked. Otherwise the annotation reruns this
		// method once they are granted, and this check then passes.
		if (!EasyPermissions.hasPermissions(this, perms)) {
			EasyPermissions.requestPermissions(this, "This app requires permission to store and read saved images", 11, perms);
		}
	}
	
	private void showCrossPromoDialog() {
	       final Dialog dialog = new Dialog(this);
	        // Removing the title and clearing the background let the cross_promote layout draw its
	        // own frame.
	        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
	        dialog.setContentView(R.layout.cross_promote);
	       
	        TextView nameText= (TextView) dialog.findViewById(R.id.name);
	        TextView moreText= (TextView) dialog.findViewById(R.id.freeapp);
	        
	       moreText.setTypeface(typeface);
	       nameText.setTypeface(typeface);
	    
	        Window dialogWindow = dialog.getWindow();
	        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
	        // Only the width, 90% of the screen, is set.
	        int width = (int) (displayMetrics.widthPixels*0.9);
	        // The height wraps the content; on a 1080 px wide screen the dialog is 972 px wide.
	        dialogWindow.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
	       
	      
	        Button submitButton = (Button) dialog.findViewById(R.id.submitpost);
	        submitButton.setOnClickListener(new CrossPromoListener(this, dialog));
	        // Taps outside do not close it, so it ends only through its button or the back key.
	        dialog.setCanceledOnTouchOutside(false);
	        dialog.show();
	   }
	
	/**
	 * The typeface field is set only in onCreate, so a call made before that passes null.
	 */
	public void applyTypeface(TextView view) {
		view.setTypeface(typeface);
	}



	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * Cleared after the first back press and never set back, so the dialog shows once per activity
	 * instance.
	 */
	boolean firstBackPress= true;
	
	// The first back press shows the cross-promotion dialog instead of leaving.
	@Override
	public void onBackPressed() {
		if (firstBackPress) {
			showCrossPromoDialog();
			firstBackPress=false;
		}
		else{
			super.onBackPressed();
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The feature must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		// Runs before the ads and views are set up. It only triggers a prompt and does not wait
		// for the answer.
		requestPermissions();

		MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
		com.milanex.photogrid.StartupHelper.init(this);
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("YOUR_MAIN_INTERSTITIAL_AD_UNIT_ID"); 
		// The listener is attached before the first load, so each close reaches MainAdListener's
		// reload.
		interstitialAd.setAdListener(new MainAdListener(this));
		loadInterstitialAd();
		// Later calls with APP_TRACKER return this same tracker from CollegeApplication's cache.
		tracker = ((CollegeApplication)getApplication()).getTracker(TrackerId.APP_TRACKER);
		enterLayout = (LinearLayout)findViewById(R.id.enter);
		saveOneImage = (ImageView)findViewById(R.id.ivSaveone);
		collageText = (TextView)findViewById(R.id.collage);
		moreText = (TextView)findViewById(R.id.more);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		nameText = (TextView)findViewById(R.id.name);
		textNameText = (TextView)findViewById(R.id.textname);
		// Loaded before the setTypeface and applyTypeface calls below, which would otherwise pass
		// null.
		typeface = Typeface.createFromAsset(getAssets(), "fonts/open-sans.semibold.ttf");
		hairPhotoLayout = (LinearLayout)findViewById(R.id.hairphoto);
		hairNameText = (TextView)findViewById(R.id.hairname);
		// Each tile gets its own listener class that holds a reference back to this activity.
		enterLayout.setOnClickListener(new OpenGridListener(this));
		hairNameText.setTypeface(typeface);
		saveOneImage.setOnClickListener(new MenuClickListener(this));
		hairPhotoLayout.setOnClickListener(new HairPhotoListener(this));
		applyTypeface(collageText);
		applyTypeface(moreText);
		applyTypeface(nameText);
		applyTypeface(textNameText);
		pixelLayout = (LinearLayout)findViewById(R.id.pixel);
		pixelLayout.setOnClickListener(new PixelListener(this));
		textPhotoLayout = (LinearLayout)findViewById(R.id.textphoto);
		textPhotoLayout.setOnClickListener(new TextPhotoListener(this));
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Passes the result to the permission helper that made the request in requestPermissions().
		EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on each return to the screen, so every resume counts as one MainView screen view;
		// tracker is always set by onCreate before this.
		tracker.setScreenName("MainView");
		tracker.send(new HitBuilders.ScreenViewBuilder().build());
	}
}
