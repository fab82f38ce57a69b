/*
 * Robolectric tests of MasterActivity opened through Collage.openEditor. Grid 13 gives three slots
 * with slot 2 masked, grid 32 gives four pictures for the filters, and grid 0 is used for the
 * backgrounds. The tests check slot ids and fitted bitmap sizes, and read pixel colours from a
 * drawn window. They follow activeImageIndex as touches toggle it, and use identity checks on the
 * shown bitmaps to tell which pictures a filter tap changed. They also check each kind of canvas
 * background drawable.
 */
package com.melneria.circlecollage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.melneria.circlecollage.utils.CollageConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

	/**
	 * The cast assumes the ImageView holds a BitmapDrawable, and throws ClassCastException
	 * otherwise.
	 */
	private static Bitmap shown(ImageView view) {
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	/**
	 * (200, 150) is the centre of the 400x300 pictures. The decoded value is used rather than
	 * COLORS, because JPEG is lossy and may shift the colour.
	 */
	private static int colourOf(String path) {
		return BitmapFactory.decodeFile(path).getPixel(200, 150);
	}

	@Test
	public void picturesSitInTheirSlotsAndSlotTwoIsMasked() throws Exception {
		MasterActivity editor = Collage.openEditor(13);

		ImageView[] images = {editor.image1, editor.image2, editor.image3};
		for (int i = 0; i < 3; i++) {
			// Ids 1..3 are the values CustomLayout.onTouchEvent writes into activeImageIndex.
			assertEquals(i + 1, images[i].getId());
			assertEquals(colourOf(editor.selectedPaths[i]), shown(images[i]).getPixel(10, 10));
		}
		// Fitted into the screen-wide square: 400x300 becomes 320x240.
		assertEquals(editor.screenWidth, shown(editor.image1).getWidth());
		// The height keeps the 300/400 aspect ratio: at a width of 320 it is 240.
		assertEquals(editor.screenWidth * 3 / 4, shown(editor.image1).getHeight());
		assertEquals(CollageConfig.patterns[5], shadowOf(editor.findViewById(R.id.mLayout).getBackground()).getCreatedFromResId());

		// Slot 2 is a circle over slots 1 and 3: its centre shows picture 2, its corners the
		// picture below.
		Bitmap screen = Collage.draw(editor);
		// Window coordinates match pixels of the decor-view bitmap from Collage.draw.
		int[] at = new int[2];
		editor.layout2.getLocationInWindow(at);
		int colour2 = colourOf(editor.selectedPaths[1]);
		assertEquals(colour2, screen.getPixel(at[0] + editor.layout2.getWidth() / 2, at[1] + editor.layout2.getHeight() / 2));
		// Three pixels in from the top corners lies outside the circular mask, so the pictures of
		// slots 1 and 3 show through.
		assertEquals(colourOf(editor.selectedPaths[0]), screen.getPixel(at[0] + 3, at[1] + 3));
		assertEquals(colourOf(editor.selectedPaths[2]), screen.getPixel(at[0] + editor.layout2.getWidth() - 3, at[1] + 3));
	}

	@Test
	public void touchingAPictureTargetsItAndTouchingAgainTargetsAll() throws Exception {
		MasterActivity editor = Collage.openEditor(13);

		Collage.touch(editor.layout3);
		// Touching slot 3 from index 0 sets the index to 3. Touching slot 2 sets it to 2, and
		// touching slot 2 again finds its own id and resets the index to 0.
		assertEquals(3, editor.activeImageIndex);
		Collage.touch(editor.layout2);
		assertEquals(2, editor.activeImageIndex);
		Collage.touch(editor.layout2);
		assertEquals(0, editor.activeImageIndex);
	}

	@Test
	public void filterTapAppliesToAllPicturesOrOnlyTheTarget() throws Exception {
		MasterActivity editor = Collage.openEditor(32);
		editor.findViewById(R.id.btn_filter).performClick();
		RecyclerView list = (RecyclerView) editor.findViewById(R.id.commonRecyclerView);
		assertTrue(list.getAdapter() instanceof FilterAdapter);
		// Position 0 and positions 1..20 are all tapped below, so every filter is built once.
		assertEquals(21, list.getAdapter().getItemCount());

		// With activeImageIndex 0 the filter goes to all four pictures. Each ImageView gets a new
		// bitmap of the original width.
		Collage.tapItem(list, 0);
		ImageView[] images = {editor.image1, editor.image2, editor.image3, editor.image4};
		Bitmap[] originals = {editor.bitmap1, editor.bitmap2, editor.bitmap3, editor.bitmap4};
		Bitmap[] filtered = new Bitmap[4];
		for (int i = 0; i < 4; i++) {
			filtered[i] = shown(images[i]);
			assertNotSame(originals[i], filtered[i]);
			assertEquals(originals[i].getWidth(), filtered[i].getWidth());
		}

		// Sets the target to picture 4 (id 4), so from here on only image4 may change.
		Collage.touch(editor.layout4);
		// Every filter of the list builds, the tone curve and lookup ones from their resources.
		for (int position = 20; position >= 1; position--) {
			Collage.tapItem(list, position);
		}
		assertNotSame(filtered[3], shown(editor.image4));
		for (int i = 0; i < 3; i++) {
			// assertSame proves the other three views still hold the exact bitmaps from the first
			// tap.
			assertSame(filtered[i], shown(images[i]));
		}
	}

	@Test
	public void backgroundIsWhiteAPatternAColourOrABlurredPicture() throws Exception {
		MasterActivity editor = Collage.openEditor(0);
		View canvas = editor.findViewById(R.id.mLayout);
		RecyclerView list = (RecyclerView) editor.findViewById(R.id.commonRecyclerView);

		editor.findViewById(R.id.btn_bg).performClick();
		assertEquals(View.VISIBLE, editor.findViewById(R.id.bgOptionLayout).getVisibility());
		editor.findViewById(R.id.btn_white).performClick();
		assertEquals(Color.WHITE, ((ColorDrawable) canvas.getBackground()).getColor());

		editor.findViewById(R.id.btn_pattern).performClick();
		// Pattern position 2 is expected to become the background built from
		// CollageConfig.patterns[2].
		Collage.tapItem(list, 2);
		assertEquals(CollageConfig.patterns[2], shadowOf(canvas.getBackground()).getCreatedFromResId());

		editor.findViewById(R.id.btn_bg_color).performClick();
		assertTrue(list.getAdapter() instanceof ColorAdapter);
		Collage.tapItem(list, 3);
		// The colour item at position 3 is parsed from the same CollageConfig.colors entry.
		assertEquals(Color.parseColor(CollageConfig.colors[3]), ((ColorDrawable) canvas.getBackground()).getColor());

		editor.findViewById(R.id.btn_add_image).performClick();
		Intent pick = shadowOf(editor).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		// A picture half black, half white: blurred, the edge turns grey.
		Bitmap picked = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
		picked.eraseColor(Color.WHITE);
		new android.graphics.Canvas(picked).drawRect(0, 0, 200, 400, new android.graphics.Paint());
		File file = new File(editor.getCacheDir(), "picked.png");
		try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
			picked.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Running AsyncTasks inline makes the blur finish inside receiveResult.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		ShadowLooper.idleMainLooper();
		Bitmap background = ((BitmapDrawable) canvas.getBackground()).getBitmap();
		assertEquals(editor.screenWidth, background.getWidth());
		// x = width/2 is the black/white edge. A red channel between 60 and 200 means the edge was
		// blended to grey. The hex value is the failure message.
		int edge = background.getPixel(background.getWidth() / 2, 10);
		assertTrue(Integer.toHexString(edge), Color.red(edge) > 60 && Color.red(edge) < 200);
		// Ten pixels into the white half is still not pure white, so the blur spreads past the
		// edge.
		assertNotEquals(Color.WHITE, background.getPixel(background.getWidth() / 2 + 10, 10));
	}
}
