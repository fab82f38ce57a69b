/*
 * Checks BitmapScaler's FIT mode and BitmapBlur on software ARGB_8888 bitmaps.
 */
package com.melneria.circlecollage.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitmapUtilsTest {

	private static Bitmap bitmap(int width, int height) {
		return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	}

	@Test
	public void fitKeepsTheAspectRatioInsideTheBox() {
		// Each row holds source width, source height, expected width and expected height for a
		// 320x320 box. 400x300 scales by 0.8 to 320x240, and 100x50 is enlarged by 3.2 to 320x160.
		// 1000x10 scales by 0.32, which gives a height of 3.2, kept as 3.
		int[][] cases = {{400, 300, 320, 240}, {300, 400, 240, 320}, {100, 50, 320, 160}, {1000, 10, 320, 3}};
		for (int[] c : cases) {
			Bitmap scaled = BitmapScaler.scale(bitmap(c[0], c[1]), 320, 320, BitmapScaler.ScaleMode.FIT);
			assertEquals(c[2], scaled.getWidth());
			assertEquals(c[3], scaled.getHeight());
		}
	}

	@Test
	public void blurSpreadsAnEdgeOverTheRadiusAndKeepsSize() {
		// Black left half, white right half.
		Bitmap source = bitmap(40, 10);
		source.eraseColor(Color.WHITE);
		for (int x = 0; x < 20; x++) for (int y = 0; y < 10; y++) source.setPixel(x, y, Color.BLACK);

		Bitmap copy = BitmapBlur.blur(source, 3, false);
		assertNotSame(source, copy);
		assertEquals(Color.BLACK, source.getPixel(19, 5));
		assertEquals(40, copy.getWidth());
		assertEquals(10, copy.getHeight());
		assertEquals(Color.BLACK, copy.getPixel(16, 5));
		assertEquals(Color.WHITE, copy.getPixel(23, 5));
		// The edge lies between x=19 and x=20. With a 7-pixel box, x=19 mixes 4 black and 3 white
		// pixels, about 109 of 255, while x=18 mixes only 2 white, about 73.
		int grey = Color.red(copy.getPixel(19, 5));
		assertTrue(String.valueOf(grey), grey > 80 && grey < 140);
		assertTrue(Color.red(copy.getPixel(18, 5)) < grey);

		// With true the source itself is returned, blurred in place to the same values as the
		// copy.
		assertSame(source, BitmapBlur.blur(source, 3, true));
		assertEquals(copy.getPixel(19, 5), source.getPixel(19, 5));
	}
}
