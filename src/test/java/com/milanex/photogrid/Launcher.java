package com.milanex.photogrid;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.milanex.photogrid.grid.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as Android does (the manifest's application, then the launcher activity through
 * onCreate, onStart and onResume), prints the home screen's texts and writes target/home.png.
 * Run with the README's start command; the plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
	@Test
	public void start() throws Exception {
		// setup() takes the activity through create, start, resume and visible. Until it is
		// visible, the decor view has no size.
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		View root = home.getWindow().getDecorView();
		printTexts(root);
		// createBitmap throws on a zero width or height, so this needs the laid-out window.
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		// FileOutputStream doesn't create directories, so target/ must already exist in the
		// working directory.
		try (FileOutputStream out = new FileOutputStream("target/home.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Home screen written to target/home.png");
	}

	/**
	 * Texts print depth-first, in child order.
	 */
	private static void printTexts(View view) {
		if (view instanceof TextView)
			System.out.println(((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				printTexts(((ViewGroup) view).getChildAt(i));
	}
}
