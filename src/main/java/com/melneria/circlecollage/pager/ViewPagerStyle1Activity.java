/*
 * Runs two steps in one activity. First, a pager shows one text page per grid number. Tapping a
 * page stores that grid in CollageConfig.selectedGrid, walks DCIM and Pictures for image files,
 * and swaps the pager for a picture grid. Each picture tap is added to chosenPaths. When the count
 * reaches picturesFor of the stored grid, the editor starts with the paths and this screen closes.
 */
package com.melneria.circlecollage.pager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.melneria.circlecollage.MasterActivity;
import com.melneria.circlecollage.R;
import com.melneria.circlecollage.utils.CollageConfig;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid chooser: one page per grid 0..50. Choosing a page shows the pictures found under DCIM and
 * Pictures; once as many are tapped as the grid takes, the editor opens with their paths.
 */
public class ViewPagerStyle1Activity extends Activity {

	/**
	 * One page per grid number, from 0 up to GRID_COUNT - 1.
	 */
	private static final int GRID_COUNT = 51;

	/**
	 * Every image found for the current choice, in the order the folder walk found them.
	 */
	private final List<String> picturePaths = new ArrayList<>();
	/**
	 * The paths tapped so far, in tap order. A picture tapped twice is added twice.
	 */
	private final List<String> chosenPaths = new ArrayList<>();

	/** Pictures a grid takes, by the ranges MasterActivity binds slots for. */
	public static int picturesFor(int grid) {
		// For example, grid 12 takes 2, grid 13 takes 3, grid 41 takes 4 and grid 50 takes 5.
		if (grid == 0) return 1;
		if (grid <= 12) return 2;
		if (grid <= 31) return 3;
		if (grid <= 41) return 4;
		return 5;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pager);

		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return GRID_COUNT;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// Each page is its own key, because instantiateItem returns the view it adds.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, final int position) {
				TextView page = new TextView(ViewPagerStyle1Activity.this);
				page.setGravity(Gravity.CENTER);
				page.setTextSize(24);
				// The grid_page string receives the grid number and its picture count as format
				// arguments.
				page.setText(getString(R.string.grid_page, position, picturesFor(position)));
				page.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						chooseGrid(position);
					}
				});
				container.addView(page);
				return page;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
	}

	/** Sets the grid and shows the pictures to choose from. */
	private void chooseGrid(int grid) {
		// This must be set before any picture is tapped, because choosePicture reads the target
		// count from it.
		CollageConfig.selectedGrid = grid;
		// Both lists are cleared so that each grid choice starts from nothing.
		chosenPaths.clear();
		picturePaths.clear();
		// DCIM is walked before Pictures, so its files come first in the grid.
		findPictures(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
		findPictures(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));

		// The pager is hidden and the picture grid is shown in the same activity.
		findViewById(R.id.pager).setVisibility(View.GONE);
		GridView gridView = (GridView) findViewById(R.id.pictureGridView);
		gridView.setVisibility(View.VISIBLE);
		gridView.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return picturePaths.size();
			}

			@Override
			public Object getItem(int position) {
				return picturePaths.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ImageView imageView = (ImageView) convertView;
				if (imageView == null) {
					imageView = new ImageView(ViewPagerStyle1Activity.this);
					int height = getResources().getDimensionPixelSize(android.R.dimen.thumbnail_height);
					imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
					imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				}
				ImageLoader.getInstance().displayImage("file://" + picturePaths.get(position), imageView);
				return imageView;
			}
		});
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				choosePicture(picturePaths.get(position));
			}
		});
	}

	/** Adds the picture; when the grid has all it takes, opens the editor with their paths. */
	private void choosePicture(String path) {
		chosenPaths.add(path);
		// The count is checked after each add, so the editor opens on exactly the needed tap. For
		// example, grid 20 opens after the third tap.
		if (chosenPaths.size() == picturesFor(CollageConfig.selectedGrid)) {
			Intent editor = new Intent(this, MasterActivity.class);
			// The paths go as a String array under the all_path extra, in tap order.
			editor.putExtra("all_path", chosenPaths.toArray(new String[0]));
			startActivity(editor);
			// Finishing here removes the chooser, so going back from the editor does not return to
			// it.
			finish();
		}
	}

	/** Adds the jpg, jpeg and png files under dir, in all its folders. */
	private void findPictures(File dir) {
		// listFiles returns null when the folder is missing or unreadable, and that branch then
		// simply ends.
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			// Lower-casing makes the extension check ignore case, so IMG.JPG counts.
			String name = file.getName().toLowerCase();
			if (file.isDirectory()) {
				// Subfolders are walked depth-first, each as it is met.
				findPictures(file);
			} else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
				picturePaths.add(file.getAbsolutePath());
			}
		}
	}
}
