package com.milanex.photogrid.adapter;

import android.content.Context;

/**
 * Shows its asset images as AssetImageAdapter does.
 */
public class CategoryAdapter extends AssetImageAdapter {
	/**
	 * Paths are asset-relative, as in AssetImageAdapter.
	 */
	public CategoryAdapter(Context context, String[] paths) {
		super(context, paths);
	}
}
