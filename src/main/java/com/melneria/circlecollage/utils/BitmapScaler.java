/*
 * Scales a bitmap to the largest size that fits a box, keeping its proportions.
 */
package com.melneria.circlecollage.utils;

import android.graphics.Bitmap;

/**
 * Scales bitmaps into a box.
 */
public class BitmapScaler {

	public enum ScaleMode {
		/** The whole picture fits inside the box, keeping its aspect ratio. */
		FIT
	}

	/**
	 * Returns the bitmap scaled so that it fills the box on one side and fits inside it on the
	 * other, with its aspect ratio kept.
	 */
	public static Bitmap scale(Bitmap bitmap, int width, int height, ScaleMode mode) {
		// The smaller ratio is used. For example, a 400 x 200 bitmap in a 100 x 100 box uses 0.25
		// and becomes 100 x 50.
		float factor = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
		// Each side is kept at least 1 pixel, because createScaledBitmap requires positive sizes.
		int newWidth = Math.max(1, Math.round(bitmap.getWidth() * factor));
		int newHeight = Math.max(1, Math.round(bitmap.getHeight() * factor));
		return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
	}
}
