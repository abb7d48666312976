/*
 * Keeps the editor's sticker state in step with one sticker's callbacks. Deletion removes the
 * sticker from both the stickerViews list and mainLayout. Selection moves the in-edit state from
 * the previous selectedSticker to the new one.
 */
package com.milanex.photogrid.grid;

import com.milanex.photogrid.sticker.StickerListener;
import com.milanex.photogrid.sticker.StickerView;

class StickerEditListener implements StickerListener{
    StickerEditListener(CollegeActivity activity,StickerView sticker){
     this. activity=activity;
  this. sticker=sticker;}
	 final CollegeActivity activity;
	final  StickerView sticker;

	@Override
	public void onDelete() {
		activity.stickerViews.remove(sticker);
		activity.mainLayout.removeView(sticker);
	}

	@Override
	public void onSelect(StickerView current) {
		// selectedSticker must be non-null here. The old sticker is turned off before the field
		// changes; otherwise it would stay in edit.
		activity.selectedSticker.setInEdit(false);
		activity.selectedSticker = current; 
		activity.selectedSticker.setInEdit(true);
	}

	@Override
	public void onIndexOf(StickerView current) {
		activity.stickerViews.indexOf(current);
	}
}
