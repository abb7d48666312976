/*
 * Shows the frame picker screen with a banner ad, an interstitial, and a grid whose cell count
 * comes from the png files in the college_frame asset folder. The intent extra
 * show_chooser_from_grid_click is read into showChooserFromGrid. GridItemClickListener checks that
 * flag to decide whether a tap opens the editor or returns the pick to the caller. GridAdListener
 * calls loadInterstitial after each close, so a new ad is requested for the next tap.
 */
package com.milanex.photogrid.collagemaker;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.photogrid.instasize.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GridActivity extends Activity {

	InterstitialAd interstitialAd;
	private FrameAdapter adapter;

	private TextView titleText;
	private Typeface typeface;
	GridView gridView;
	

	/**
	 * Keeps names containing .png anywhere: a.png and b.png.bak both pass while a.jpg is dropped.
	 * A null listing yields an empty list.
	 */
	private List loadFrames(String path) throws IOException {
		String[] list = getResources().getAssets().list(path);
        List<FrameItem> frames = new ArrayList<FrameItem>();
        if(list != null) {
            for (int i = 0; i < list.length; i++) {
            	if(list[i].contains(".png")){
            		frames.add(new FrameItem(list[i]));
            	}
            	Log.d("", list[i]);
            }
        }
        return frames;
    }
	
	private void refreshAds(){
		
	}
	/**
	 * Read by GridItemClickListener to choose between starting the editor and returning a result
	 * to the caller.
	 */
	boolean showChooserFromGrid = false;
	private AdView adView;


	/**
	 * interstitialAd must already be assigned, so this relies on onCreate having run first.
	 */
	final void loadInterstitial(){
		AdRequest interstitialRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(interstitialRequest);	

}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_collage_layout);
		MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
		adView=(AdView)findViewById(R.id.adView);
		AdRequest adRequest=new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("YOUR_GRID_INTERSTITIAL_AD_UNIT_ID");
		// The listener is attached before the first load, so every close of this ad triggers a
		// reload.
		interstitialAd.setAdListener(new GridAdListener(this));
		loadInterstitial();
		titleText = (TextView) findViewById(R.id.textView6);
		typeface = Typeface.createFromAsset(getAssets(),"fonts/open-sans.semibold.ttf");

		refreshAds();
		titleText.setTypeface(typeface);
		Intent intent = getIntent();
		if (intent != null) {
			// Defaults to false when the extra is missing, so a plain launch opens the editor on
			// tap.
			showChooserFromGrid = intent.getBooleanExtra("show_chooser_from_grid_click", false);
		}
		gridView = (GridView) findViewById(R.id.gridView);
		// A failed asset listing is only printed, leaving the grid without an adapter; the click
		// listener below is still attached.
		try {
			adapter = new FrameAdapter(this, loadFrames("college_frame"));
			gridView.setAdapter(adapter);
		} catch (Exception e) {
			e.printStackTrace();
		}
		gridView.setOnItemClickListener(new GridItemClickListener(this));
	}
}
