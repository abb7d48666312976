/*
 * Sets up process-wide services when the app starts. MultiDex is installed as the base context
 * attaches. onCreate then configures the shared ImageLoader that FrameAdapter reaches through
 * getInstance. The class also hands out analytics trackers, creating each on first request and
 * caching it per TrackerId.
 */
package com.milanex.photogrid.grid;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.support.multidex.MultiDex;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.photogrid.instasize.R;

import java.util.HashMap;

public class CollegeApplication  extends Application {
	 HashMap<TrackerId, Tracker> analyticsTrackers =  new HashMap<TrackerId, Tracker>();
	 @Override
	 @TargetApi(Build.VERSION_CODES.GINGERBREAD)
	 public void onCreate() {
	         super.onCreate();
	         initImageLoader(getApplicationContext());
	 }

	 public static void initImageLoader(Context context) {
	         
	         // Every image display fades in over 600 ms unless a caller passes its own options.
	         DisplayImageOptions options = new DisplayImageOptions.Builder()
	                         .displayer(new FadeInBitmapDisplayer(600))
	                         .build();
	         ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
	         // Keeps one in-memory bitmap per image URI rather than one per requested size.
	         config.denyCacheImageMultipleSizesInMemory();
	         config.defaultDisplayImageOptions(options);
	         ImageLoader.getInstance().init(config.build());
	     }
	
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Runs here, before onCreate, so classes in secondary dex files can be loaded by the time
		// onCreate runs.
		MultiDex.install(this);
	}
	  
    /**
     * Synchronized so two threads asking for the same id at once cannot each create a tracker.
     * Each id gets its own tracker, though all are built from the same app_tracker configuration.
     */
    synchronized public Tracker getTracker(TrackerId trackerId) {
	    if (!analyticsTrackers.containsKey(trackerId)) {
	      GoogleAnalytics analytics = GoogleAnalytics.getInstance(CollegeApplication.this);
	      Tracker t = analytics.newTracker(R.xml.app_tracker);
	      
	      analyticsTrackers.put(trackerId, t);
	    }
	 
	    return analyticsTrackers.get(trackerId);
	  }	
}
