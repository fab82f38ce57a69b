/*
 * Wraps a bitmap as a collage item and draws it centred on the origin, so the item's own transform
 * puts it in place.
 */
package com.melneria.circlecollage.multitouch.item;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

/**
 * A sticker picture.
 */
public class BitmapItem extends CollageItem {

	private final BitmapDrawable drawable;

	public BitmapItem(Bitmap bitmap, Resources resources) {
		drawable = new BitmapDrawable(resources, bitmap);
		width = drawable.getIntrinsicWidth();
		height = drawable.getIntrinsicHeight();
		// The bounds are centred on 0,0 and keep the exact size when it is odd. For example, a
		// width of 5 gives -2 to 3.
		drawable.setBounds(-width / 2, -height / 2, width - width / 2, height - height / 2);
	}

	@Override
	protected void drawItem(Canvas canvas) {
		drawable.draw(canvas);
	}
}
