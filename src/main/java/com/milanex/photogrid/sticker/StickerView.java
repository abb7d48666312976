/*
 * Keeps the sticker's whole placement in one Matrix: setBitmap resets it to a centred translate,
 * drags add translations, and the bottom-right handle adds scale and rotation about the mapped
 * centre. mapCorners feeds both the frame and handles drawn in onDraw and the hit tests on
 * ACTION_DOWN, so what is drawn and what can be touched come from the same matrix. The listener
 * hears of a touch on the delete handle and of a press inside the bitmap; the view never removes
 * itself.
 */
package com.milanex.photogrid.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

/**
 * A full-size overlay that draws one sticker bitmap through a matrix. In edit mode it shows a
 * frame, a delete handle (top-left) and a scale/rotate handle (bottom-right); the sticker can be
 * dragged, scaled and rotated with one finger.
 */
public class StickerView extends View {

	/**
	 * Bitmap-to-view transform; every drag, scale and rotation is post-applied, so changes
	 * accumulate in view coordinates.
	 */
	private final Matrix matrix = new Matrix();
	/**
	 * Scratch matrix for the inverse, used to map a touch back into bitmap coordinates.
	 */
	private final Matrix inverse = new Matrix();
	private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint scalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path framePath = new Path();
	/**
	 * Four mapped corners as x,y pairs, refreshed by mapCorners before each use.
	 */
	private final float[] corners = new float[8];
	/**
	 * Scratch point shared by the hit test and by scaleRotate's mapped centre.
	 */
	private final float[] point = new float[2];
	/**
	 * Radius of both handles for drawing and hit testing: 12 dp, so 24 px at density 2.
	 */
	private final float handleRadius;

	private Bitmap bitmap;
	private StickerListener listener;
	private boolean inEdit;
	/**
	 * Cleared by centre once it runs with a real size, so later size changes do not undo the
	 * user's moves.
	 */
	private boolean centrePending;
	/**
	 * Gesture driven by the current finger; at most one is set per ACTION_DOWN and both clear on
	 * up or cancel.
	 */
	private boolean dragging, scaling;
	private float lastX, lastY;

	public StickerView(Context context) {
		super(context);
		float density = context.getResources().getDisplayMetrics().density;
		handleRadius = 12f * density;
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setStrokeWidth(2f * density);
		framePaint.setColor(Color.WHITE);
		deletePaint.setColor(Color.RED);
		scalePaint.setColor(Color.BLUE);
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		// Before the view is laid out it has no size; centring then waits for onSizeChanged.
		centrePending = true;
		centre(getWidth(), getHeight());
		invalidate();
	}

	public void setOperationListener(StickerListener listener) {
		this.listener = listener;
	}

	public void setInEdit(boolean inEdit) {
		this.inEdit = inEdit;
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		centre(w, h);
		invalidate();
	}

	/** Places the bitmap at its natural size in the middle of a w × h view, once per setI. */
	private void centre(int w, int h) {
		if (!centrePending || bitmap == null || w <= 0 || h <= 0) {
			return;
		}
		centrePending = false;
		// Example: a 64×64 bitmap in a 320×320 view gets a translate of (128, 128), which also
		// puts the delete handle at (128, 128).
		matrix.setTranslate((w - bitmap.getWidth()) / 2f, (h - bitmap.getHeight()) / 2f);
	}

	/** Maps the bitmap's corners into corners[]: top-left, top-right, bottom-right, bottom-left. */
	private void mapCorners() {
		float bw = bitmap.getWidth();
		float bh = bitmap.getHeight();
		matrix.mapPoints(corners, new float[] {0, 0, bw, 0, bw, bh, 0, bh});
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmap == null) {
			return;
		}
		canvas.drawBitmap(bitmap, matrix, bitmapPaint);
		if (!inEdit) {
			return;
		}
		// Corners are mapped again each frame because the matrix may have changed since the last
		// touch.
		mapCorners();
		framePath.reset();
		framePath.moveTo(corners[0], corners[1]);
		for (int i = 2; i < 8; i += 2) {
			framePath.lineTo(corners[i], corners[i + 1]);
		}
		framePath.close();
		canvas.drawPath(framePath, framePaint);
		canvas.drawCircle(corners[0], corners[1], handleRadius, deletePaint);
		canvas.drawCircle(corners[4], corners[5], handleRadius, scalePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (bitmap == null) {
			return false;
		}
		float x = event.getX();
		float y = event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = x;
			lastY = y;
			mapCorners();
			// The delete handle is tested before the scale handle and the body, so a touch inside
			// its circle deletes even where it overlaps the bitmap. It consumes the down without
			// starting a gesture, so the following moves change nothing.
			if (inEdit && Math.hypot(x - corners[0], y - corners[1]) <= handleRadius) {
				if (listener != null) {
					listener.onDelete();
				}
				return true;
			}
			if (inEdit && Math.hypot(x - corners[4], y - corners[5]) <= handleRadius) {
				scaling = true;
				return true;
			}
			// If the matrix has no inverse, the touch cannot be mapped into the bitmap and is
			// declined.
			if (!matrix.invert(inverse)) {
				return false;
			}
			inverse.mapPoints(point, new float[] {x, y});
			// The hit test runs in bitmap space, so it follows rotation and scale; returning false
			// lets the touch go on to views underneath.
			if (point[0] < 0 || point[0] > bitmap.getWidth() || point[1] < 0 || point[1] > bitmap.getHeight()) {
				return false;
			}
			if (listener != null) {
				// On every press inside the bitmap, onIndexOf is called before onSelect.
				listener.onIndexOf(this);
				listener.onSelect(this);
			}
			dragging = true;
			return true;
		case MotionEvent.ACTION_MOVE:
			if (dragging) {
				// Moves by the finger's change since the previous event, in view coordinates.
				matrix.postTranslate(x - lastX, y - lastY);
			} else if (scaling) {
				scaleRotate(x, y);
			}
			// Updated even when no gesture runs, so each delta is measured from the event just
			// before it.
			lastX = x;
			lastY = y;
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			scaling = false;
			return true;
		default:
			// Other actions, such as a second finger going down, are claimed only while a gesture
			// is running.
			return dragging || scaling;
		}
	}

	/** Scales and rotates about the mapped centre so the scale handle follows the finger. */
	private void scaleRotate(float x, float y) {
		// The bitmap's middle is mapped through the current matrix, so the pivot stays at the
		// sticker's centre after earlier moves and rotations.
		matrix.mapPoints(point, new float[] {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f});
		float cx = point[0];
		float cy = point[1];
		double before = Math.hypot(lastX - cx, lastY - cy);
		double now = Math.hypot(x - cx, y - cy);
		// Within 1e-3 px of the centre the ratio would be near zero or unbounded and the angle
		// undefined, so that step is skipped.
		if (before < 1e-3 || now < 1e-3) {
			return;
		}
		// Example: if the finger goes from 50 px to 75 px from the centre, scale is 1.5; if it
		// also swings from 0° to 90° around it, the sticker turns 90°, keeping the handle under
		// the finger.
		float scale = (float) (now / before);
		double radians = Math.atan2(y - cy, x - cx) - Math.atan2(lastY - cy, lastX - cx);
		// Both operations pivot on the same mapped centre, so the centre stays fixed while the
		// corners follow the finger.
		matrix.postScale(scale, scale, cx, cy);
		matrix.postRotate((float) Math.toDegrees(radians), cx, cy);
	}
}
