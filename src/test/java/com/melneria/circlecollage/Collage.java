/*
 * Test helpers that drive the app through its real screens on Robolectric. writePictures puts
 * solid-colour JPEGs on the shadow external storage. openEditor goes from the welcome screen to
 * the pager, then the picture grid, then MasterActivity, each time taking the started intent and
 * building the next activity from it. The touch helpers send down/up MotionEvents, and draw
 * renders a window for pixel checks. Photo i is written in COLORS[i].
 */
package com.melneria.circlecollage;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.melneria.circlecollage.pager.ViewPagerStyle1Activity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Test helper: real picture files, and the editor opened as a user opens it. */
final class Collage {

	/**
	 * writePictures indexes this array, so a count above five throws
	 * ArrayIndexOutOfBoundsException.
	 */
	static final int[] COLORS = {0xFFD32F2F, 0xFF388E3C, 0xFF1976D2, 0xFFFBC02D, 0xFF7B1FA2};

	/** Writes count JPEGs of one colour each, 400x300, into DCIM/Camera. */
	static void writePictures(int count) throws IOException {
		// The storage must be mounted before the public directory is resolved and written.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
		dir.mkdirs();
		for (int i = 0; i < count; i++) {
			Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
			bitmap.eraseColor(COLORS[i]);
			try (FileOutputStream out = new FileOutputStream(new File(dir, "photo" + i + ".jpg"))) {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
			}
		}
	}

	/** Welcome, "circle collage", the grid's page, then each picture in turn: the editor. */
	static MasterActivity openEditor(int grid) throws IOException {
		// Five pictures are enough for every grid, since picturesFor never asks for more than
		// five.
		writePictures(5);
		// The permission is granted before the chooser starts, because the chooser reads the
		// pictures on creation.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
		WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
		welcome.findViewById(R.id.btn_circleCollage).performClick();
		Intent toPager = shadowOf(welcome).getNextStartedActivity();
		ViewPagerStyle1Activity chooser = Robolectric.buildActivity(ViewPagerStyle1Activity.class, toPager).setup().get();

		ViewPager viewPager = (ViewPager) chooser.findViewById(R.id.pager);
		page(viewPager, grid).performClick();
		GridView pictures = (GridView) chooser.findViewById(R.id.pictureGridView);
		// The chooser starts the editor only after picturesFor(grid) picks. For grid 13 that means
		// three taps on cells 0, 1 and 2.
		for (int i = 0; i < ViewPagerStyle1Activity.picturesFor(grid); i++) {
			pictures.performItemClick(pictures.getChildAt(i), i, i);
		}
		Intent toEditor = shadowOf(chooser).getNextStartedActivity();
		MasterActivity editor = Robolectric.buildActivity(MasterActivity.class, toEditor).setup().get();
		// Work the editor posts while setting up runs here, before the tests inspect it.
		ShadowLooper.idleMainLooper();
		return editor;
	}

	/** Turns the pager to the grid's page and returns the page. */
	static TextView page(ViewPager viewPager, int grid) {
		// The pager jumps without smooth scrolling, and the idle lays out the pages around the
		// target.
		viewPager.setCurrentItem(grid, false);
		ShadowLooper.idleMainLooper();
		for (int i = 0; i < viewPager.getChildCount(); i++) {
			TextView page = (TextView) viewPager.getChildAt(i);
			// The trailing newline keeps grid 1 from matching the page "Grid 13".
			if (page.getText().toString().startsWith("Grid " + grid + "\n")) {
				return page;
			}
		}
		// The result is null when no attached page carries the grid's label.
		return null;
	}

	/** Taps the list item at the position, as a finger would. */
	static void tapItem(RecyclerView list, int position) {
		// The holder exists only once the item is laid out, which is why the scroll and the idle
		// come first.
		list.scrollToPosition(position);
		ShadowLooper.idleMainLooper();
		View item = list.findViewHolderForAdapterPosition(position).itemView;
		// The coordinates are the item's centre in the list's own space, because the events go to
		// the list.
		float x = item.getX() + item.getWidth() / 2f, y = item.getY() + item.getHeight() / 2f;
		// The 10 ms between down and up is well inside a single tap for the GestureDetector in
		// ItemTouchListener.
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** A touch down and up at the view's centre. */
	static void touch(View view) {
		// The coordinates are local to the view, since the events go to the view itself.
		float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** Draws the activity's window into a bitmap. */
	static Bitmap draw(android.app.Activity activity) {
		View root = activity.getWindow().getDecorView();
		// The window must already be laid out: a zero width or height makes createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new android.graphics.Canvas(bitmap));
		return bitmap;
	}
}
