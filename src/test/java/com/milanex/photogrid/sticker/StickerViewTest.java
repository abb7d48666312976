package com.milanex.photogrid.sticker;

import static com.milanex.photogrid.widget.PhotoSortrViewTest.event;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerViewTest {
	private final StringBuilder calls = new StringBuilder();

	/**
	 * Returns whether the DOWN was consumed. The UP is sent only to end the gesture.
	 */
	private boolean tap(StickerView sticker, float x, float y) {
		boolean consumed = sticker.onTouchEvent(event(MotionEvent.ACTION_DOWN, x, y));
		sticker.onTouchEvent(event(MotionEvent.ACTION_UP, x, y));
		return consumed;
	}

	@Test
	public void bodyDragsHandlesDeleteAndScaleRotateAndOutsideIsNotConsumed() {
		StickerView sticker = new StickerView(RuntimeEnvironment.getApplication());
		sticker.setBitmap(Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888));
		sticker.setOperationListener(new StickerListener() {
			public void onDelete() {
				calls.append("delete ");
			}

			public void onSelect(StickerView current) {
				calls.append("select ");
			}

			public void onIndexOf(StickerView current) {
				calls.append("index ");
			}
		});
		// Laid out after setI, as when added to the collage: centred, x 80..120, y 90..110.
		sticker.layout(0, 0, 200, 200);
		// Outside the sticker's bounds the touch is refused and no listener is called.
		assertFalse(tap(sticker, 10, 10));
		assertEquals("", calls.toString());

		assertTrue(sticker.onTouchEvent(event(MotionEvent.ACTION_DOWN, 100, 100)));
		sticker.onTouchEvent(event(MotionEvent.ACTION_MOVE, 130, 100));
		sticker.onTouchEvent(event(MotionEvent.ACTION_UP, 130, 100));
		// A body drag calls onIndexOf, then onSelect. The 30 px move puts the sticker at x
		// 110..150.
		assertEquals("index select ", calls.toString());
		// (100, 100) now lies left of x 110, so it is outside.
		assertFalse(tap(sticker, 100, 100));

		// Now x 110..150: its top-left corner is body out of edit mode, the delete handle in it.
		tap(sticker, 110, 90);
		sticker.setInEdit(true);
		tap(sticker, 110, 90);
		assertEquals("index select index select delete ", calls.toString());

		// The scale handle (150, 110) goes from (20, 10) off the centre to (-20, 40): twice as far
		// and a quarter turn on, so the sticker becomes 40 wide and 80 tall: x 110..150, y 60..140.
		sticker.onTouchEvent(event(MotionEvent.ACTION_DOWN, 150, 110));
		sticker.onTouchEvent(event(MotionEvent.ACTION_MOVE, 110, 140));
		sticker.onTouchEvent(event(MotionEvent.ACTION_UP, 110, 140));
		// (130, 135) falls inside the new y 60..140. (165, 100) lies right of x 150.
		assertTrue(tap(sticker, 130, 135));
		assertFalse(tap(sticker, 165, 100));
	}
}
