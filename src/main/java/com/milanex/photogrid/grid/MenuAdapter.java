package com.milanex.photogrid.grid;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.photogrid.instasize.R;

/**
 * Rows of the exit screen: the icon from exit.frameDrawables beside the name, in the screen's font.
 */
class MenuAdapter extends BaseAdapter {
	MenuAdapter(exit activity, Context context, String[] names) {
		this.activity = activity;
		this.context = context;
		this.names = names;
	}
	final exit activity;
	final Context context;
	final String[] names;

	@Override
	public int getCount() {
		return names.length;
	}

	@Override
	public Object getItem(int position) {
		return names[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null)
			view = LayoutInflater.from(context).inflate(R.layout.exit_row, parent, false);
		((ImageView) view.findViewById(R.id.icon)).setImageResource(exit.frameDrawables[position]);
		TextView label = (TextView) view.findViewById(R.id.label);
		label.setText(names[position]);
		label.setTypeface(activity.typeface);
		return view;
	}
}
