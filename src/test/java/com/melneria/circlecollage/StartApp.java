/*
 * Drives the launch step by step and saves screenshots for a person to look at, without asserting.
 * It builds LoadingActivity from a launcher intent, advances the clock, and renders each screen
 * through Collage.draw. It then builds WelcomeActivity from the intent the loading screen started.
 * The run fails only through exceptions: a null next intent throws in the println.
 */
package com.melneria.circlecollage;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app in its host as the launcher would: the loading screen, its 3.6 s, then the
 * screen it opens. Writes a PNG of each screen under target/screens and prints where.
 * Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName("com.melneria.circlecollage", LoadingActivity.class.getName());
		Activity loading = Robolectric.buildActivity(LoadingActivity.class, launch).setup().get();
		// 300 ms lets the first animation frames show before the screenshot.
		ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
		shoot(loading, "loading");

		// 300 + 3300 = 3600 ms, the delay LoadingActivityTest pins.
		ShadowLooper.idleMainLooper(3300, TimeUnit.MILLISECONDS);
		Intent next = shadowOf(loading).getNextStartedActivity();
		System.out.println("Loading screen finished: " + loading.isFinishing() + ", opened " + next.getComponent().getClassName());
		// Building from the started intent gives the welcome screen exactly what the loading
		// screen sent.
		Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, next).setup().get();
		ShadowLooper.idleMainLooper();
		shoot(welcome, "welcome");
	}

	private static void shoot(Activity activity, String name) throws Exception {
		Bitmap bitmap = Collage.draw(activity);
		File file = new File("target/screens", name + ".png");
		// The relative path resolves against the working directory, usually the project root under
		// Maven.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen '" + name + "': " + file.getAbsolutePath());
	}
}
