/*
 * Caches a grid cell's ImageView so recycled cells skip findViewById.
 */
package com.milanex.photogrid.collagemaker;

import android.widget.ImageView;

class FrameViewHolder {
	ImageView image;
}
