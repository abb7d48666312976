package com.milanex.photogrid.sticker;

/** Receives a sticker's delete, select and bring-to-index events. */
public interface StickerListener {
	/**
	 * Fired when the delete handle is touched. The view doesn't remove itself.
	 */
	void onDelete();

	void onSelect(StickerView sticker);

	/**
	 * Fired just before onSelect on a touch inside the sticker.
	 */
	void onIndexOf(StickerView sticker);
}
