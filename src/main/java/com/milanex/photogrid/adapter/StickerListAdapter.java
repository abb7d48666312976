package com.milanex.photogrid.adapter;

import android.content.Context;

/**
 * Shows its asset images as AssetImageAdapter does.
 */
public class StickerListAdapter extends AssetImageAdapter {
	/**
	 * Paths are asset-relative, as in AssetImageAdapter.
	 */
	public StickerListAdapter(Context context, String[] paths) {
		super(context, paths);
	}
}
