/*
 * Passes every progress value, whether from the user or set in code, to updatePhotoMargins; touch
 * start and stop are ignored.
 */
package com.milanex.photogrid.grid;

import android.widget.SeekBar;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener{
     SeekBarListener(CollegeActivity activity) {this . activity=activity;}
	 final CollegeActivity activity;

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		activity. updatePhotoMargins(progress);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}
}
