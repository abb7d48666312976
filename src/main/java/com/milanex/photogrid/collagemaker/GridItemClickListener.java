/*
 * Handles taps on frame cells in one of two ways, chosen by the activity's showChooserFromGrid
 * flag. Both ways pass the tapped position as grid_item_no.
 */
package com.milanex.photogrid.collagemaker;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.milanex.photogrid.grid.CollegeActivity;

class GridItemClickListener implements AdapterView.OnItemClickListener{
	GridItemClickListener(GridActivity activity){this . activity=activity;	}

	final GridActivity activity;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int gridItemClicked,long id) {
		if (!activity.showChooserFromGrid) {
			
			System.out.println("Call from start");
			Intent intent = new Intent(activity, CollegeActivity.class);
			intent.putExtra("grid_item_no", gridItemClicked);
			activity.startActivity(intent);
			
			// The editor is started first. The interstitial is shown only if one has finished
			// loading; otherwise the tap just opens the editor.
			if (activity.interstitialAd.isLoaded()) {
				activity.interstitialAd.show();
			}
		}
		else {
			System.out.println("Call from ChoosedFromClickGrid");
			Intent intent = new Intent();
			intent.putExtra("grid_item_no", gridItemClicked);
			// Hands the zero-based position back to the caller and closes the picker.
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
	}
}
