/*
 * Tests the grid and picture chooser, ViewPagerStyle1Activity. Choosing a grid records it in
 * CollageConfig.selectedGrid, and the picked paths reach the editor. The pager holds 51 pages
 * (grids 0 to 50). The picture list gathers image files from DCIM and Pictures, nested folders
 * included. Too few picks start nothing. picturesFor maps ranges of grids to a picture count.
 */
package com.melneria.circlecollage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.TextView;

import com.melneria.circlecollage.pager.ViewPagerStyle1Activity;
import com.melneria.circlecollage.utils.CollageConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PickerTest {

	@Test
	public void choosingGridAndItsPicturesOpensEditorWithTheirPaths() throws Exception {
		MasterActivity editor = Collage.openEditor(13);

		assertEquals(13, CollageConfig.selectedGrid);
		assertEquals(3, editor.selectedPaths.length);
		File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
		for (String path : editor.selectedPaths) {
			// The path is the failure message. Each path must lie under DCIM and name a real file.
			assertTrue(path, path.startsWith(dcim.getPath()) && new File(path).isFile());
		}
	}

	@Test
	public void pagesShowEveryGridAndPictureListTakesImagesFromDcimAndPictures() throws Exception {
		Collage.writePictures(2);
		File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		// The nested folder tests a recursive scan. a.PNG checks an upper-case extension, b.jpeg
		// the four-letter form, and notes.txt must be left out.
		new File(pictures, "saved/deep").mkdirs();
		new File(pictures, "saved/deep/a.PNG").createNewFile();
		new File(pictures, "b.jpeg").createNewFile();
		new File(pictures, "notes.txt").createNewFile();

		ViewPagerStyle1Activity chooser = Robolectric.setupActivity(ViewPagerStyle1Activity.class);
		ViewPager pager = (ViewPager) chooser.findViewById(R.id.pager);
		assertEquals(51, pager.getAdapter().getCount());
		TextView last = Collage.page(pager, 50);
		assertTrue(last.getText().toString().startsWith("Grid 50\n5 picture"));
		last.performClick();

		GridView grid = (GridView) chooser.findViewById(R.id.pictureGridView);
		List<String> found = new ArrayList<>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			found.add(new File((String) grid.getAdapter().getItem(i)).getName());
		}
		// The names are sorted because the order of a directory listing is not fixed.
		found.sort(null);
		assertEquals(Arrays.asList("a.PNG", "b.jpeg", "photo0.jpg", "photo1.jpg"), found);

		// Four taps are not enough for grid 50.
		for (int i = 0; i < 4; i++) {
			// Picks by position only, with a null view. Four picks fall short of the five that
			// grid 50 needs.
			grid.performItemClick(null, i, i);
		}
		assertEquals(null, shadowOf(chooser).getNextStartedActivity());
	}

	@Test
	public void picturesPerGridFollowTheEditorsSlotRanges() {
		// The pairs sit on the edges of each range. For example, grid 12 takes 2 and grid 13 takes
		// 3, and the same holds at 31/32 and 41/42.
		int[][] expected = {{0, 1}, {1, 2}, {12, 2}, {13, 3}, {31, 3}, {32, 4}, {41, 4}, {42, 5}, {50, 5}};
		for (int[] pair : expected) {
			assertEquals("grid " + pair[0], pair[1], ViewPagerStyle1Activity.picturesFor(pair[0]));
		}
	}
}
