/*
 * Base class for items on the sticker layer. draw applies the item's position, rotation and scale
 * to the canvas, and contains reverses that transform to test a point against the unscaled
 * rectangle.
 */
package com.melneria.circlecollage.multitouch.item;

import android.graphics.Canvas;

/**
 * An item on the sticker layer: its size and where it stands, how large and at what angle.
 */
public abstract class CollageItem {

	protected int width, height;
	public float centerX, centerY;
	public float scale = 1.0f;
	/** Rotation in degrees. */
	public float angle;
	/** False until the sticker layer gives the item its first place. */
	public boolean placed;

	/** Draws the item at the origin, unscaled and unrotated. */
	protected abstract void drawItem(Canvas canvas);

	public int getWidth() {
		return width;
	}

	public void draw(Canvas canvas) {
		canvas.save();
		// The order is translate, rotate, then scale, so the item turns and grows about its own
		// centre. save and restore leave the canvas unchanged for the next item.
		canvas.translate(centerX, centerY);
		canvas.rotate(angle);
		canvas.scale(scale, scale);
		drawItem(canvas);
		canvas.restore();
	}

	/** Whether the point, in the layer's coordinates, falls on the item as it stands. */
	public boolean contains(float x, float y) {
		// Rotating the offset by -angle and dividing by scale maps the point into the item's own
		// frame. For example, at angle 90 and scale 2, a point 20 px right of centre maps to local
		// (0, -10).
		double radians = Math.toRadians(-angle);
		float dx = x - centerX, dy = y - centerY;
		double localX = (dx * Math.cos(radians) - dy * Math.sin(radians)) / scale;
		double localY = (dx * Math.sin(radians) + dy * Math.cos(radians)) / scale;
		return Math.abs(localX) <= width / 2.0 && Math.abs(localY) <= height / 2.0;
	}
}
