/*
 * Holds the sticker list and draws it in order. When active, it turns touch events into changes of
 * the touched item's position, scale and angle. A gesture starts on ACTION_DOWN by picking the
 * frontmost item under the finger. A second finger records a baseline for scaling and rotating,
 * and ACTION_UP or ACTION_CANCEL ends the gesture. The items are changed directly, and each move
 * triggers a redraw.
 */
package com.melneria.circlecollage.multitouch.photosortr;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.melneria.circlecollage.multitouch.item.CollageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The sticker layer over the collage. While active, one finger drags the touched sticker and two
 * fingers scale and rotate it; while inactive, touches pass through to the pictures below.
 */
public class PhotoSortrView extends View {

	/** Drawn in order, so the last item is in front. */
	private List<CollageItem> items = new ArrayList<>();
	/**
	 * When false, onTouchEvent declines every event, so touches go to the views below.
	 */
	private boolean active;

	/**
	 * This is the item under the first finger. It is null when the gesture started on empty space,
	 * and then the whole gesture changes nothing.
	 */
	private CollageItem touched;
	private float lastX, lastY;
	/**
	 * These hold the finger distance and angle, plus the item's scale and angle, taken when the
	 * second finger lands. Each move is measured against them, not against the previous move.
	 */
	private float startSpan, startRotation, startScale, startAngle;

	public PhotoSortrView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPhotoSorterActive(boolean active) {
		this.active = active;
		// Clearing touched stops a gesture in progress from moving an item after the mode changes.
		touched = null;
	}

	/**
	 * Shows the given items. An item shown for the first time is placed at the centre, a quarter
	 * of the screen wide.
	 */
	public void loadItems(Context context, List<CollageItem> items) {
		// The list is kept, not copied, so centerKeyPressed reorders the caller's list as well.
		this.items = items;
		float size = context.getResources().getDisplayMetrics().widthPixels / 4f;
		for (CollageItem item : items) {
			if (!item.placed) {
				// The item is placed at the centre of the view at its current size.
				item.centerX = getWidth() / 2f;
				item.centerY = getHeight() / 2f;
				// This scale makes the drawn width a quarter of the screen. A 200 px sticker on a
				// 1080 px screen gets 270 / 200 = 1.35.
				item.scale = size / item.getWidth();
				item.placed = true;
			}
		}
	}

	/** Brings the next sticker to the front. */
	public void centerKeyPressed() {
		if (items.size() > 1) {
			// Moving the first item to the end makes it draw last, on top. Repeated calls cycle
			// through every item.
			items.add(items.remove(0));
			invalidate();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (CollageItem item : items) {
			item.draw(canvas);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Declining the down event means the rest of that gesture is not delivered here.
		if (!active) {
			return false;
		}
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				touched = itemAt(event.getX(), event.getY());
				lastX = event.getX();
				lastY = event.getY();
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				// Only the second finger starts scaling and rotating, and only if the first finger
				// hit an item. A third finger records no new baseline.
				if (touched != null && event.getPointerCount() == 2) {
					startSpan = span(event);
					startRotation = rotation(event);
					startScale = touched.scale;
					startAngle = touched.angle;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (touched == null) {
					break;
				}
				if (event.getPointerCount() >= 2) {
					// A zero start span would divide by zero, so scale is then left alone. For
					// example, fingers 100 px apart at the start and 150 px now, with startScale
					// 1.35, give 2.025.
					if (startSpan > 0) {
						touched.scale = startScale * span(event) / startSpan;
					}
					// The angle grows by how far the line between the fingers has turned. For
					// example, going from 30 to 75 degrees adds 45.
					touched.angle = startAngle + rotation(event) - startRotation;
				} else {
					// With one finger, the item moves by the change since the last event, so lastX
					// and lastY must follow each move.
					touched.centerX += event.getX() - lastX;
					touched.centerY += event.getY() - lastY;
					lastX = event.getX();
					lastY = event.getY();
				}
				invalidate();
				break;
			case MotionEvent.ACTION_POINTER_UP:
				// The finger that stays goes on dragging from where it is.
				int staying = event.getActionIndex() == 0 ? 1 : 0;
				lastX = event.getX(staying);
				lastY = event.getY(staying);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				touched = null;
				break;
		}
		// While active, every event is taken, even on empty space, so nothing below receives
		// touches.
		return true;
	}

	/** The frontmost item under the point, or null. */
	private CollageItem itemAt(float x, float y) {
		for (int i = items.size() - 1; i >= 0; i--) {
			if (items.get(i).contains(x, y)) {
				return items.get(i);
			}
		}
		return null;
	}

	private static float span(MotionEvent event) {
		// Uses pointer indices 0 and 1, the first two fingers still down.
		return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
	}

	private static float rotation(MotionEvent event) {
		return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
	}
}
