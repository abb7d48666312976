/*
 * Builds each exit-screen row from the stock ArrayAdapter view, which already puts names[position]
 * into R.id.label. It then sets the row's icon from exit.appIcons at the same position and the
 * label's typeface from the exit activity.
 */
package com.milanex.photogrid.grid;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.photogrid.instasize.R;

/**
 * Rows of the exit screen: the icon from exit.appIcons beside the name, in the screen's font.
 */
class MenuAdapter extends ArrayAdapter<String> {
	MenuAdapter(exit activity, Context context, String[] names) {
		super(context, R.layout.exit_row, R.id.label, names);
		this.activity = activity;
	}
	final exit activity;

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// names and exit.appIcons are read with the same index, so appIcons needs at least as many
		// entries as names.
		view = super.getView(position, view, parent);
		((ImageView) view.findViewById(R.id.icon)).setImageResource(exit.appIcons[position]);
		((TextView) view.findViewById(R.id.label)).setTypeface(activity.typeface);
		return view;
	}
}
