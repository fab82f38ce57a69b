/*
 * Blurs by averaging a sliding window over each row into a separate buffer, then over each column
 * back into the pixel array. The result is written back to the chosen bitmap.
 */
package com.melneria.circlecollage.utils;

import android.graphics.Bitmap;

/**
 * Box blur of a bitmap's pixels.
 */
public class BitmapBlur {

	/**
	 * Averages each pixel with its neighbours up to radius pixels away, across and then down.
	 * The given bitmap is blurred in place when canReuseInBitmap is set and it is mutable;
	 * otherwise a blurred copy is returned.
	 */
	public static Bitmap blur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
		// A copy is made unless reuse is both allowed and possible, so an immutable bitmap is
		// never written to.
		Bitmap bitmap = canReuseInBitmap && sentBitmap.isMutable()
				? sentBitmap : sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] pixels = new int[w * h];
		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
		// Separate buffers keep each pass reading values the same pass has not changed: the row
		// pass goes from pixels into across, and the column pass goes from across back into
		// pixels.
		int[] across = new int[w * h];
		for (int y = 0; y < h; y++) {
			blurLine(pixels, across, y * w, 1, w, radius);
		}
		for (int x = 0; x < w; x++) {
			// For columns, the start is the column index and the step is the row width w.
			blurLine(across, pixels, x, w, h, radius);
		}
		bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
		return bitmap;
	}

	/** Blurs one row or column of length n, starting at start, stepping by step. */
	private static void blurLine(int[] in, int[] out, int start, int step, int n, int radius) {
		for (int i = 0; i < n; i++) {
			// The window is clipped at the edges, and the sum is divided by the pixels actually
			// added. For example, radius 2 at index 0 averages indices 0 to 2, three pixels.
			int from = Math.max(0, i - radius);
			int to = Math.min(n - 1, i + radius);
			int a = 0, r = 0, g = 0, b = 0;
			for (int j = from; j <= to; j++) {
				int c = in[start + j * step];
				// The unsigned shift keeps alpha in 0..255 without sign extension.
				a += c >>> 24;
				r += (c >> 16) & 0xFF;
				g += (c >> 8) & 0xFF;
				b += c & 0xFF;
			}
			int count = to - from + 1;
			// Each average is at most 255, so the packed channels never overlap.
			out[start + i * step] = (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | (b / count);
		}
	}
}
