/*
 * Robolectric tests that start MainActivity and check its home screen by reading back what it
 * leaves behind. These results are the started intents, shown dialogs, requested permissions, tile
 * typefaces and "Tracker" log lines. Each test gets a freshly set-up activity and its controller
 * from start(). The screenViews and click helpers reduce those checks to a count or an intent. The
 * last two tests also check the application's per-id trackers and the separate exit screen's list.
 */
package com.milanex.photogrid.grid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.milanex.photogrid.collagemaker.GridActivity;
import com.milanex.photogrid.collagemaker.GridTest;
import com.photogrid.instasize.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
	/**
	 * Kept so a test can drive later lifecycle steps, such as pause and resume, on the same
	 * activity.
	 */
	private ActivityController<MainActivity> controller;
	private MainActivity home;

	@Before
	public void start() {
		// setup() runs the activity through create, start and resume, so one resume, and with it
		// one screen view, has already happened when a test begins.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		home = controller.get();
	}

	/**
	 * Tracker.send logs "sent <hit type>: <screen name>", so each line matching exactly is one
	 * screen-view hit sent while the screen name was MainView.
	 */
	private int screenViews() {
		int count = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Tracker"))
			count += item.msg.equals("sent screenview: MainView") ? 1 : 0;
		return count;
	}

	/**
	 * getNextStartedActivity takes the oldest started intent off Robolectric's queue, so a click
	 * that starts nothing gives null here.
	 */
	private Intent click(int id) {
		home.findViewById(id).performClick();
		return shadowOf(home).getNextStartedActivity();
	}

	@Test
	public void startShowsTilesInTheAppFontAndSendsAScreenViewOnEachResume() {
		// The collage tile's typeface is the reference; assertSame checks that the other four
		// tiles hold that very object, not just an equal font.
		Typeface font = ((TextView) home.findViewById(R.id.collage)).getTypeface();
		assertNotNull(font);
		assertNotSame(Typeface.DEFAULT, font);
		for (int id : new int[] {R.id.more, R.id.name, R.id.textname, R.id.hairname})
			assertSame(font, ((TextView) home.findViewById(id)).getTypeface());
		assertTrue(home.interstitialAd.isLoaded());
		assertEquals(1, screenViews());
		// One pause and resume adds exactly one hit, taking the count from 1 to 2.
		controller.pause().resume();
		assertEquals(2, screenViews());
	}

	@Test
	public void permissionResultRunsTheMarkedMethodOnlyWhenAllAreGranted() {
		// The request was made during setup with code 11 for three permissions.
		ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
		assertEquals(11, asked.requestCode);
		assertEquals(3, asked.requestedPermissions.length);
		int granted = PackageManager.PERMISSION_GRANTED;
		// One denied result out of three runs nothing, and neither does code 12 with all granted.
		// assertSame then shows no new request was made.
		home.onRequestPermissionsResult(11, asked.requestedPermissions, new int[] {granted, PackageManager.PERMISSION_DENIED, granted});
		home.onRequestPermissionsResult(12, asked.requestedPermissions, new int[] {granted, granted, granted});
		assertSame(asked, shadowOf(home).getLastRequestedPermission());
		// The marked method runs and, as the platform still denies them, asks again.
		home.onRequestPermissionsResult(11, asked.requestedPermissions, new int[] {granted, granted, granted});
		// A new request object proves the all-granted code-11 result ran the method.
		assertNotSame(asked, shadowOf(home).getLastRequestedPermission());

		// With all three granted to the application, a freshly set-up activity makes no request at
		// all.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertNull(shadowOf(again).getLastRequestedPermission());
	}

	@Test
	public void collageTileOpensTheGridAndShowsTheLoadedInterstitial() {
		// A one-element array passed to GridTest.countingShows and read back after each click as
		// the number of shows.
		int[] shown = {0};
		home.interstitialAd = GridTest.countingShows(home, shown);
		home.interstitialAd.setAdListener(new MainAdListener(home));
		// The first click starts GridActivity and shows nothing, as the count stays 0.
		assertEquals(GridActivity.class.getName(), click(R.id.enter).getComponent().getClassName());
		assertEquals(0, shown[0]);
		// After loading, the next click shows the ad once, and the ad is loaded again afterwards.
		home.loadInterstitialAd();
		click(R.id.enter);
		assertEquals(1, shown[0]);
		assertTrue(home.interstitialAd.isLoaded());
	}

	@Test
	public void menuSharesRatesAndShowsThePrivacyPolicy() {
		// The ivSaveone tile opens the menu dialog, so it is reopened before each of the three
		// menu actions.
		home.findViewById(R.id.ivSaveone).performClick();
		Dialog menu = ShadowDialog.getLatestDialog();
		menu.findViewById(R.id.tvShare).performClick();
		Intent chooser = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// Share wraps a text intent in a chooser; the text ends with the app's store details path.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.photogrid.instasize"));
		assertFalse(menu.isShowing());

		home.findViewById(R.id.ivSaveone).performClick();
		menu = ShadowDialog.getLatestDialog();
		menu.findViewById(R.id.tvRate).performClick();
		assertEquals("market://details?id=com.photogrid.instasize", shadowOf(home).getNextStartedActivity().getDataString());
		assertFalse(menu.isShowing());

		home.findViewById(R.id.ivSaveone).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tvpv).performClick();
		// The privacy-policy entry opens an alert dialog titled "Privacy Policy".
		assertEquals("Privacy Policy", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	@Test
	public void otherAppTilesOpenTheStoreForTheAppTheyName() {
		// Each tile starts a store search whose query is the app's name with spaces encoded as
		// %20.
		assertEquals("market://search?q=Hair%20Style%20Photo", click(R.id.hairphoto).getDataString());
		assertEquals("market://search?q=Pixel%20Effect", click(R.id.pixel).getDataString());
		assertEquals("market://search?q=Text%20on%20Photo", click(R.id.textphoto).getDataString());
	}

	@Test
	public void firstBackShowsTheCrossPromotionAndTheSecondLeaves() {
		// The first back press leaves the activity running and shows a promotion dialog instead.
		home.onBackPressed();
		assertFalse(home.isFinishing());
		Dialog promo = ShadowDialog.getLatestDialog();
		assertTrue(promo.isShowing());
		promo.findViewById(R.id.submitpost).performClick();
		Intent store = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://search?q=Photo%20Blender", store.getDataString());
		assertFalse(promo.isShowing());
		// The second back press finishes the activity.
		home.onBackPressed();
		assertTrue(home.isFinishing());
	}

	@Test
	public void applicationKeepsOneTrackerPerId() {
		// getTracker returns one instance per TrackerId, repeated on each call, and a different
		// one for another id.
		CollegeApplication app = (CollegeApplication) home.getApplication();
		assertSame(app.getTracker(TrackerId.APP_TRACKER), app.getTracker(TrackerId.APP_TRACKER));
		assertNotSame(app.getTracker(TrackerId.APP_TRACKER), app.getTracker(TrackerId.GLOBAL_TRACKER));
	}

	@Test
	public void exitScreenListsSixEntriesWithTheirIcons() {
		exit screen = Robolectric.setupActivity(exit.class);
		ListView list = (ListView) screen.findViewById(R.id.listview);
		assertEquals(6, list.getAdapter().getCount());
		for (int i = 0; i < 6; i++) {
			// Passing a null convertView makes the adapter build each row fresh.
			android.view.View row = list.getAdapter().getView(i, null, list);
			TextView label = (TextView) row.findViewById(R.id.label);
			assertEquals(exit.appNames[i], label.getText().toString());
			assertSame(screen.typeface, label.getTypeface());
			ImageView icon = (ImageView) row.findViewById(R.id.icon);
			// Each icon must come from the matching entry in exit.appIcons, by resource id.
			assertEquals(exit.appIcons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
		}
	}
}
