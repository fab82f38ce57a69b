/*
 * Tests saving, sharing and the list of saved collages, all against the folder CircleCollage/Grid
 * on external storage. Saving writes the canvas as a square JPEG, shows a toast, starts
 * ShareActivity with the path in "ImageUri" and finishes, or stays put when its scratch file
 * fails. ShareActivity scales a preview, and each button sends the file through a chooser.
 * ViewSavedPageActivity shares or deletes an entry through a dialog, or closes when empty. Content
 * sent by Uri is checked by reading it back through the ContentResolver.
 */
package com.melneria.circlecollage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SaveShareTest {

	private static File gridDir() {
		return new File(Environment.getExternalStorageDirectory(), "CircleCollage/Grid");
	}

	/** FileProvider keeps its roots in a static cache, and each test has its own storage folder. */
	@Before
	public void forgetFileProviderRoots() throws Exception {
		// The private static field is found by name. Clearing it makes the next Uri lookup rebuild
		// the roots from this test's folders.
		Field cache = FileProvider.class.getDeclaredField("sCache");
		cache.setAccessible(true);
		((Map<?, ?>) cache.get(null)).clear();
	}

	/** What an app that is handed the Uri reads from it. */
	private static byte[] read(Uri uri) throws IOException {
		// Reading through the ContentResolver tests the FileProvider mapping itself, not just the
		// file on disk.
		try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)) {
			return in.readAllBytes();
		}
	}

	@Test
	public void saveWritesTheCanvasAsJpegAndOpensSharing() throws Exception {
		MasterActivity editor = Collage.openEditor(13);
		editor.findViewById(R.id.btn_save).performClick();

		File[] saved = gridDir().listFiles();
		assertEquals(1, saved.length);
		// The name is "image", then digits, then ".jpg".
		assertTrue(saved[0].getName().matches("image\\d+\\.jpg"));
		Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath());
		assertEquals(editor.screenWidth, jpeg.getWidth());
		assertEquals(editor.screenWidth, jpeg.getHeight());
		assertEquals("Save to : CircleCollage", ShadowToast.getTextOfLatestToast());
		Intent share = shadowOf(editor).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		assertEquals(saved[0].getAbsolutePath(), share.getStringExtra("ImageUri"));
		assertTrue(editor.isFinishing());
	}

	@Test
	public void saveThatCannotWriteItsScratchFileSaysSoAndStays() throws Exception {
		MasterActivity editor = Collage.openEditor(13);
		editor.tempFile.mkdirs(); // a folder in its place: the scratch file cannot be opened
		editor.findViewById(R.id.btn_save).performClick();

		// listFiles returns null for a missing directory, so the Grid folder was never even
		// created.
		assertNull(gridDir().listFiles());
		assertEquals("Could not save the collage", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(editor).getNextStartedActivity());
		assertFalse(editor.isFinishing());
	}

	@Test
	public void shareShowsThePictureScaledAndEachButtonSendsToItsApp() throws Exception {
		Collage.writePictures(1);
		gridDir().mkdirs();
		String path = new File(gridDir(), "image1.jpg").getPath();
		// photo0 is 400x300, which sets up the preview scaling checked below.
		Files.copy(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera/photo0.jpg").toPath(), Paths.get(path));
		ShareActivity share = Robolectric.buildActivity(ShareActivity.class, new Intent().putExtra("ImageUri", path)).setup().get();

		Bitmap shown = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.shareImaege)).getDrawable()).getBitmap();
		// 320 px less 140 dp at density 1: 400x300 fits 180x180 as 180x135.
		assertEquals(180, shown.getWidth());
		assertEquals(135, shown.getHeight());

		int[] buttons = {R.id.share_whatup, R.id.share_instagram, R.id.share_facebook, R.id.share_other};
		// share_other sets no package, so the chooser may offer any app.
		String[] packages = {"com.whatsapp", "com.instagram.android", "com.facebook.katana", null};
		for (int i = 0; i < buttons.length; i++) {
			share.findViewById(buttons[i]).performClick();
			Intent chooser = shadowOf(share).getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, send.getAction());
			assertEquals(packages[i], send.getPackage());
			// The bytes read back through the sent Uri must equal the saved file.
			assertArrayEquals(Files.readAllBytes(new File(path).toPath()), read((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)));
		}
		share.findViewById(R.id.btn_shareBack).performClick();
		assertTrue(share.isFinishing());
	}

	@Test
	public void savedCollagesAreListedSharedAndDeleted() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		gridDir().mkdirs();
		for (String name : new String[]{"image1.jpg", "image2.jpg"}) {
			try (FileOutputStream out = new FileOutputStream(new File(gridDir(), name))) {
				Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
			}
		}
		ViewSavedPageActivity saved = Robolectric.setupActivity(ViewSavedPageActivity.class);
		GridView grid = (GridView) saved.findViewById(R.id.viewPageGridView);
		assertEquals(2, grid.getAdapter().getCount());
		// The idle lets the grid load its cell thumbnails.
		ShadowLooper.idleMainLooper();
		ImageView cell = (ImageView) grid.getChildAt(0);
		// Cells show the 200 px collage scaled to 50 px wide.
		assertEquals(50, ((BitmapDrawable) cell.getDrawable()).getBitmap().getWidth());
		String first = (String) grid.getAdapter().getItem(0);

		cell.performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// The positive button shares the entry and the negative one deletes it.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		Intent send = shadowOf(saved).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
		ArrayList<Uri> streams = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
		assertArrayEquals(Files.readAllBytes(new File(first).toPath()), read(streams.get(0)));

		grid.getChildAt(0).performClick();
		dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		// Deleting removes the file from disk, from the adapter and from the folder listing.
		assertTrue(!new File(first).exists());
		assertEquals(1, grid.getAdapter().getCount());
		assertEquals(1, gridDir().listFiles().length);
	}

	@Test
	public void noSavedCollageToastsAndCloses() {
		ViewSavedPageActivity saved = Robolectric.setupActivity(ViewSavedPageActivity.class);
		// With no saved collage the screen shows a toast and finishes without starting anything.
		assertEquals("No Collage Available !!", ShadowToast.getTextOfLatestToast());
		assertTrue(saved.isFinishing());
		assertNull(shadowOf(saved).getNextStartedActivity());
	}
}
