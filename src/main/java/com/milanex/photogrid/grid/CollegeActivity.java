/*
 * Builds a photo collage screen. An integer extra picks one of seventy cell layouts, which is
 * inflated into a stub inside a fixed main layout. The user then fills each cell, adds stickers,
 * and picks background or frame images from asset folders. A cell tap records its PhotoSortrView
 * in selectedPhotoView and opens an image chooser; onActivityResult resolves the returned Uri to a
 * file path, decodes a downsampled bitmap and hands it to that view. The is...Mode flags are the
 * shared state that decides which horizontal list is showing, what an item click does, and how
 * back and the save button unwind; each tool switch calls resetModeFlags before setting its own
 * flag. Choosing a new grid calls selectLayout again, which replaces the whole content view and
 * looks every view up afresh.
 */
package com.milanex.photogrid.grid;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.milanex.photogrid.adapter.AssetImageAdapter;
import com.milanex.photogrid.adapter.CategoryAdapter;
import com.milanex.photogrid.adapter.StickerListAdapter;
import com.milanex.photogrid.sticker.StickerView;
import com.milanex.photogrid.collagemaker.GridActivity;
import com.milanex.photogrid.widget.PhotoSortrView;
import com.milanex.photogrid.widget.SquareFrameLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.meetme.android.horizontallistview.HorizontalListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.photogrid.instasize.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Acts as its own click, touch, list-item and seek-bar listener; onClick and onItemClick branch on
 * the id of the view or list that fired.
 */
public class CollegeActivity extends Activity implements View.OnClickListener,
		View.OnTouchListener, AdapterView.OnItemClickListener, SeekBar.OnSeekBarChangeListener {
	Typeface typeface;
	SquareFrameLayout squareFrame;
	/**
	 * Layout inflated into the changeLayout stub. selectLayout sets it before initViews reads it,
	 * and an id outside 0 to 69 keeps the value already held.
	 */
	private int layoutResId = R.layout.one;
	/**
	 * Tap targets over the grid cells. Slots 0 to 8 hold the ImageViews of cells one to nine when
	 * the current layout has them, other slots stay null, and every loop over the array skips
	 * nulls.
	 */
	private ImageView[] photoViews = new ImageView[10];
	private ImageView frameImage;
	private ImageView backImage;
	private ImageView saveImage;
	private TextView removeStickerText;
	HorizontalListView mainList;
	HorizontalListView categoryList;
	HorizontalListView stickerList;

	RelativeLayout screenshotLayout;
	RelativeLayout shapeSliderLayout;

	/**
	 * Asset path lists, each filled by listAssetPaths on first use and reused afterwards; an index
	 * into one of these is the list position the user tapped.
	 */
	private String[] framePaths;
	private String[] bgPaths;
	private String[] stickerPaths;
	private String[] stickerGroup0Paths;
	private String[] stickerGroup1Paths;
	private String[] stickerGroup2Paths;
	private String[] stickerGroup3Paths;
	private String[] stickerGroup4Paths;
	private String[] categoryPaths;
	private int selectionIndex = 0;
	private LinearLayout bottomBar;
	private LinearLayout gridButton;
	private LinearLayout frameButton;
	private LinearLayout stickerButton;
	private LinearLayout shapeButton;
	private LinearLayout bgButton;
	private LinearLayout backgroundLayout;
	private TextView titleLabel;
	private TextView gridLabel0;
	private TextView gridLabel1;
	private TextView gridLabel2;
	private TextView gridLabel3;
	private ViewStub layoutStub;
	/**
	 * PhotoSortrView of the cell the user last tapped. onActivityResult puts the chosen image
	 * there, and nothing is loaded while it is null.
	 */
	private PhotoSortrView selectedPhotoView;
	private PhotoSortrView photoOne;
	private PhotoSortrView photoTwo;
	private PhotoSortrView photoThree;
	private PhotoSortrView photoFour;
	private PhotoSortrView photoFive;
	private PhotoSortrView photoSix;
	private PhotoSortrView photoSeven;
	private PhotoSortrView photoEight;
	private PhotoSortrView photoNine;
	private PhotoSortrView stickerView;
	private View gridCellOne;
	private View gridCellTwo;
	private View gridCellThree;
	private View gridCellFour;
	private View gridCellFive;
	private View gridCellSix;
	private View gridCellSeven;
	private View gridCellEight;
	private View gridCellNine;
	private String photoPath;
	private Uri cameraUri;
	int activeIndex = 0;
	/**
	 * Request codes that onActivityResult switches on to tell gallery, camera and grid-chooser
	 * results apart.
	 */
	private final int REQUEST_PICK = 99;
	private final int REQUEST_CAMERA = 888888;

	private final int REQUEST_GRID = 3;
	ShapeDrawable circleDrawable;
	private SeekBar densitySeekBar;
	private SeekBar shapeSeekBar;
	/**
	 * Mode flags. Each tool selection clears them with resetModeFlags and then sets a single one,
	 * and onBackPressed, the save button and onItemClick read them to decide what is open.
	 */
	private boolean isBgMode = false;
	boolean isGeneralMode = false;
	private boolean isShapeMode = false;
	private boolean isGridMode = false;
	private boolean isFrameMode = false;
	private boolean isStickerMode = false;
	private boolean isStickerGroup0Mode = false;
	private boolean isStickerGroup1Mode = false;
	private boolean isStickerGroup2Mode = false;
	private boolean isStickerGroup3Mode = false;
	private boolean isStickerGroup4Mode = false;
	/**
	 * Colour components used by onProgressChanged; they stay 0, giving black, unless assigned
	 * elsewhere.
	 */
	int red;
	int green;
	int blue;

	/**
	 * Layout params of each cell's PhotoSortrView, captured in initViews. They are null for cells
	 * no layout has supplied yet, which updatePhotoMargins uses to skip them.
	 */
	RelativeLayout.LayoutParams photoOneParams;
	RelativeLayout.LayoutParams photoTwoParams;
	RelativeLayout.LayoutParams photoThreeParams;
	RelativeLayout.LayoutParams photoFourParams;
	RelativeLayout.LayoutParams photoFiveParams;
	RelativeLayout.LayoutParams photoSixParams;
	RelativeLayout.LayoutParams photoSevenParams;
	RelativeLayout.LayoutParams photoEightParams;
	RelativeLayout.LayoutParams photoNineParams;
	InterstitialAd interstitialAd;
	boolean isShareMode;
	StickerView selectedSticker;
	/**
	 * Every sticker added through addSticker, in order of creation.
	 */
	ArrayList stickerViews;
	RelativeLayout mainLayout;
	/**
	 * Most recently created activity. onDestroy clears it only if it still points at that same
	 * activity, so destroying an older one after a newer one started keeps the newer reference.
	 */
	static CollegeActivity instance;
	GradientDrawable gradientDrawable = new GradientDrawable();
	ArrayList itemList = new ArrayList();

	/**
	 * Builds the content view first through selectLayout, using grid_item_no with 0 as the
	 * default. It then sets up the interstitial ad: the unit id and listener are set before
	 * loadInterstitialAd so the request goes to that unit. The sticker list is created last;
	 * stickers are only added from onItemClick after user input, so it exists by then.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		int selectedID = intent.getIntExtra("grid_item_no", 0);
		selectLayout(selectedID);
		interstitialAd = new InterstitialAd(this);
		instance = this;

		interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		interstitialAd.setAdListener(new CollegeAdListener(this));

		loadInterstitialAd();

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		stickerViews = new ArrayList();

	}

	@Override
	protected void onDestroy() {
		if (instance == this)
			instance = null;
		super.onDestroy();
	}

	/**
	 * Picks a power-of-two downsampling factor from bounds already read into options. The target
	 * width is the screen width for the current orientation divided by 1.5, and the target height
	 * is that width divided by 1.5 again. Example on a 1080x1920 portrait screen: targets 720 and
	 * 480; a 4000x3000 image gives halves 2000 and 1500, the factor goes 1, 2, 4 and stops because
	 * 1500/4 = 375 is not above 480, so it returns 4 and the decode is 1000x750.
	 */
	private int calculateInSampleSize(Options options) {
		int in_sample_size = 1;
		Resources r = getResources();
		DisplayMetrics metrics = r.getDisplayMetrics();
		int width;
		int height;

		// In landscape the width is the longer screen side and in portrait the shorter, whichever
		// way round the metrics report them.
		if (r.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
			width = Math.max(metrics.widthPixels, metrics.heightPixels);
		else
			width = Math.min(metrics.widthPixels, metrics.heightPixels);

		if (r.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
			height = Math.min(metrics.widthPixels, metrics.heightPixels);
		else
			height = Math.max(metrics.widthPixels, metrics.heightPixels);

		int request_width = (int) (width / 1.5);
		int request_height = (int) (request_width / 1.5);

		width = options.outWidth;
		height = options.outHeight;

		// Images already within both targets keep factor 1. The loop stops as soon as either
		// halved side, divided by the factor, is no longer above its target, so a long thin image
		// is reduced only as far as its shorter overshoot allows.
		if (height > request_height || width > request_width) {

			int half_height = height / 2;

			int half_width = width / 2;

			while ((half_height / in_sample_size) > request_height
					&& (half_width / in_sample_size) > request_width) {

				in_sample_size *= 2;

			}

		}

		return in_sample_size;
	}

	/**
	 * Decodes a downsampled bitmap in two passes: a bounds-only pass fills outWidth and outHeight
	 * for calculateInSampleSize, then the real decode uses that factor. The camera branch reads
	 * the file at photoPath rather than the Uri argument. The other branch decodes the string form
	 * of the Uri as a file path. Any exception is printed and null is returned, which is what
	 * callers get for a missing or undecodable file.
	 */
	private Bitmap loadBitmap(Uri imageUri, boolean isCameraImage) {
		Options options;
		Bitmap bitmap = null;
		try {

			options = new Options();
			options.inJustDecodeBounds = true;

			if (isCameraImage) {
				// With inJustDecodeBounds set, this call only fills options and returns no pixels,
				// so the second decode supplies the bitmap.
				Bitmap photoBmp = BitmapFactory.decodeFile(photoPath, options);
				options.inSampleSize = calculateInSampleSize(options);
				options.inJustDecodeBounds = false;
				photoBmp = BitmapFactory.decodeFile(photoPath, options);

				// Turn the camera photo upright from its EXIF orientation and write it back
				ExifInterface exif = new ExifInterface(photoPath);
				String orientString = exif
						.getAttribute(ExifInterface.TAG_ORIENTATION);
				// A missing orientation tag counts as normal, giving no rotation. Tags other than
				// the three rotations checked below, such as mirrored ones, also leave the angle
				// at 0.
				int orientation = orientString != null ? Integer
						.parseInt(orientString) : ExifInterface.ORIENTATION_NORMAL;

				int rotationAngle = 0;
				if (orientation == ExifInterface.ORIENTATION_ROTATE_90)
					rotationAngle = 90;
				if (orientation == ExifInterface.ORIENTATION_ROTATE_180)
					rotationAngle = 180;
				if (orientation == ExifInterface.ORIENTATION_ROTATE_270)
					rotationAngle = 270;

				System.out.println("ROTATION ANGLE  =   " + rotationAngle);

				Matrix matrix = new Matrix();
				// Rotation is about the bitmap centre. createBitmap with a rotating matrix returns
				// a new bitmap whose bounds fit the turned image, so a 90 degree turn swaps width
				// and height.
				matrix.setRotate(rotationAngle, (float) photoBmp.getWidth() / 2,
						(float) photoBmp.getHeight() / 2);
				bitmap = Bitmap.createBitmap(photoBmp, 0, 0, options.outWidth, options.outHeight,
						matrix, true);

				FileOutputStream photoOutputStream = null;
				// The upright result overwrites the file at photoPath as a quality-90 JPEG, so
				// later reads of that file get the rotated pixels. A write failure is only
				// printed, and the in-memory bitmap is still returned.
				try {
					photoOutputStream = new FileOutputStream(photoPath);
					bitmap
							.compress(Bitmap.CompressFormat.JPEG, 90,
									photoOutputStream);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (photoOutputStream != null)
						try {
							photoOutputStream.close();
						} catch (IOException e) {

							e.printStackTrace();
						}
				}
			} else {

				// Same two-pass decode. A Uri made with Uri.parse from a plain path prints back as
				// that path, which is what decodeFile needs.
				BitmapFactory.decodeFile(imageUri + "", options);
				options.inSampleSize = calculateInSampleSize(options);
				options.inJustDecodeBounds = false;
				bitmap = BitmapFactory.decodeFile(imageUri + "", options);
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * Maps the chooser position 0 to 69 to one of seventy cell layouts, then rebuilds the screen.
	 * setContentView gives a fresh view tree with an uninflated stub, initViews inflates the
	 * chosen layout into it and rewires listeners, and the sticker category list is refilled. It
	 * runs from onCreate and again after a new grid is picked. The main layout that stickers are
	 * added to is looked up again here each time.
	 */
	private void selectLayout(int selectedID) {

		System.out.println("Selected ID is : - " + selectedID);
		switch (selectedID) {
		case 0:
			layoutResId = R.layout.one;
			break;
		case 1:
			layoutResId = R.layout.two;
			break;
		case 2:
			layoutResId = R.layout.three;
			break;
		case 3:
			layoutResId = R.layout.four;
			break;
		case 4:
			layoutResId = R.layout.five;
			break;
		case 5:
			layoutResId = R.layout.six;
			break;
		case 6:
			layoutResId = R.layout.seven;
			break;
		case 7:
			layoutResId = R.layout.eight;
			break;
		case 8:
			layoutResId = R.layout.nine;
			break;
		case 9:
			layoutResId = R.layout.ten;
			break;
		case 10:
			layoutResId = R.layout.eleven;
			break;
		case 11:
			layoutResId = R.layout.twelve;
			break;
		case 12:
			layoutResId = R.layout.thrteen;
			break;
		case 13:
			layoutResId = R.layout.fourteen;
			break;
		case 14:
			layoutResId = R.layout.fifteen;
			break;
		case 15:
			layoutResId = R.layout.sixteen;
			break;
		case 16:
			layoutResId = R.layout.seventeen;
			break;
		case 17:
			layoutResId = R.layout.eighteen;
			break;
		case 18:
			layoutResId = R.layout.nineteen;
			break;
		case 19:
			layoutResId = R.layout.tweenty;
			break;
		case 20:
			layoutResId = R.layout.tweenty_one;
			break;
		case 21:
			layoutResId = R.layout.tweenty_two;
			break;
		case 22:
			layoutResId = R.layout.twenty_three;
			break;
		case 23:
			layoutResId = R.layout.twenty_four;
			break;
		case 24:
			layoutResId = R.layout.twenty_five;
			break;
		case 25:
			layoutResId = R.layout.twenty_six;
			break;
		case 26:
			layoutResId = R.layout.twenty_seven;
			break;
		case 27:
			layoutResId = R.layout.twenty_eight;
			break;
		case 28:
			layoutResId = R.layout.twenty_nine;
			break;
		case 29:
			layoutResId = R.layout.thirty;
			break;
		case 30:
			layoutResId = R.layout.thirty_one;
			break;
		case 31:
			layoutResId = R.layout.thirty_two;
			break;
		case 32:
			layoutResId = R.layout.thirty_three;
			break;
		case 33:
			layoutResId = R.layout.thirty_four;
			break;
		case 34:
			layoutResId = R.layout.thirty_five;
			break;
		case 35:
			layoutResId = R.layout.thirty_six;
			break;
		case 36:
			layoutResId = R.layout.thirty_seven;
			break;
		case 37:
			layoutResId = R.layout.thirty_eight;
			break;
		case 38:
			layoutResId = R.layout.thirty_nine;
			break;
		case 39:
			layoutResId = R.layout.fourty;
			break;
		case 40:
			layoutResId = R.layout.fourty_one;
			break;
		case 41:
			layoutResId = R.layout.fourty_two;
			break;
		case 42:
			layoutResId = R.layout.fourty_three;
			break;
		case 43:
			layoutResId = R.layout.fourty_four;
			break;
		case 44:
			layoutResId = R.layout.fourty_five;
			break;
		case 45:
			layoutResId = R.layout.fourty_six;
			break;
		case 46:
			layoutResId = R.layout.fourty_seven;
			break;
		case 47:
			layoutResId = R.layout.fourty_eight;
			break;
		case 48:
			layoutResId = R.layout.fourty_nine;
			break;
		case 49:
			layoutResId = R.layout.fifty;
			break;
		case 50:
			layoutResId = R.layout.fifty_one;
			break;
		case 51:
			layoutResId = R.layout.fifty_two;
			break;
		case 52:
			layoutResId = R.layout.fifty_three;
			break;
		case 53:
			layoutResId = R.layout.fifty_four;
			break;
		case 54:
			layoutResId = R.layout.fifty_five;
			break;
		case 55:
			layoutResId = R.layout.fifty_six;
			break;
		case 56:
			layoutResId = R.layout.fifty_seven;
			break;
		case 57:
			layoutResId = R.layout.fifty_eight;
			break;
		case 58:
			layoutResId = R.layout.fifty_nine;
			break;
		case 59:
			layoutResId = R.layout.sixty;
			break;
		case 60:
			layoutResId = R.layout.sixty_one;
			break;
		case 61:
			layoutResId = R.layout.sixty_two;
			break;
		case 62:
			layoutResId = R.layout.sixty_three;
			break;
		case 63:
			layoutResId = R.layout.sixty_four;
			break;
		case 64:
			layoutResId = R.layout.sixty_five;
			break;
		case 65:
			layoutResId = R.layout.sixty_six;
			break;
		case 66:
			layoutResId = R.layout.sixty_seven;
			break;
		case 67:
			layoutResId = R.layout.sixty_eight;
			break;
		case 68:
			layoutResId = R.layout.sixty_nine;
			break;
		case 69:
			layoutResId = R.layout.seventy;
			break;
		}
		setContentView(R.layout.college_main);
		initViews();
		mainLayout = (RelativeLayout) findViewById(R.id.main);
		// Category entries are the image files under the sticker_main asset folder; their list
		// positions are the cases handled for hlvCustomListone in onItemClick.
		categoryPaths = listAssetPaths("sticker_main");
		categoryList.setAdapter(new CategoryAdapter(this, categoryPaths));

	}

	/**
	 * Wraps the bitmap in a new StickerView sized to fill mainLayout, records it in stickerViews
	 * and makes it the selected sticker. The edit listener receives both this activity and the new
	 * view. A null bitmap from a failed asset load is passed on unchanged.
	 */
	private void addSticker(Bitmap stickerBitmap) {

		StickerView stickerView = new StickerView(this);

		stickerView.setBitmap(stickerBitmap);
		stickerView.setOperationListener(new StickerEditListener(this,
				stickerView));
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		mainLayout.addView(stickerView, lp);
		stickerViews.add(stickerView);
		setSelectedSticker(stickerView);
	}

	/**
	 * Moves edit state to the given sticker. The previous one leaves edit first, so only the
	 * latest selection is in edit mode. The argument must not be null.
	 */
	private void setSelectedSticker(StickerView stickerView) {
		if (selectedSticker != null) {
			selectedSticker.setInEdit(false);
		}
		selectedSticker = stickerView;
		selectedSticker.setInEdit(true);
	}

	/**
	 * Looks up every view of the freshly set content view and wires listeners. It must follow
	 * setContentView, because a ViewStub can be inflated only once and this method finds the stub
	 * again in the new tree. Views a layout lacks come back null and are skipped, so the cell
	 * fields and params for missing cells keep whatever they already held. It ends by setting the
	 * cell spacing through the density bar.
	 */
	private void initViews() {
		squareFrame = (SquareFrameLayout) findViewById(R.id.squareFrameLayout);
		layoutStub = (ViewStub) findViewById(R.id.changeLayout);
		layoutStub.setLayoutResource(layoutResId);

		// Inflating replaces the stub with the chosen layout and returns its root. llBackground is
		// searched in that root, so the background belongs to the grid layout, not to the outer
		// screen.
		View layoutView = layoutStub.inflate();

		circleDrawable = new ShapeDrawable(new OvalShape());

		backgroundLayout = (LinearLayout) layoutView
				.findViewById(R.id.llBackground);

		categoryList = (HorizontalListView) findViewById(R.id.hlvCustomListone);
		stickerList = (HorizontalListView) findViewById(R.id.hlvCustomListtwo);
		stickerView = (PhotoSortrView) findViewById(R.id.photoSorterStickerView);

		screenshotLayout = (RelativeLayout) findViewById(R.id.rlScreenShot);
		shapeSliderLayout = (RelativeLayout) findViewById(R.id.rlSliderShapeView);
		mainList = (HorizontalListView) findViewById(R.id.hlvCustomList);
		bottomBar = (LinearLayout) findViewById(R.id.bottom_bar);
		saveImage = (ImageView) findViewById(R.id.ivSave);
		backImage = (ImageView) findViewById(R.id.ivBack);
		gridButton = (LinearLayout) findViewById(R.id.tvGrid);
		stickerButton = (LinearLayout) findViewById(R.id.tvStick);
		shapeButton = (LinearLayout) findViewById(R.id.tvShape);
		bgButton = (LinearLayout) findViewById(R.id.tvBG);
		frameButton = (LinearLayout) findViewById(R.id.tvFrame);

		// The semibold font is loaded from assets on each initViews call and shared by the labels
		// here and by both dialogs.
		typeface = Typeface.createFromAsset(getAssets(),
				"fonts/open-sans.semibold.ttf");

		titleLabel = (TextView) findViewById(R.id.textView6);
		titleLabel.setTypeface(typeface);

		gridLabel0 = (TextView) findViewById(R.id.gridtext);
		gridLabel1 = (TextView) findViewById(R.id.gridtext1);
		gridLabel2 = (TextView) findViewById(R.id.gridtext2);
		gridLabel3 = (TextView) findViewById(R.id.gridtext3);

		gridLabel0.setTypeface(typeface);
		gridLabel1.setTypeface(typeface);
		gridLabel2.setTypeface(typeface);
		gridLabel3.setTypeface(typeface);

		gridCellOne = findViewById(R.id.view1);
		gridCellTwo = findViewById(R.id.view2);
		gridCellThree = findViewById(R.id.view3);
		gridCellFour = findViewById(R.id.view4);
		gridCellFive = findViewById(R.id.view5);
		gridCellSix = findViewById(R.id.view6);
		gridCellSeven = findViewById(R.id.view7);
		gridCellEight = findViewById(R.id.view8);
		gridCellNine = findViewById(R.id.view9);
		removeStickerText = (TextView) findViewById(R.id.ivRemoveSticker);
		frameImage = (ImageView) findViewById(R.id.ivFrame);

		// The remove text gets its own listener rather than this activity's onClick, which has no
		// case for its id.
		removeStickerText.setOnClickListener(new NoOpClickListener(this));

		densitySeekBar = (SeekBar) findViewById(R.id.seekBarForDensity);
		shapeSeekBar = (SeekBar) findViewById(R.id.seekBarForShape);
		densitySeekBar.setProgress(10);

		// Each cell block runs only when the layout contains that cell. The PhotoSortrView gets a
		// dark grey placeholder colour, its params are kept for updatePhotoMargins, and the
		// overlaid ImageView goes into the matching photoViews slot.
		if (gridCellOne != null) {
			photoOne = (PhotoSortrView) gridCellOne
					.findViewById(R.id.photoSortrViewOne);
			photoOne.setBackgroundColor(Color.DKGRAY);
			photoOneParams = (RelativeLayout.LayoutParams) photoOne
					.getLayoutParams();
			photoViews[0] = (ImageView) gridCellOne.findViewById(R.id.ivOne);
		}
		if (gridCellTwo != null) {
			photoTwo = (PhotoSortrView) gridCellTwo
					.findViewById(R.id.photoSortrViewTwo);
			photoTwo.setBackgroundColor(Color.DKGRAY);
			photoTwoParams = (RelativeLayout.LayoutParams) photoTwo
					.getLayoutParams();
			photoViews[1] = (ImageView) gridCellTwo.findViewById(R.id.ivTwo);
		}
		if (gridCellThree != null) {
			photoThree = (PhotoSortrView) gridCellThree
					.findViewById(R.id.photoSortrViewThree);
			photoThree.setBackgroundColor(Color.DKGRAY);
			photoThreeParams = (RelativeLayout.LayoutParams) photoThree
					.getLayoutParams();
			photoViews[2] = (ImageView) gridCellThree.findViewById(R.id.ivThree);
		}
		if (gridCellFour != null) {
			photoFour = (PhotoSortrView) gridCellFour
					.findViewById(R.id.photoSortrViewFour);
			photoFour.setBackgroundColor(Color.DKGRAY);
			photoFourParams = (RelativeLayout.LayoutParams) photoFour
					.getLayoutParams();
			photoViews[3] = (ImageView) gridCellFour.findViewById(R.id.ivFour);
		}
		if (gridCellFive != null) {
			photoFive = (PhotoSortrView) gridCellFive
					.findViewById(R.id.photoSortrViewFive);
			photoFive.setBackgroundColor(Color.DKGRAY);
			photoFiveParams = (RelativeLayout.LayoutParams) photoFive
					.getLayoutParams();
			photoViews[4] = (ImageView) gridCellFive.findViewById(R.id.ivFive);
		}
		if (gridCellSix != null) {
			photoSix = (PhotoSortrView) gridCellSix
					.findViewById(R.id.photoSortrViewSix);
			photoSix.setBackgroundColor(Color.DKGRAY);
			photoSixParams = (RelativeLayout.LayoutParams) photoSix
					.getLayoutParams();
			photoViews[5] = (ImageView) gridCellSix.findViewById(R.id.ivSix);
		}
		if (gridCellSeven != null) {
			photoSeven = (PhotoSortrView) gridCellSeven
					.findViewById(R.id.photoSortrViewSeven);
			photoSeven.setBackgroundColor(Color.DKGRAY);
			photoSevenParams = (RelativeLayout.LayoutParams) photoSeven
					.getLayoutParams();
			photoViews[6] = (ImageView) gridCellSeven.findViewById(R.id.ivSeven);
		}
		if (gridCellEight != null) {
			photoEight = (PhotoSortrView) gridCellEight
					.findViewById(R.id.photoSortrViewEight);
			photoEight.setBackgroundColor(Color.DKGRAY);
			photoEightParams = (RelativeLayout.LayoutParams) photoEight
					.getLayoutParams();
			photoViews[7] = (ImageView) gridCellEight.findViewById(R.id.ivEight);
		}
		if (gridCellNine != null) {
			photoNine = (PhotoSortrView) gridCellNine
					.findViewById(R.id.photoSortrViewNine);
			photoNine.setBackgroundColor(Color.DKGRAY);
			photoNineParams = (RelativeLayout.LayoutParams) photoNine
					.getLayoutParams();
			photoViews[8] = (ImageView) gridCellNine.findViewById(R.id.ivNine);
		}

		backImage.setOnClickListener(this);
		for (int i = 0; i < photoViews.length; i++) {
			if (photoViews[i] != null)
				photoViews[i].setOnClickListener(this);
		}
		if (gridButton != null)
			gridButton.setOnClickListener(this);
		if (frameButton != null)
			frameButton.setOnClickListener(this);
		if (bgButton != null)
			bgButton.setOnClickListener(this);
		if (shapeButton != null)
			shapeButton.setOnClickListener(this);
		if (stickerButton != null)
			stickerButton.setOnClickListener(this);
		if (categoryList != null)
			categoryList.setOnItemClickListener(this);
		if (stickerList != null)
			stickerList.setOnItemClickListener(this);
		if (mainList != null)
			mainList.setOnItemClickListener(this);
		if (saveImage != null)
			saveImage.setOnClickListener(this);
		// Progress and max are set before the change listener is attached, so these calls do not
		// reach it; updatePhotoMargins(10) applies the same starting spacing directly.
		if (densitySeekBar != null) {
			densitySeekBar.incrementProgressBy(10);
			densitySeekBar.setProgress(10);
			densitySeekBar.setMax(100);
			updatePhotoMargins(10);
			densitySeekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
		}

	}

	/**
	 * Sets each cell's PhotoSortrView to fill its cell with margin/2 on each side, so two
	 * neighbouring cells together leave margin pixels between them. Integer division drops odd
	 * remainders: margin 25 gives 12 per side and a 24 pixel gap, and 0 removes the gap. Cells
	 * whose params are null are skipped. Width and height are reset to MATCH_PARENT each time, so
	 * the margins rather than fixed sizes set the inset.
	 */
	void updatePhotoMargins(int margin) {

		if (photoOneParams != null) {
			photoOneParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
			photoOneParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
			photoOneParams.setMargins(margin / 2, margin / 2, margin / 2,
					margin / 2);
			// setLayoutParams requests a new layout, which is what moves the cell; the extra
			// invalidate only redraws this first cell.
			photoOne.setLayoutParams(photoOneParams);
			photoOne.invalidate();
		}
		if (photoTwoParams != null) {

			photoTwoParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
			photoTwoParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
			photoTwoParams.setMargins(margin / 2, margin / 2, margin / 2,
					margin / 2);
			photoTwo.setLayoutParams(photoTwoParams);
		}
		if (photoThreeParams != null) {

			photoThreeParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
			photoThreeParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
			photoThreeParams.setMargins(margin / 2, margin / 2, margin / 2,
					margin / 2);
			photoThree.setLayoutParams(photoThreeParams);
		}
		if (photoFourParams != null) {

			photoFourParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
			photoFourParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
			photoFourParams.setMargins(margin / 2, margin / 2, margin / 2,
					margin / 2);
			photoFour.setLayoutParams(photoFourParams);
		}
		if (photoFiveParams != null) {
			photoFiveParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
			photoFiveParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
			photoFiveParams.setMargins(margin / 2, margin / 2, margin / 2,
					margin / 2);
			photoFive.setLayoutParams(photoFiveParams);
		}
		if (photoSixParams != null) {
			photoSixParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
			photoSixParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
			photoSixParams.setMargins(margin / 2, margin / 2, margin / 2,
					margin / 2);
			photoSix.setLayoutParams(photoSixParams);
		}
		if (photoSevenParams != null) {
			photoSevenParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
			photoSevenParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
			photoSevenParams.setMargins(margin / 2, margin / 2, margin / 2,
					margin / 2);
			photoSeven.setLayoutParams(photoSevenParams);
		}
		if (photoEightParams != null) {
			photoEightParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
			photoEightParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
			photoEightParams.setMargins(margin / 2, margin / 2, margin / 2,
					margin / 2);
			photoEight.setLayoutParams(photoEightParams);
		}
		if (photoNineParams != null) {
			photoNineParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
			photoNineParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
			photoNineParams.setMargins(margin / 2, margin / 2, margin / 2,
					margin / 2);
			photoNine.setLayoutParams(photoNineParams);
		}
	}

	/**
	 * Shows the shared bottom list and fills it for whichever of frame, sticker or background mode
	 * is set. Each mode keeps its own cached array, so the asset folder is listed only on that
	 * mode's first call and later path arguments are not used. With none of the three flags set,
	 * the list becomes visible with whatever adapter it already had.
	 */
	private void loadMainList(String path) {

		mainList.setVisibility(View.VISIBLE);
		if (isFrameMode) {

			if (framePaths == null) {
				framePaths = listAssetPaths(path);

			}

			mainList.setAdapter(new AssetImageAdapter(this, framePaths));
		} else if (isStickerMode) {

			if (stickerPaths == null) {
				stickerPaths = listAssetPaths(path);
			}

			mainList.setAdapter(new AssetImageAdapter(this, stickerPaths));
		} else if (isBgMode) {

			if (bgPaths == null) {
				bgPaths = listAssetPaths(path);
			}

			mainList.setAdapter(new AssetImageAdapter(this, bgPaths));
		}

	}

	/**
	 * Returns an array as long as the asset folder listing. It holds folder/name for names
	 * containing .png or .jpg and null for all others, so indexes stay aligned with the listing.
	 * Any failure is printed and yields null. Example: folder bg listing a.png and readme gives
	 * bg/a.png and null.
	 */
	private String[] listAssetPaths(String path) {
		String files[] = null;
		String[] temp;
		try {
			files = getResources().getAssets().list(path);
			temp = new String[files.length];
			if (files != null) {
				for (int i = 0; i < files.length; i++) {
					if (files[i].contains(".png") || files[i].contains(".jpg"))
						temp[i] = path + File.separator + files[i];
					Log.d("", files[i]);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return temp;
	}

	/**
	 * Each of these four checks compares the Uri authority with one provider's fixed authority
	 * string. A Uri without an authority yields false, because equals on the literal returns false
	 * for null.
	 */
	public static boolean isExternalStorageUri(Uri uri) {

		return "com.android.externalstorage.documents".equals(uri.getAuthority());

	}

	public static boolean isDownloadsUri(Uri uri) {

		return "com.android.providers.downloads.documents".equals(uri
				.getAuthority());

	}

	public static boolean isMediaUri(Uri uri) {

		return "com.android.providers.media.documents".equals(uri
				.getAuthority());

	}

	public static boolean isGooglePhotosUri(Uri uri) {

		return "com.google.android.apps.photos.content".equals(uri
				.getAuthority());

	}

	/**
	 * Turns a picker Uri into a file system path, or returns null. Document Uris on KitKat and
	 * later are split by provider. External storage ids of the form type:relative path resolve
	 * only for the primary volume. Downloads ids are appended to the public downloads Uri. Media
	 * ids of the form type:number are looked up by _id in the images, video or audio table. Other
	 * content Uris go to queryDataColumn, except the photos authority, whose last path segment is
	 * returned as is; file Uris return their path.
	 */
	private String resolveFilePath(Uri contentUri) {

		String filePath = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(this, contentUri)) {

			if (isExternalStorageUri(contentUri)) {

				final String docId = DocumentsContract.getDocumentId(contentUri);

				final String[] split = docId.split(":");
				final String type = split[0];

				if ("primary".equalsIgnoreCase(type)) {

					// Example: docId primary:DCIM/a.jpg gives the external storage directory plus
					// /DCIM/a.jpg; any other volume name leaves filePath null.
					filePath = Environment.getExternalStorageDirectory() + "/" + split[1];

				}

			} else if (isDownloadsUri(contentUri)) {

				final String id = DocumentsContract.getDocumentId(contentUri);

				// Numeric Downloads document ids are appended to the public downloads Uri. Other ids,
				// such as "msf:42" on recent Android versions, leave the path null.
				try {
					final Uri contentDocUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));

					filePath = queryDataColumn(contentDocUri, null, null);
				} catch (NumberFormatException e) {

				}

			} else if (isMediaUri(contentUri)) {

				final String docId = DocumentsContract.getDocumentId(contentUri);

				final String[] split = docId.split(":");
				final String type = split[0];

				Uri contentDocUri = null;

				if ("image".equals(type)) {

					contentDocUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

				} else if ("video".equals(type)) {

					contentDocUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

				} else if ("audio".equals(type)) {

					contentDocUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

				}

				final String selection = "_id=?";

				// The part after the colon is the row id bound to _id; for image:42 the query
				// matches row 42 of the images table.
				final String[] selectionArgs = new String[] { split[1] };

				filePath = queryDataColumn(contentDocUri, selection, selectionArgs);

			}
		} else if ("content".equalsIgnoreCase(contentUri.getScheme())) {

			if (isGooglePhotosUri(contentUri)) {

				filePath = contentUri.getLastPathSegment();

			} else {

				filePath = queryDataColumn(contentUri, null, null);

			}
		} else if ("file".equalsIgnoreCase(contentUri.getScheme())) {

			filePath = contentUri.getPath();

		}
		return filePath;
	}

	/**
	 * Marks that a tool panel is open; the save icon shows ok until back or save restores
	 * menu_action.
	 */
	private void showOkIcon() {

		saveImage.setImageResource(R.drawable.ok);
	}

	/**
	 * Clears every mode flag except isShareMode. Callers set their own flag right after, and the
	 * save button calls it only after reading the flags.
	 */
	final void resetModeFlags() {
		isBgMode = false;
		isFrameMode = false;
		isStickerMode = false;
		isGridMode = false;
		isShapeMode = false;
		isGeneralMode = false;
		isStickerGroup2Mode = false;
		isStickerGroup1Mode = false;
		isStickerGroup3Mode = false;
		isStickerGroup4Mode = false;
		isStickerGroup0Mode = false;
	}

	/**
	 * Asks for any image through a chooser. The answer comes back to onActivityResult under
	 * REQUEST_PICK, so selectedPhotoView has to be set before this call, as onClick does.
	 */
	private void openGalleryPicker() {
		Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
		photoPickerIntent.setType("image/*");
		photoPickerIntent = Intent.createChooser(photoPickerIntent,
				"Choose a Picture");
		startActivityForResult(photoPickerIntent, REQUEST_PICK);
	}

	/**
	 * Loads an ad with a default request into interstitialAd, which onCreate has already given its
	 * unit id and listener.
	 */
	final void loadInterstitialAd() {
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}

	/**
	 * Renders the view into a new ARGB_8888 bitmap of its current size: the background drawable
	 * first, or transparent when there is none, then the view itself. The view must already be
	 * laid out, because a zero width or height makes createBitmap throw. At 4 bytes per pixel, a
	 * 1080x1080 view takes 4,665,600 bytes.
	 */
	public Bitmap captureView(View view) {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Drawable bgDrawable = view.getBackground();
		if (bgDrawable != null)
			bgDrawable.draw(canvas);
		else
			canvas.drawColor(Color.TRANSPARENT);
		view.draw(canvas);
		return bitmap;
	}

	/**
	 * Reads the _data column of the first matching row; a null cursor or no rows gives null. The
	 * finally block closes the cursor on every return path. A provider without a _data column
	 * makes getColumnIndexOrThrow throw to the caller.
	 */
	public String queryDataColumn(Uri uri, String selection,
			String[] selectionArgs) {
		Cursor cursor = null;
		String column = "_data";
		String[] projection = { column };
		try {
			cursor = getContentResolver().query(uri, projection, selection,
					selectionArgs, null);
			if (cursor == null)
				return null;
			if (cursor.moveToFirst()) {
				return cursor.getString(cursor.getColumnIndexOrThrow(column));
			} else
				return null;
		} finally {
			if (cursor != null)
				cursor.close();
		}
	}

	/**
	 * Shows only the tap targets, not the photos beneath them, skipping slots the current layout
	 * left null.
	 */
	public void showPhotoViews() {
		for (int i = 0; i < photoViews.length; i++) {
			if (photoViews[i] != null)
				photoViews[i].setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Fills the sticker list for whichever group flag is set. That group's asset folder is listed
	 * on first use and the array is reused after, so the path only matters on that first call. The
	 * flags are exclusive after resetModeFlags, so the order of the checks does not change the
	 * result. With no group flag set, nothing happens.
	 */
	public void loadStickerList(String path) {
		if (isStickerGroup1Mode) {
			if (stickerGroup1Paths == null) {
				stickerGroup1Paths = listAssetPaths(path);

			}
			stickerList.setAdapter(new StickerListAdapter(this,
					stickerGroup1Paths));
		} else if (isStickerGroup0Mode) {
			if (stickerGroup0Paths == null) {
				stickerGroup0Paths = listAssetPaths(path);

			}
			stickerList.setAdapter(new StickerListAdapter(this,
					stickerGroup0Paths));
		} else if (isStickerGroup2Mode) {
			if (stickerGroup2Paths == null) {
				stickerGroup2Paths = listAssetPaths(path);

			}
			stickerList.setAdapter(new StickerListAdapter(this,
					stickerGroup2Paths));
		} else if (isStickerGroup3Mode) {
			if (stickerGroup3Paths == null) {
				stickerGroup3Paths = listAssetPaths(path);

			}
			stickerList.setAdapter(new StickerListAdapter(this,
					stickerGroup3Paths));
		} else if (isStickerGroup4Mode) {
			if (stickerGroup4Paths == null) {
				stickerGroup4Paths = listAssetPaths(path);

			}
			stickerList.setAdapter(new StickerListAdapter(this,
					stickerGroup4Paths));
		}
	}

	/**
	 * GONE takes the tap targets out of layout as well as out of sight; null slots are skipped.
	 */
	public void hidePhotoViews() {
		for (int i = 0; i < photoViews.length; i++) {
			if (photoViews[i] != null)
				photoViews[i].setVisibility(View.GONE);
		}
	}

	/**
	 * Shows a title-less dialog whose window background is transparent, so only the leave_sure
	 * layout is drawn. The no and yes labels get listeners that receive the dialog, and each label
	 * uses the shared typeface.
	 */
	public void showLeaveDialog() {
		final Dialog alertDial = new Dialog(CollegeActivity.this);
		alertDial.requestWindowFeature(Window.FEATURE_NO_TITLE);
		alertDial.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		alertDial.setContentView(R.layout.leave_sure);
		TextView yes, no, alert;
		yes = (TextView) alertDial.findViewById(R.id.tvyes);
		alert = (TextView) alertDial.findViewById(R.id.dial);
		alert.setTypeface(typeface);
		no = (TextView) alertDial.findViewById(R.id.tvno);
		no.setOnClickListener(new DismissDialogListener(this, alertDial));
		no.setTypeface(typeface);
		yes.setTypeface(typeface);

		yes.setOnClickListener(new ExitDialogListener(this, alertDial));

		alertDial.show();
	}

	/**
	 * Ignores any result that is not RESULT_OK. A picked image clears the target cell, resolves
	 * the Uri to a path and decodes it; when resolving or decoding fails, the null bitmap still
	 * goes to addImage. A camera result decodes the file at photoPath. A grid result rebuilds the
	 * screen with the new layout number, defaulting to 0.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {

			case REQUEST_PICK:
				if (selectedPhotoView != null) {
					selectedPhotoView.clearImages();
					String filepath = resolveFilePath(data.getData());
					Bitmap bitmap = null;
					if (filepath != null)
						bitmap = loadBitmap(Uri.parse(filepath), false);
					selectedPhotoView.addImage(this, bitmap);
				}
				break;
			case REQUEST_CAMERA:

				if (selectedPhotoView != null) {
					selectedPhotoView.clearImages();
					Bitmap bitmap = loadBitmap(cameraUri, true);
					selectedPhotoView.addImage(this, bitmap);
				}
				break;
			case REQUEST_GRID:
				if (data != null) {
					selectLayout(data.getIntExtra("grid_item_no", 0));
				}
				break;
			}
		}
	}

	/**
	 * Unwinds one level at a time. With a tool mode set, it closes the panels, restores the menu
	 * icon and shows the bottom bar. Inside a sticker group, it hides that group's list and
	 * returns to the category list with sticker mode set, so the next back closes that too.
	 * Otherwise it asks whether to leave.
	 */
	@Override
	public void onBackPressed() {
		if (isBgMode || isFrameMode || isStickerMode || isGridMode
				|| isShapeMode) {
			saveImage.setImageResource(R.drawable.menu_action);
			mainList.setVisibility(View.GONE);
			categoryList.setVisibility(View.GONE);

			shapeSliderLayout.setVisibility(View.GONE);
			resetModeFlags();
			// selectedSticker is null until the first sticker is added; the catch lets that case
			// pass.
			try {
				selectedSticker.setInEdit(false);
			} catch (NullPointerException e) {

			}
			bottomBar.setVisibility(View.VISIBLE);
		} else {
			// Group flags are only reached when no tool flag is set, since opening a group clears
			// isStickerMode.
			if (isStickerGroup0Mode || isStickerGroup2Mode
					|| isStickerGroup4Mode || isStickerGroup3Mode
					|| isStickerGroup1Mode) {
				stickerList.setVisibility(View.GONE);
				saveImage.setImageResource(R.drawable.menu_action);
				resetModeFlags();
				// Setting isStickerMode after the reset puts the screen back in the category
				// stage, the same state tvStick leaves.
				isStickerMode = true;
				categoryList.setVisibility(View.VISIBLE);
				try {
					selectedSticker.setInEdit(false);
				} catch (NullPointerException e) {

				}
			} else {
				showLeaveDialog();
			}
		}
	}

	/**
	 * Cell taps record the cell's PhotoSortrView and open the gallery chooser. Tool buttons clear
	 * the flags, set their own, show their list or slider and hide the bottom bar. The grid button
	 * instead opens GridActivity to pick a new layout.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivOne:
			selectedPhotoView = photoOne;
			openGalleryPicker();
			break;
		case R.id.ivTwo:
			selectedPhotoView = photoTwo;
			openGalleryPicker();
			break;
		case R.id.ivThree:
			selectedPhotoView = photoThree;
			openGalleryPicker();
			break;
		case R.id.ivFour:
			selectedPhotoView = photoFour;
			openGalleryPicker();
			break;
		case R.id.ivFive:
			selectedPhotoView = photoFive;
			openGalleryPicker();
			break;
		case R.id.ivSix:
			selectedPhotoView = photoSix;
			openGalleryPicker();
			break;
		case R.id.ivSeven:
			selectedPhotoView = photoSeven;
			openGalleryPicker();
			break;
		case R.id.ivEight:
			selectedPhotoView = photoEight;
			openGalleryPicker();
			break;
		case R.id.ivNine:
			selectedPhotoView = photoNine;
			openGalleryPicker();
			break;
		case R.id.ivBack:
			showLeaveDialog();
			break;
		// Save first closes every panel and ends sticker editing. The flags are read before
		// resetModeFlags at the end, so with a mode open this press only leaves that mode; the
		// save or sticker dialog appears only when none is open.
		case R.id.ivSave:
			saveImage.setImageResource(R.drawable.menu_action);
			mainList.setVisibility(View.GONE);
			categoryList.setVisibility(View.GONE);
			stickerList.setVisibility(View.GONE);
			try {
				selectedSticker.setInEdit(false);
			} catch (NullPointerException e) {

			}
			shapeSliderLayout.setVisibility(View.GONE);
			bottomBar.setVisibility(View.VISIBLE);

			removeStickerText.setVisibility(View.GONE);
			if (isBgMode || isGridMode || isFrameMode || isShapeMode
					|| isStickerMode || isStickerGroup1Mode
					|| isStickerGroup0Mode || isStickerGroup3Mode
					|| isStickerGroup4Mode || isStickerGroup2Mode) {

			} else {
				final Dialog alertDial = new Dialog(CollegeActivity.this);
				alertDial.requestWindowFeature(Window.FEATURE_NO_TITLE);
				alertDial.getWindow()
						.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				alertDial.setContentView(R.layout.save_share_add_picture);
				TextView save, sticker;
				save = (TextView) alertDial.findViewById(R.id.tvSave);
				sticker = (TextView) alertDial.findViewById(R.id.tvSticker);
				sticker.setTypeface(typeface);
				save.setTypeface(typeface);

				save.setOnClickListener(new SaveDialogListener(this, alertDial));
				sticker.setOnClickListener(new StickerDialogListener(this,
						alertDial));

				alertDial.show();
			}
			resetModeFlags();
			break;
		case R.id.tvBG:
			showOkIcon();
			resetModeFlags();
			isBgMode = true;
			loadMainList("bg");
			bottomBar.setVisibility(View.GONE);
			break;
		case R.id.tvFrame:
			showOkIcon();
			resetModeFlags();
			isFrameMode = true;
			loadMainList("frame");
			bottomBar.setVisibility(View.GONE);

			break;
		case R.id.tvShape:

			// The slider layout is null when the content view lacks it; shape mode is then not
			// entered and only the icon changes.
			if (shapeSliderLayout != null) {
				shapeSliderLayout.setVisibility(View.VISIBLE);
				showOkIcon();
				resetModeFlags();
				isShapeMode = true;
				bottomBar.setVisibility(View.GONE);

			}
			showOkIcon();
			break;
		case R.id.tvGrid:
			// The extra tells GridActivity to show its chooser; the choice returns under
			// REQUEST_GRID and onActivityResult passes it to selectLayout.
			Intent i = new Intent(this, GridActivity.class);
			i.putExtra("show_chooser_from_grid_click", true);
			startActivityForResult(i, REQUEST_GRID);
			break;
		// Sticker mode shows the categories first; picking one in onItemClick moves on to that
		// group's list.
		case R.id.tvStick:
			resetModeFlags();
			isStickerMode = true;
			categoryList.setVisibility(View.VISIBLE);
			bottomBar.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * Returning false leaves every touch unconsumed, so the view handles it as usual.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {

		return false;
	}

	/**
	 * Branches on which list fired. In the bottom list, the position indexes the cached array of
	 * the current mode: a background becomes the grid root's background, a frame becomes the frame
	 * ImageView's background, and a sticker is added over the collage. ImageLoader.loadImageSync
	 * decodes on the calling thread, so each tap blocks the UI until the asset is read.
	 */
	@Override
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void onItemClick(AdapterView parent, View view, int position, long id) {

		switch (parent.getId()) {
		case R.id.hlvCustomList:
			System.out.println("isBGFrameFlag = " + isBgMode);
			System.out.println("isFrameFlag = " + isFrameMode);
			System.out.println("isStickerFlag = " + isStickerMode);
			if (isBgMode) {
				if (backgroundLayout != null) {
					backgroundLayout
							.setBackground(new BitmapDrawable(
									getResources(),
									ImageLoader.getInstance().loadImageSync(
											"assets://" + bgPaths[position])));
				}
			} else if (isFrameMode) {
				if (squareFrame != null) {
					frameImage
							.setBackground(new BitmapDrawable(
									getResources(),
									ImageLoader.getInstance().loadImageSync(
											"assets://" + framePaths[position])));

				}
			} else if (isStickerMode) {

				addSticker(ImageLoader
						.getInstance()
						.loadImageSync("assets://" + stickerPaths[position]));
			}
			break;

		// Category positions 0 to 4 open the sticker folders s0, s2, s7, s8 and s9 in that order;
		// any other position does nothing. Each case hides the categories, shows the sticker list
		// and fills it through loadStickerList.
		case R.id.hlvCustomListone:
			switch (position) {
			case 0:

				showOkIcon();
				resetModeFlags();
				isStickerGroup0Mode = true;
				categoryList.setVisibility(View.GONE);
				stickerList.setVisibility(View.VISIBLE);
				loadStickerList("stickers/s0");
				bottomBar.setVisibility(View.GONE);
				break;
			case 1:

				showOkIcon();
				resetModeFlags();
				isStickerGroup1Mode = true;
				categoryList.setVisibility(View.GONE);
				stickerList.setVisibility(View.VISIBLE);
				loadStickerList("stickers/s2");
				bottomBar.setVisibility(View.GONE);
				break;
			case 2:

				showOkIcon();
				resetModeFlags();
				isStickerGroup2Mode = true;
				categoryList.setVisibility(View.GONE);
				stickerList.setVisibility(View.VISIBLE);
				loadStickerList("stickers/s7");
				bottomBar.setVisibility(View.GONE);
				break;
			case 3:

				showOkIcon();
				resetModeFlags();
				isStickerGroup3Mode = true;
				categoryList.setVisibility(View.GONE);
				stickerList.setVisibility(View.VISIBLE);
				loadStickerList("stickers/s8");
				bottomBar.setVisibility(View.GONE);
				break;
			case 4:

				showOkIcon();
				resetModeFlags();
				isStickerGroup4Mode = true;
				categoryList.setVisibility(View.GONE);
				stickerList.setVisibility(View.VISIBLE);
				loadStickerList("stickers/s9");
				bottomBar.setVisibility(View.GONE);
				break;
			}
			break;

		// Adds the tapped sticker from the array of the group flag that is set. That array was
		// filled when the group was opened, so the position matches the adapter it was shown with.
		case R.id.hlvCustomListtwo:
			if (isStickerGroup0Mode) {

				addSticker(ImageLoader
						.getInstance()
						.loadImageSync("assets://" + stickerGroup0Paths[position]));

			} else if (isStickerGroup1Mode) {
				addSticker(ImageLoader
						.getInstance()
						.loadImageSync("assets://" + stickerGroup1Paths[position]));
			} else if (isStickerGroup2Mode) {
				addSticker(ImageLoader
						.getInstance()
						.loadImageSync("assets://" + stickerGroup2Paths[position]));
			} else if (isStickerGroup3Mode) {

				addSticker(ImageLoader
						.getInstance()
						.loadImageSync("assets://" + stickerGroup3Paths[position]));

			} else if (isStickerGroup4Mode) {
				addSticker(ImageLoader
						.getInstance()
						.loadImageSync("assets://" + stickerGroup4Paths[position]));
			}
			break;

		}
	}

	/**
	 * Paints the grid background from the red, green and blue fields. It ignores which bar moved
	 * and its progress, so the colour stays black while the fields are 0.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		backgroundLayout.setBackgroundColor(Color.rgb(red, green, blue));
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}
}
