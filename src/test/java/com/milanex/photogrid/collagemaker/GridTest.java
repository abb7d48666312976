/*
 * Robolectric tests of the frame grid screen, run with native graphics so that bitmaps the image
 * loader sets have real pixels. The first test checks the grid's 70 frames, the second cell's
 * image, and that a tap shows the interstitial once and starts the editor with the tapped index.
 * The second test checks that in chooser mode a tap returns the index as the activity result and
 * finishes.
 */
package com.milanex.photogrid.collagemaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.android.gms.ads.InterstitialAd;
import com.milanex.photogrid.grid.CollegeActivity;
import com.photogrid.instasize.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GridTest {
	@Test
	public void gridShowsTheSeventyFramesAndATapOpensTheEditorWithThatLayout() throws Exception {
		GridActivity grid = Robolectric.setupActivity(GridActivity.class);
		GridView gridView = (GridView) grid.findViewById(R.id.gridView);
		assertEquals(70, gridView.getAdapter().getCount());
		// Cells are the grid's child views, which exist because setup laid the grid out; child 1
		// is position 1.
		ImageView second = (ImageView) gridView.getChildAt(1);
		// college_frame/2.png, drawn by the image loader.
		assertEquals(Color.rgb(216, 97, 86), awaitImage(second).getPixel(10, 10));

		// A one-element array lets the anonymous subclass increase a count that the test then
		// reads.
		int[] shown = {0};
		grid.interstitialAd = countingShows(grid, shown);
		grid.interstitialAd.setAdListener(new GridAdListener(grid));
		grid.loadInterstitial();
		// The counting ad and its listener are in place before the click, so a show during the
		// click is counted.
		gridView.performItemClick(second, 1, 1);
		Intent editor = shadowOf(grid).getNextStartedActivity();
		assertEquals(CollegeActivity.class.getName(), editor.getComponent().getClassName());
		// The editor receives the zero-based position: 1 for the second cell.
		assertEquals(1, editor.getIntExtra("grid_item_no", -1));
		assertEquals(1, shown[0]);
		assertTrue(grid.interstitialAd.isLoaded());
	}

	/** An interstitial that counts in shown[0] how often it is shown. */
	public static InterstitialAd countingShows(Context context, final int[] shown) {
		return new InterstitialAd(context) {
			@Override
			public void show() {
				shown[0]++;
				super.show();
			}
		};
	}

	/** Waits for the image loader to put a bitmap into the view. */
	public static Bitmap awaitImage(ImageView view) throws InterruptedException {
		// Polls up to 100 times, 50 ms apart (about 5 s), idling the main looper each time so the
		// loader's posted display can run; if no bitmap arrives, the line below throws.
		for (int i = 0; i < 100 && !(view.getDrawable() instanceof BitmapDrawable); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	@Test
	public void chooserModeReturnsTheTappedNumber() {
		Intent intent = new Intent().putExtra("show_chooser_from_grid_click", true);
		GridActivity grid = Robolectric.buildActivity(GridActivity.class, intent).setup().get();
		GridView gridView = (GridView) grid.findViewById(R.id.gridView);
		// Clicks position 7, so the result is expected to carry 7.
		gridView.performItemClick(gridView.getChildAt(7), 7, 7);
		assertEquals(Activity.RESULT_OK, shadowOf(grid).getResultCode());
		assertEquals(7, shadowOf(grid).getResultIntent().getIntExtra("grid_item_no", -1));
		assertTrue(grid.isFinishing());
	}
}
