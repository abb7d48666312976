/*
 * Tests PhotoSortrView's touch handling by drawing the view and reading pixels. event builds a
 * multi-pointer MotionEvent, and pixelAt renders the view into a fresh 100 x 100 bitmap and reads
 * one pixel. With these two, a drag or pinch shows up as red moving in or out of a sampled point.
 */
package com.milanex.photogrid.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes draw produce real pixels that getPixel can read.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoSortrViewTest {
	/** An event with one pointer per x, y pair, pointer ids 0, 1, … */
	public static MotionEvent event(int action, float... xy) {
		// Pairs are taken in order, so an odd trailing value is ignored.
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// Zero times, meta and button states, precision 1 and all other fields zero; only action,
		// pointers and coordinates matter to the view.
		return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	/**
	 * A new ARGB_8888 bitmap starts fully transparent, so 0 means nothing was drawn at that point.
	 */
	private static int pixelAt(PhotoSortrView view, int x, int y) {
		Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap.getPixel(x, y);
	}

	@Test
	public void oneFingerDragsAPhotoAndTwoFingersZoomIt() {
		Context context = RuntimeEnvironment.getApplication();
		PhotoSortrView cell = new PhotoSortrView(context);
		cell.layout(0, 0, 100, 100);
		// With a null image the cell has nothing to grab, so a touch down is not consumed.
		cell.addImage(context, null);
		assertFalse(cell.onTouchEvent(event(MotionEvent.ACTION_DOWN, 50, 50)));

		Bitmap photo = Bitmap.createBitmap(50, 25, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.RED);
		cell.addImage(context, photo);
		// Scaled to cover the cell: 200 x 100, centred.
		assertEquals(Color.RED, pixelAt(cell, 50, 5));
		assertTrue(cell.onTouchEvent(event(MotionEvent.ACTION_DOWN, 50, 50)));
		cell.onTouchEvent(event(MotionEvent.ACTION_MOVE, 50, 80));
		cell.onTouchEvent(event(MotionEvent.ACTION_UP, 50, 80));
		// A 30 px drag down moves the photo to y 30..130, leaving the top strip empty.
		assertEquals(0, pixelAt(cell, 50, 5));
		assertEquals(Color.RED, pixelAt(cell, 50, 40));

		// Fingers 20 px apart move to 40 px: the photo doubles about its centre (50, 80).
		cell.onTouchEvent(event(MotionEvent.ACTION_DOWN, 40, 60));
		// The pointer index 1 shifted into the action marks the second finger as the one going
		// down.
		cell.onTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 40, 60, 60, 60));
		cell.onTouchEvent(event(MotionEvent.ACTION_MOVE, 30, 60, 70, 60));
		assertEquals(Color.RED, pixelAt(cell, 50, 5));

		cell.clearImages();
		// After clearImages nothing is drawn, so even the centre is transparent.
		assertEquals(0, pixelAt(cell, 50, 50));
	}
}
