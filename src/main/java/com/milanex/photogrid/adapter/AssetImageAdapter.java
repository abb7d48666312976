package com.milanex.photogrid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.photogrid.instasize.R;

/**
 * List adapter showing one asset image per path through the image loader.
 */
public class AssetImageAdapter extends BaseAdapter {
	private Context context;
	private String[] paths;

	public AssetImageAdapter(Context context, String[] paths) {
		this.context = context;
		this.paths = paths;
	}

	@Override
	public int getCount() {
		return paths.length;
	}

	@Override
	public Object getItem(int position) {
		return paths[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// A recycled cell is reused as it is, and only a null view is inflated; parent is passed
		// for layout params but the new view is not attached to it.
		if (view == null)
			view = LayoutInflater.from(context).inflate(R.layout.gridview_item, parent, false);
		ImageLoader.getInstance().displayImage("assets://" + paths[position], (ImageView) view.findViewById(R.id.ivIcon));
		return view;
	}
}
