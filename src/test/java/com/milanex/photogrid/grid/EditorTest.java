/*
 * Robolectric tests that drive the collage editor through its views and activity callbacks:
 * opening layouts, filling a cell from a picked file, rebuilding from the grid chooser, frames and
 * backgrounds, the gap slider, stickers, saving and the back key. Helpers open the editor with a
 * layout number, click views or pick list items by id, dispatch single-finger touches and render a
 * view to read one pixel. Each test builds its own editor, so no state carries over between tests.
 */
package com.milanex.photogrid.grid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.DocumentsContract;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.milanex.photogrid.collagemaker.GridActivity;
import com.milanex.photogrid.collagemaker.GridTest;
import com.milanex.photogrid.sticker.StickerView;
import com.photogrid.instasize.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
	/**
	 * Activity under test, replaced on each call to open.
	 */
	private CollegeActivity editor;

	/**
	 * setup runs create, start and resume, so views exist and are laid out when the test
	 * continues; "grid_item_no" chooses the layout, 0 to 69 in these tests.
	 */
	private void open(int layout) {
		editor = Robolectric.buildActivity(CollegeActivity.class, new Intent().putExtra("grid_item_no", layout)).setup().get();
	}

	private void click(int id) {
		editor.findViewById(id).performClick();
	}

	private void pick(int listId, int position) {
		AdapterView<?> list = (AdapterView<?>) editor.findViewById(listId);
		// A null view is enough because the listener gets the position and id; idling the main
		// looper runs whatever the click posted.
		list.performItemClick(null, position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static int pixelAt(View view, int x, int y) {
		// Renders the view into a bitmap of its laid-out size, so the view must already have
		// nonzero width and height.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap.getPixel(x, y);
	}

	private static boolean touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Sends a single-pointer event with no meta state through dispatchTouchEvent, so children
		// receive it as they would from the screen.
		return view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	private void pickPhoto(File file) {
		// Delivers a result as if the picker had answered request 99, the code the cell tap uses,
		// carrying a file URI.
		editor.onActivityResult(99, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
	}

	private void addSticker() {
		// Opens the sticker panel, picks the first category, then the first sticker in it.
		click(R.id.tvStick);
		pick(R.id.hlvCustomListone, 0);
		pick(R.id.hlvCustomListtwo, 0);
	}

	@Test
	public void opensWithTheChosenCollageLayout() {
		open(0);
		// Layout 0 has one cell view and no view2.
		assertNotNull(editor.findViewById(R.id.view1));
		assertNull(editor.findViewById(R.id.view2));
		open(69);
		// Layout 69 has at least nine cell views.
		assertNotNull(editor.findViewById(R.id.view9));
	}

	@Test
	public void cellTapPicksAPhotoThatShowsInThatCell() throws Exception {
		open(0);
		click(R.id.ivOne);
		// The cell tap starts a chooser for result 99 that wraps a get-content intent for any
		// image type.
		ShadowActivity.IntentForResult picker = shadowOf(editor).getNextStartedActivityForResult();
		assertEquals(99, picker.requestCode);
		Intent content = picker.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_GET_CONTENT, content.getAction());
		assertEquals("image/*", content.getType());

		File photo = File.createTempFile("photo", ".png");
		// A 40×30 solid red PNG is written to a temp file.
		Bitmap red = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		red.eraseColor(Color.RED);
		try (FileOutputStream out = new FileOutputStream(photo)) {
			red.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		pickPhoto(photo);
		View cell = editor.findViewById(R.id.photoSortrViewOne);
		// Pixel (20, 20) falls inside the photo once it has been scaled to cover the cell.
		assertEquals(Color.RED, pixelAt(cell, 20, 20));

		File broken = File.createTempFile("broken", ".png");
		// The empty file decodes to nothing, and the same pixel then reads dark grey, so the red
		// photo no longer shows.
		pickPhoto(broken);
		assertEquals(Color.DKGRAY, pixelAt(cell, 20, 20));

		// Document ids from a second volume, or Downloads ids that aren't numbers, give no path.
		String[][] documents = { { "com.android.externalstorage.documents", "1A2B-3C4D:DCIM/a.jpg" },
				{ "com.android.providers.downloads.documents", "msf:42" } };
		// Each authority is registered as a documents provider so its URI is handled as a
		// document; the red photo is loaded first, so a dark grey pixel shows the document URI
		// cleared it rather than being ignored.
		for (String[] document : documents) {
			ProviderInfo provider = new ProviderInfo();
			provider.packageName = editor.getPackageName();
			provider.name = document[0];
			provider.authority = document[0];
			shadowOf(editor.getPackageManager()).addOrUpdateProvider(provider);
			shadowOf(editor.getPackageManager()).addIntentFilterForProvider(new ComponentName(provider.packageName, provider.name),
					new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
			pickPhoto(photo);
			// The document URI is built from the authority and the id in the table.
			editor.onActivityResult(99, Activity.RESULT_OK, new Intent().setData(DocumentsContract.buildDocumentUri(document[0], document[1])));
			assertEquals(Color.DKGRAY, pixelAt(cell, 20, 20));
		}
	}

	@Test
	public void gridButtonRebuildsWithTheChosenLayoutAndLaterStickersShow() {
		open(0);
		click(R.id.tvGrid);
		// The grid button starts GridActivity for a result, with the chooser flag set.
		ShadowActivity.IntentForResult chooser = shadowOf(editor).getNextStartedActivityForResult();
		assertEquals(GridActivity.class.getName(), chooser.intent.getComponent().getClassName());
		assertTrue(chooser.intent.getBooleanExtra("show_chooser_from_grid_click", false));
		// Answers with layout 69 as the chooser would; the editor then shows that layout's cells.
		shadowOf(editor).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().putExtra("grid_item_no", 69));
		assertNotNull(editor.findViewById(R.id.view9));

		// The sticker category list has five entries.
		assertEquals(5, ((AdapterView<?>) editor.findViewById(R.id.hlvCustomListone)).getCount());
		addSticker();
		RelativeLayout main = (RelativeLayout) editor.findViewById(R.id.main);
		// The added sticker is a child of the main layout, which replaces the one built earlier.
		assertSame(main, editor.selectedSticker.getParent());
	}

	@Test
	public void frameAndBackgroundPickedFromTheirListsShow() throws Exception {
		open(0);
		click(R.id.tvFrame);
		shadowOf(Looper.getMainLooper()).idle();
		// First cell of the frame list, filled by the image loader.
		ImageView firstFrame = (ImageView) ((AdapterView<?>) editor.findViewById(R.id.hlvCustomList)).getChildAt(0);
		assertEquals(Color.rgb(204, 51, 51), GridTest.awaitImage(firstFrame).getPixel(0, 0));
		pick(R.id.hlvCustomList, 0);
		// The picked frame becomes ivFrame's background, with the same corner pixel as the list
		// cell.
		BitmapDrawable frame = (BitmapDrawable) editor.findViewById(R.id.ivFrame).getBackground();
		assertEquals(Color.rgb(204, 51, 51), frame.getBitmap().getPixel(0, 0));
		// Back closes the frame panel before the background button is used.
		editor.onBackPressed();
		click(R.id.tvBG);
		// Backgrounds are shown in the same list view; position 1 is picked here.
		pick(R.id.hlvCustomList, 1);
		BitmapDrawable background = (BitmapDrawable) editor.findViewById(R.id.llBackground).getBackground();
		assertEquals(Color.rgb(200, 230, 255), background.getBitmap().getPixel(0, 0));
	}

	@Test
	public void densitySliderSetsTheGapBetweenCells() {
		// Layout 8 has a fourth cell, whose margins are read below.
		open(8);
		click(R.id.tvShape);
		assertEquals(View.VISIBLE, editor.findViewById(R.id.rlSliderShapeView).getVisibility());
		((SeekBar) editor.findViewById(R.id.seekBarForDensity)).setProgress(40);
		// At progress 40, the fourth cell's left and bottom margins read 20.
		RelativeLayout.LayoutParams cell = (RelativeLayout.LayoutParams) editor.findViewById(R.id.photoSortrViewFour).getLayoutParams();
		assertEquals(20, cell.leftMargin);
		assertEquals(20, cell.bottomMargin);
	}

	@Test
	public void stickersAreAddedSelectedMovedAndDeleted() {
		open(69);
		click(R.id.tvStick);
		// Five sticker categories.
		assertEquals(5, ((AdapterView<?>) editor.findViewById(R.id.hlvCustomListone)).getAdapter().getCount());
		pick(R.id.hlvCustomListone, 0);
		// Picking a category shows the second list, with that category's stickers.
		assertEquals(View.VISIBLE, editor.findViewById(R.id.hlvCustomListtwo).getVisibility());
		pick(R.id.hlvCustomListtwo, 0);
		// Each pick from the second list adds a sticker and makes it the selected one.
		StickerView first = editor.selectedSticker;
		pick(R.id.hlvCustomListtwo, 1);
		StickerView second = editor.selectedSticker;
		assertEquals(2, editor.stickerViews.size());

		// Both sit at the centre, the second on top: drag it away, then touch the first.
		View main = editor.mainLayout;
		// At (160, 160) both stickers overlap and the second, added last, takes the touch, so the
		// down is consumed; the move drags it 100 px to the right.
		assertTrue(touch(main, MotionEvent.ACTION_DOWN, 160, 160));
		touch(main, MotionEvent.ACTION_MOVE, 260, 160);
		touch(main, MotionEvent.ACTION_UP, 260, 160);
		assertSame(second, editor.selectedSticker);
		// With the second sticker moved away, the same point now hits only the first.
		touch(main, MotionEvent.ACTION_DOWN, 160, 160);
		touch(main, MotionEvent.ACTION_UP, 160, 160);
		assertSame(first, editor.selectedSticker);

		// The 64 px sticker's delete handle is its top-left corner.
		touch(main, MotionEvent.ACTION_DOWN, 128, 128);
		// A touch on the delete handle makes the editor drop the sticker from its list and from
		// the layout.
		touch(main, MotionEvent.ACTION_UP, 128, 128);
		assertFalse(editor.stickerViews.contains(first));
		assertEquals(-1, editor.mainLayout.indexOfChild(first));

		// A touch away from every sticker reaches the first cell's picker.
		touch(main, MotionEvent.ACTION_DOWN, 80, 40);
		touch(main, MotionEvent.ACTION_UP, 80, 40);
		// Idling runs the work the touch posted before the picker request is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(99, shadowOf(editor).getNextStartedActivityForResult().requestCode);
	}

	@Test
	public void saveWritesAPngOfTheCollageWithItsStickersAndDoneOpensTheExitScreen() {
		// Runs AsyncTasks inline on the calling thread, so saving finishes inside this test.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		open(0);
		addSticker();
		// Two back presses close the sticker lists, as in the back test below, returning to the
		// bottom bar.
		editor.onBackPressed();
		editor.onBackPressed();
		click(R.id.ivSave);
		// The save button opens a dialog whose tvSave starts the save.
		ShadowDialog.getLatestDialog().findViewById(R.id.tvSave).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		// Exactly one file is written, to a "Photo Grid" folder on external storage.
		File[] saved = new File(Environment.getExternalStorageDirectory(), "Photo Grid").listFiles();
		assertEquals(1, saved.length);
		// The name is Frame_ and eight digits, then three two-digit groups, separated by
		// underscores, ending .png.
		assertTrue(saved[0].getName().matches("Frame_\\d{8}_\\d\\d_\\d\\d_\\d\\d\\.png"));
		Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
		// The saved picture is square.
		assertEquals(png.getWidth(), png.getHeight());
		// The centre pixel checks that the sticker, placed at the centre, is part of the saved
		// picture.
		assertEquals(Color.rgb(204, 20, 20), png.getPixel(png.getWidth() / 2, png.getHeight() / 2));

		// Done in the next dialog starts the exit activity and finishes the editor.
		ShadowDialog.getLatestDialog().findViewById(R.id.tvdone).performClick();
		assertEquals(exit.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
		assertTrue(editor.isFinishing());
	}

	@Test
	public void backWorksInLevelsAndTheLeaveDialogAnswers() {
		open(0);
		click(R.id.tvFrame);
		// Back from the frame panel hides its list and shows the bottom bar again.
		editor.onBackPressed();
		assertEquals(View.GONE, editor.findViewById(R.id.hlvCustomList).getVisibility());
		assertEquals(View.VISIBLE, editor.findViewById(R.id.bottom_bar).getVisibility());

		click(R.id.tvStick);
		// After a category opens the second list, back steps out one level at a time: list two,
		// then list one, then the bottom bar.
		pick(R.id.hlvCustomListone, 2);
		editor.onBackPressed();
		assertEquals(View.GONE, editor.findViewById(R.id.hlvCustomListtwo).getVisibility());
		assertEquals(View.VISIBLE, editor.findViewById(R.id.hlvCustomListone).getVisibility());
		editor.onBackPressed();
		assertEquals(View.VISIBLE, editor.findViewById(R.id.bottom_bar).getVisibility());

		// Back at the top level opens the leave dialog; "no" closes it and keeps the editor, and
		// "yes" finishes the editor.
		editor.onBackPressed();
		Dialog leave = ShadowDialog.getLatestDialog();
		leave.findViewById(R.id.tvno).performClick();
		assertFalse(leave.isShowing());
		assertFalse(editor.isFinishing());
		editor.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.tvyes).performClick();
		assertTrue(editor.isFinishing());
	}
}
