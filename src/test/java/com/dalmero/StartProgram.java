/*
 * Starts the launcher activity, then starts whatever activity the current one opens, saving each
 * screen as a PNG and printing its name. Each screen gets up to 8 seconds, in 250 ms steps of
 * main-looper time, to start another one. When none does, the loop ends on that screen.
 */
package com.dalmero;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The program's start, not a test (the default test run leaves it out): with the backend stand-in
 * running in-process, it starts the manifest's launcher activity under Robolectric, then each
 * activity that the app opens by itself, printing each one shown and drawing it to
 * target/screens/NN-Name.png. A fresh install stops at the guide, which waits for a tap.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram extends AppTest {

	@Test
	public void run() throws Exception {
		File dir = new File("target/screens");
		dir.mkdirs();
		Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The cap of 20 ends the run if screens keep opening one another.
		for (int n = 1; next != null && n <= 20; n++) {
			Activity a = start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
			next = null;
			for (long end = System.currentTimeMillis() + 8000; next == null && System.currentTimeMillis() < end;) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
				next = next(a);
				// The short real sleep gives background threads time to work, since idling the
				// looper only advances its clock.
				Thread.sleep(20);
			}
			// The third screen, of class X, is saved as 03-X.png.
			File png = new File(dir, String.format("%02d-%s.png", n, a.getClass().getSimpleName()));
			View root = a.getWindow().getDecorView();
			// The bitmap takes the decor view's laid-out size, and NATIVE graphics mode makes
			// drawing into it produce real pixels.
			Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(b));
			// Fresco fades a picture in from the first draw on: draw again once the fade is over
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			root.draw(new Canvas(b));
			try (FileOutputStream out = new FileOutputStream(png)) {
				b.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("shown: " + a.getClass().getName() + "  -> " + png);
		}
	}
}
