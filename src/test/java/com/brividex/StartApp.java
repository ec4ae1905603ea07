/*
 * Starts the activity named by the package's launch intent and lets its startup work finish. Then
 * it prints the visible texts of the first screen and writes a PNG of it. NATIVE graphics mode
 * gives real drawing, so the bitmap holds the rendered screen.
 */
package com.brividex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * The README's start command: starts the app's launcher entry, as the manifest names it, against
 * the stand-in service, prints the texts on its first screen and saves a screenshot of it to
 * target/first-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@ClassRule
	public static SchoolService service = new SchoolService();

	@Test
	public void start() throws Exception {
		// AsyncTasks run inline on the calling thread, so loading the first screen starts in one
		// is done before its texts are read.
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.brividex");
		// The activity class is looked up from the launch intent's component, so the test follows
		// whatever activity the manifest marks as the launcher.
		Activity activity = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class),
				launch).setup().get();
		// Runs the main-thread work still queued before the view tree is read.
		shadowOf(Looper.getMainLooper()).idle();
		View root = activity.getWindow().getDecorView();
		System.out.println("First screen: " + activity.getClass().getName());
		printTexts(root);
		// The bitmap takes the decor view's size after setup, so it covers the whole window.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File("target/first-screen.png");
		FileOutputStream out = new FileOutputStream(png);
		// Quality 100 is ignored for PNG, which is lossless.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screenshot: " + png.getAbsolutePath());
	}

	static void printTexts(View view) {
		// A hidden or gone view is skipped together with all its children, so only what is visible
		// gets printed.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			if (text.getText().length() > 0) {
				System.out.println("  " + text.getText());
			} else if (text.getHint() != null) {
				System.out.println("  [" + text.getHint() + "]");
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			// Children are walked depth first, in child index order.
			for (int i = 0; i < group.getChildCount(); i++) {
				printTexts(group.getChildAt(i));
			}
		}
	}
}
