/*
 * Supplies grid cells for a list of frames. Each cell is inflated once, and its ImageView is
 * cached in a FrameViewHolder stored as the view's tag, so recycled views reuse that holder. The
 * image shown is chosen from the cell's position rather than from the list item. It is loaded
 * through the shared ImageLoader from the college_frame asset folder.
 */
package com.milanex.photogrid.collagemaker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.photogrid.instasize.R;

import java.io.File;
import java.util.List;

public class FrameAdapter extends BaseAdapter {
	private Context context;
	private List frames;

	public FrameAdapter(Context context, List frameList) {
		this.context = context;
		this.frames = frameList;
	}

	@Override
	public int getCount() {
		return frames.size();
	}

	@Override
	public Object getItem(int position) {
		return frames.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		FrameViewHolder holder;
		// Only a fresh view needs inflating; a recycled one already carries its holder in its tag.
		if(view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.gridview_item, parent, false);
			holder = new FrameViewHolder();
			holder.image = ((ImageView) view.findViewById(R.id.ivIcon));
            view.setTag(holder);
        } else {
			holder = ((FrameViewHolder)view.getTag());
        }
        ImageLoader.getInstance().displayImage("assets://" + "college_frame" + File.separator + (position + 1) + ".png", holder.image);
        
        return view;
	}
}
