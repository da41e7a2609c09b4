/*
 * Runs the launch path as one test. The class named by the launcher intent is built and set up,
 * and the activity it starts 2.5 s later is set up the same way. That screen's decor view is then
 * drawn into a PNG under target.
 */
package dev.jalnera.formasipertahanancoc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The host's part: starts the launcher activity, lets the splash hand over, shows the screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	private static Activity open(Intent intent) throws Exception {
		// Resolves the activity class from the intent's component name; asSubclass throws if that
		// class is not an Activity.
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup().get();
	}

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Activity splash = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		Thread.sleep(2500);
		Activity shown = open(shadowOf(splash).getNextStartedActivity());
		System.out.println("Showing " + shown.getClass().getName());
		View screen = shown.getWindow().getDecorView();
		// createBitmap needs the decor view to have a non-zero size, which the layout done in
		// setup gives it.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The path is relative to the working directory; the target folder must already exist or
		// the write fails.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
