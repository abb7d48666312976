package com.milanex.photogrid.grid;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.b.a.b.d_2;
import com.b.a.b.f_2;
import com.b.a.b.g_2;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.photogrid.instasize.R;

import java.util.HashMap;

/**
 * Application that configures the image loader once and keeps one analytics tracker per TrackerId.
 */
public class CollegeApplication  extends Application {
	 HashMap<TrackerId, Tracker> analyticsTrackers =  new HashMap<TrackerId, Tracker>();
	 @Override
	 @TargetApi(Build.VERSION_CODES.GINGERBREAD)
	 public void onCreate() {
	         super.onCreate();
	         initImageLoader(getApplicationContext());
	 }

	 /**
	  * Builds the loader options and configuration and installs them before any activity loads
	  * images.
	  */
	 public static void initImageLoader(Context context) {
	         
	         d_2 options = new f_2()
	                         .a(new com.b.a.b.c.b_2(600))
	                         .a();
	         com.b.a.b.l config = new com.b.a.b.l(context);
	         config.a();
	         config.a(options);
	         g_2.a().a(config.b());
	     }
	
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		android.support.b.a_2.a(this);
	}
	  
    /**
     * Synchronized so two callers cannot each create a tracker for the same id; later calls return
     * the cached one.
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
