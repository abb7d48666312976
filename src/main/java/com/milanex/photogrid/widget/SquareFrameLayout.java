package com.milanex.photogrid.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout measured as a square as wide as it is given.
 */
public class SquareFrameLayout extends FrameLayout {
	public SquareFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The width spec is passed as the height too, so the height equals the width whatever the
		// parent allows.
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}
}
