/*
 * Accepts clicks and does nothing, so a view using it absorbs taps without any effect.
 */
package com.milanex.photogrid.grid;

import android.view.View;

class NoOpClickListener implements View.OnClickListener{
    NoOpClickListener(CollegeActivity activity){this.  activity=activity;}
	 final CollegeActivity activity;
	@Override
	public void onClick(View v) {
		
	}
}
