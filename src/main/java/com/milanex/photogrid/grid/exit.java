/*
 * Sets a portrait layout, styles its heading with the open-sans semibold asset and hands the
 * static appNames array to MenuAdapter. appNames and appIcons are public static, so they can be
 * reached without an instance.
 */
package com.milanex.photogrid.grid;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.photogrid.instasize.R;

/**
 * Screen shown after saving, listing appNames through MenuAdapter.
 */
public class exit extends Activity {

	private String[] menuLabels = {"Text Over Pic", "Collage", "Pic Editor", "Photo Replace", "PIP"};

	TextView moreAppsText;
	/**
	 * appIcons has six entries and appNames six; a shared index needs the two kept in
	 * step.
	 */
	public static int[] appIcons={R.drawable.wop,R.drawable.br,R.drawable.pc,R.drawable.pbc,R.drawable.te,R.drawable.ws};
	Typeface typeface;
	public static String[] appNames={"Photo Collage","wop",
		"br",
		"tv",
		"te",
		"wh"};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exitone);
		moreAppsText = (TextView) findViewById(R.id.moreapps);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Loaded from assets on each onCreate; the other screens load the same font file.
		typeface = Typeface.createFromAsset(getAssets(), "fonts/open-sans.semibold.ttf");
		ListView listView = (ListView) findViewById(R.id.listview);
		moreAppsText.setTypeface(typeface);
		listView.setAdapter(new MenuAdapter(this, this, appNames));
	}
}
