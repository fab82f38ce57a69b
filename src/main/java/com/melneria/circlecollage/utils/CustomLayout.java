/*
 * Draws the slot's children into an offscreen layer and then stamps the mask bitmap over that
 * layer with DST_IN, so only the pixels under the mask's opaque areas survive. The mask is
 * stretched to the slot's current size on every draw. setMask decodes the mask and invalidates,
 * and dispatchDraw does the compositing. A touch on the slot writes into the shared MasterActivity
 * instance: it toggles activeImageIndex between the first child's id and 0.
 */
package com.melneria.circlecollage.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.melneria.circlecollage.MasterActivity;

/**
 * A collage slot around one picture. With a mask set, only the mask's opaque shape of the picture
 * is drawn. Touching the slot makes its picture the filter target, and touching it again returns
 * to all pictures.
 */
public class CustomLayout extends FrameLayout {

	private Bitmap mask;
	private final Rect bounds = new Rect();
	private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

	public CustomLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// DST_IN keeps the destination (the children already drawn) only where the source (the
		// mask) has alpha, scaled by that alpha.
		maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
	}

	/** Clips the slot to the shape of the given drawable, stretched over the slot. */
	public void setMask(int resId) {
		mask = BitmapFactory.decodeResource(getResources(), resId);
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		if (mask == null) {
			super.dispatchDraw(canvas);
			return;
		}
		// The layer isolates the slot, so DST_IN erases only this slot's own pixels and not
		// whatever was drawn beneath it.
		int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
		super.dispatchDraw(canvas);
		bounds.set(0, 0, getWidth(), getHeight());
		canvas.drawBitmap(mask, null, bounds, maskPaint);
		canvas.restoreToCount(layer);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN && getChildCount() > 0) {
			MasterActivity master = MasterActivity.getInstance();
			int id = getChildAt(0).getId();
			// For example, with index 2 and this child's id 2 the index becomes 0; with index 0 or
			// 3 it becomes 2.
			master.activeImageIndex = master.activeImageIndex == id ? 0 : id;
		}
		// Consuming every event, not just ACTION_DOWN, keeps the whole gesture on this slot.
		return true;
	}
}
