/*
 * Launches the app as a user would: resolves the manifest's launcher activity, starts it, runs the
 * main looper for a fixed time so server replies arrive, then prints every visible text and
 * renders the screen, with any showing dialog drawn centered on top, into a PNG.
 */
package com.app.bywindow;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start (README): Robolectric plays the host. It starts the manifest's launcher activity,
 * runs the main looper while the server's replies come in (api.base points the app at the stub server),
 * prints the texts on the screen, dialogs included, and writes target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, PackageManager.MATCH_ALL);
		// The resolved activity name is loaded as a class so Robolectric can build it with the
		// launch intent.
		Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		// Runs for start.wait milliseconds, 3000 by default, however soon the screen settles; idle
		// runs posted messages and the sleep lets network threads deliver replies.
		for (long end = System.currentTimeMillis() + Long.getLong("start.wait", 3000); System.currentTimeMillis() < end; ) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		View screen = activity.getWindow().getDecorView();
		System.out.println("== " + activity.getClass().getName());
		System.out.print(AppTestBase.texts(screen));
		// Both sides are clamped to at least 1 because createBitmap rejects zero sizes, as on a
		// screen not yet laid out.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(screen.getWidth(), 1), Math.max(screen.getHeight(), 1), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		screen.draw(canvas);
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			View top = dialog.getWindow().getDecorView();
			System.out.println("== dialog");
			System.out.print(AppTestBase.texts(top));
			// Centers the dialog over the screen; e.g. a 1080x1920 screen with an 864x400 dialog
			// offsets by (108, 760).
			canvas.translate((screen.getWidth() - top.getWidth()) / 2f, (screen.getHeight() - top.getHeight()) / 2f);
			top.draw(canvas);
		}
		// A relative path under the working directory; FileOutputStream throws if the target
		// directory does not exist.
		File png = new File("target/start-screen.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so the quality argument of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen written to " + png.getAbsolutePath());
	}
}
