/*
 * Tests the sticker layer, PhotoSortrView, in the editor. editorWithSticker follows btn_sticker to
 * StrickerActivity and taps a cell, and the editor then holds a new CollageItem in its stickers
 * list. Synthetic multi-pointer MotionEvents drive dragging, pinching and rotating. After the
 * filter button the layer stops taking touches, which pass through to the slot below. The centre
 * key reorders stickers, and the later one in the list takes overlapping touches.
 */
package com.melneria.circlecollage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.melneria.circlecollage.multitouch.item.CollageItem;
import com.melneria.circlecollage.multitouch.photosortr.PhotoSortrView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StickerTest {

	/**
	 * Builds one event from the points, with pointer ids 0..n-1 at the given coordinates and a
	 * pointer count equal to points.length.
	 */
	private static MotionEvent event(int action, float[][] points) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[points.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[points.length];
		for (int i = 0; i < points.length; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = points[i][0];
			coords[i].y = points[i][1];
		}
		// After the coordinates come meta state 0, button state 0, x and y precision 1, device 0,
		// edge flags 0, source 0 and flags 0.
		return MotionEvent.obtain(0, 0, action, points.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	/** The editor with one sticker added through the sticker screen. */
	private static MasterActivity editorWithSticker(MasterActivity editor, int sticker) {
		editor.findViewById(R.id.btn_sticker).performClick();
		Intent toStickers = shadowOf(editor).getNextStartedActivity();
		assertEquals(StrickerActivity.class.getName(), toStickers.getComponent().getClassName());
		StrickerActivity stickers = Robolectric.buildActivity(StrickerActivity.class, toStickers).setup().get();
		GridView grid = (GridView) stickers.findViewById(R.id.stickerGridView);
		// The sticker screen must finish, and the looper must idle, before the editor holds the
		// new sticker.
		grid.performItemClick(grid.getChildAt(sticker), sticker, sticker);
		assertTrue(stickers.isFinishing());
		ShadowLooper.idleMainLooper();
		return editor;
	}

	@Test
	public void stickerIsAddedAndDraggedScaledAndRotatedWhileActive() throws Exception {
		MasterActivity editor = editorWithSticker(Collage.openEditor(0), 0);
		assertEquals(R.anim.slide_up, shadowOf(editor).getPendingTransitionEnterAnimationResourceId());
		PhotoSortrView sorter = (PhotoSortrView) editor.findViewById(R.id.photoSorter);
		assertEquals(1, editor.stickers.size());
		CollageItem item = editor.stickers.get(0);
		// A new sticker starts centred across the layer's width.
		assertEquals(sorter.getWidth() / 2f, item.centerX, 0.01f);

		float x = item.centerX, y = item.centerY;
		assertTrue(sorter.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, new float[][]{{x, y}})));
		// Moving one pointer by (30, 20) moves the sticker's centre by the same amount.
		sorter.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, new float[][]{{x + 30, y + 20}}));
		assertEquals(x + 30, item.centerX, 0.01f);
		assertEquals(y + 20, item.centerY, 0.01f);

		float scale = item.scale;
		float[][] two = {{x + 30, y + 20}, {x + 50, y + 20}};
		// The second pointer goes down at index 1, which is encoded in the action's pointer-index
		// bits.
		sorter.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), two));
		sorter.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, new float[][]{{x + 30, y + 20}, {x + 30, y + 60}}));
		// The two pointers start 20 px apart horizontally and end at (x+30, y+20) and (x+30,
		// y+60), 40 px apart straight down. The gap doubles, so the scale doubles and the angle
		// turns from 0 to 90 degrees.
		assertEquals(scale * 2, item.scale, 0.01f);
		assertEquals(90f, item.angle, 0.01f);
		sorter.dispatchTouchEvent(event(MotionEvent.ACTION_UP, new float[][]{{x + 30, y + 20}}));

		// Inactive, the layer lets the touch through to the picture below.
		editor.findViewById(R.id.btn_filter).performClick();
		// After the filter button the layer declines the down event instead of consuming it.
		assertFalse(sorter.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, new float[][]{{x, y}})));
		Collage.touch(editor.findViewById(R.id.mLayout));
		// Grid 0 has one slot with child id 1, so the touch that passes through sets the index to
		// 1.
		assertEquals(1, editor.activeImageIndex);
	}

	@Test
	public void centreKeyBringsTheNextStickerToTheFront() throws Exception {
		MasterActivity editor = editorWithSticker(Collage.openEditor(0), 0);
		editorWithSticker(editor, 1);
		CollageItem first = editor.stickers.get(0);

		assertTrue(editor.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)));
		// The first sticker moves from index 0 to the last index, 1.
		assertSame(first, editor.stickers.get(1));
		// The front sticker takes the touch where the two overlap.
		View sorter = editor.findViewById(R.id.photoSorter);
		// Both stickers sit at the same centre, so the drag shows which one takes the touch. It
		// moves first, which is now at index 1, while index 0 stays centred.
		sorter.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, new float[][]{{first.centerX, first.centerY}}));
		sorter.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, new float[][]{{first.centerX + 5, first.centerY}}));
		assertEquals(sorter.getWidth() / 2f + 5, first.centerX, 0.01f);
		assertEquals(sorter.getWidth() / 2f, editor.stickers.get(0).centerX, 0.01f);
	}
}
