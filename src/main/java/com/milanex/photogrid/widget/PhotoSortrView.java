/*
 * Keeps an ordered list of photos, each placed only by a centre and a uniform scale, and draws
 * them in list order clipped to the view, so later photos cover earlier ones. fit makes a photo
 * cover the view once the view's size is known, either in addImage or in onSizeChanged for photos
 * added before layout. Touch picks the topmost photo under the first finger and drags it by that
 * finger's movement; while a second finger is down, it scales the photo by the ratio of the finger
 * spacing to the spacing when the pinch began.
 */
package com.milanex.photogrid.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * One cell of a collage. It holds photos, each scaled to cover the cell when added, and lets the
 * user drag a photo with one finger and zoom it about its centre with a two-finger pinch.
 */
public class PhotoSortrView extends View {

	/**
	 * Draw order, bottom first; photoAt searches from the end so the topmost photo is picked.
	 */
	private final List<Photo> photos = new ArrayList<Photo>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	private final RectF drawRect = new RectF();

	/**
	 * Photo the current gesture acts on; chosen on ACTION_DOWN and cleared on up, cancel or
	 * clearImages.
	 */
	private Photo activePhoto;
	/**
	 * Drag follows a pointer id rather than an index, because indices shift as other fingers go
	 * down and up.
	 */
	private int activePointerId = -1;
	private float lastX, lastY;
	private boolean pinching;
	/**
	 * Each move scales from these starting values rather than from the previous move, so rounding
	 * does not build up over a pinch.
	 */
	private float pinchStartDistance, pinchStartScale;

	public PhotoSortrView(Context context) {
		super(context);
	}

	public PhotoSortrView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PhotoSortrView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** Adds a photo that covers the view and is centred in it. A null bitmap adds nothing. */
	public void addImage(Context context, Bitmap bitmap) {
		if (bitmap == null)
			return;
		Photo photo = new Photo(bitmap);
		// Before layout the photo stays unfitted, at scale 1 and centre (0, 0), until
		// onSizeChanged fits it.
		if (getWidth() > 0 && getHeight() > 0)
			fit(photo, getWidth(), getHeight());
		photos.add(photo);
		invalidate();
	}

	/** Removes all photos. */
	public void clearImages() {
		photos.clear();
		activePhoto = null;
		pinching = false;
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		for (Photo photo : photos) {
			// Only unfitted photos are fitted, so a resize keeps the placement of photos the user
			// has already moved or zoomed.
			if (!photo.fitted && w > 0 && h > 0)
				fit(photo, w, h);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.save();
		// A fitted photo is at least as large as the view, so the clip trims the overflow at the
		// edges.
		canvas.clipRect(0, 0, getWidth(), getHeight());
		for (Photo photo : photos) {
			photo.bounds(drawRect);
			// A null source rect draws the whole bitmap stretched into drawRect, which bounds
			// computes from centre and scale.
			canvas.drawBitmap(photo.bitmap, null, drawRect, paint);
		}
		canvas.restore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			activePhoto = photoAt(event.getX(), event.getY());
			// A new gesture always starts as a drag, never mid-pinch.
			pinching = false;
			// Returning false on an empty spot means this view gets no further events of that
			// gesture.
			if (activePhoto == null)
				return false;
			activePointerId = event.getPointerId(0);
			lastX = event.getX();
			lastY = event.getY();
			return true;
		case MotionEvent.ACTION_POINTER_DOWN:
			if (activePhoto == null)
				return false;
			pinchStartDistance = distance(event);
			pinchStartScale = activePhoto.scale;
			// Two fingers at the same point give a distance of 0, which ACTION_MOVE would divide
			// by, so no pinch starts.
			pinching = pinchStartDistance > 0f;
			return true;
		case MotionEvent.ACTION_MOVE:
			if (activePhoto == null)
				return false;
			if (pinching && event.getPointerCount() >= 2) {
				// Example: fingers 100 px apart at the start with scale 2, now 150 px apart, give
				// scale 3. Only pointer indices 0 and 1 are measured, and the zoom is about the
				// photo's centre because bounds grows outward from it.
				float newScale = pinchStartScale * distance(event) / pinchStartDistance;
				if (newScale > 0f)
					activePhoto.scale = newScale;
			} else if (!pinching) {
				// Once a pinch has ended, a finger that stays down drags again.
				int index = event.findPointerIndex(activePointerId);
				// If the tracked pointer is not in this event, the move is skipped but the gesture
				// continues.
				if (index < 0)
					return true;
				activePhoto.centerX += event.getX(index) - lastX;
				activePhoto.centerY += event.getY(index) - lastY;
				lastX = event.getX(index);
				lastY = event.getY(index);
			}
			invalidate();
			return true;
		case MotionEvent.ACTION_POINTER_UP:
			if (activePhoto == null)
				return false;
			pinching = false;
			// Drag on with a finger that stays down, starting from where it is now.
			int remaining = event.getActionIndex() == 0 ? 1 : 0;
			// Only indices 0 and 1 are considered. Resetting lastX and lastY to the remaining
			// finger keeps the photo from jumping by the gap between the two fingers.
			activePointerId = event.getPointerId(remaining);
			lastX = event.getX(remaining);
			lastY = event.getY(remaining);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			boolean handled = activePhoto != null;
			activePhoto = null;
			pinching = false;
			return handled;
		}
		// Other actions are consumed only while a photo is active.
		return activePhoto != null;
	}

	private Photo photoAt(float x, float y) {
		for (int i = photos.size() - 1; i >= 0; i--) {
			Photo photo = photos.get(i);
			photo.bounds(drawRect);
			if (drawRect.contains(x, y))
				return photo;
		}
		return null;
	}

	private static float distance(MotionEvent event) {
		float dx = event.getX(0) - event.getX(1);
		float dy = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	private static void fit(Photo photo, int w, int h) {
		// The larger of the two ratios covers the view. Example: a 40×30 bitmap in a 200×100 view
		// gets max(5, 3.33) = 5, so it is drawn 200×150 and the clip cuts 25 px off the top and
		// bottom.
		photo.scale = Math.max((float) w / photo.bitmap.getWidth(),
				(float) h / photo.bitmap.getHeight());
		photo.centerX = w / 2f;
		photo.centerY = h / 2f;
		photo.fitted = true;
	}

	/** One photo: its bitmap, the centre it is drawn at and its scale. */
	private static class Photo {
		final Bitmap bitmap;
		float centerX, centerY, scale = 1f;
		boolean fitted;

		Photo(Bitmap bitmap) {
			this.bitmap = bitmap;
		}

		/**
		 * Fills out with the axis-aligned rectangle of the scaled bitmap centred on (centerX,
		 * centerY); photos have no rotation.
		 */
		void bounds(RectF out) {
			float halfW = bitmap.getWidth() * scale / 2f;
			float halfH = bitmap.getHeight() * scale / 2f;
			out.set(centerX - halfW, centerY - halfH, centerX + halfW, centerY + halfH);
		}
	}
}
