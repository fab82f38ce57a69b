/*
 * Lists the saved directory's entries as absolute paths, hands them to SavedPagesAdapter for the
 * grid, and loads a banner ad. showOptionsDialog lets one path be shared as a content Uri or
 * deleted, and a delete updates the same savedPages list the adapter was built with.
 */
package com.melneria.circlecollage;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.GridView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shows the images saved under external storage in <app name>/Grid as a grid. The static instance
 * holds the most recently created activity until it is destroyed.
 */
public class ViewSavedPageActivity extends Activity {
	GridView gridView;
	File savedDir;
	SavedPagesAdapter adapter;
	List<String> savedPages;

	Intent shareIntent;
	static ViewSavedPageActivity instance;
	
	public static ViewSavedPageActivity getInstance(){
		return instance;
	}

	/**
	 * Returns every entry's absolute path, subfolders included. A null listing (folder missing or
	 * unreadable) or an empty one finishes the activity with a toast and returns an empty list.
	 */
	private List<String> listSavedPages(File req) {
		ArrayList<String> paths = new ArrayList<String>();
		File[] files = req.listFiles();
		if (files != null && files.length >= 1) {
			for (File pageFile : files) {
				paths.add(pageFile.getAbsolutePath());
			}
		} else if (files == null) {
			// finish() only schedules the close, so onCreate still goes on to build the adapter
			// and load the ad.
			this.finish();
			Toast.makeText(ViewSavedPageActivity.this,
					"No Collage Available !!", Toast.LENGTH_SHORT).show();

		} else if (files.length < 1) {
			this.finish();
			Toast.makeText(ViewSavedPageActivity.this,
					"No Collage Available !!", Toast.LENGTH_SHORT).show();
		}
		return paths;
	}


	protected void showOptionsDialog(final String pagePath){
		final File file = new File(pagePath);

		AlertDialog.Builder optionDialog = new AlertDialog.Builder(ViewSavedPageActivity.this);
		optionDialog.setMessage("Select an Option");
		optionDialog.setPositiveButton("SHARE", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				// A content Uri from the app's FileProvider, in the list that a multi-send takes.
				Uri uri = FileProvider.getUriForFile(ViewSavedPageActivity.this, getPackageName() + ".fileprovider", file);
				shareIntent = new Intent();
				shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
				shareIntent.setType("image/*");
				shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<Uri>(Arrays.asList(uri)));
				startActivity(Intent.createChooser(shareIntent, "Your Awesome Text and Pic..."));
			}
		});
		optionDialog.setNegativeButton("DELETE", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface arg0, int arg1) {
				// The file is deleted, then its path is removed from savedPages and the adapter
				// notified so the grid drops that cell.
				file.delete();
				savedPages.remove(pagePath);
				adapter.notifyDataSetChanged();
				
			}
		});
		optionDialog.create().show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_viewpage);	
		instance = this;
		gridView = (GridView)findViewById(R.id.viewPageGridView);

		savedDir = new File(Environment.getExternalStorageDirectory(),getString(R.string.app_name)+"/Grid");
		savedPages = listSavedPages(savedDir);

		for(String s: savedPages)
			Log.i("ge",""+s);

		adapter = new SavedPagesAdapter(this, savedPages);
		gridView.setAdapter(adapter);
		
		// AdMob
		MobileAds.initialize(this, getResources().getString(R.string.ADMOB_APP_ID));
		
		AdView adView = (AdView)this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
		.build();
		adView.loadAd(adRequest);

	}

	@Override
	protected void onDestroy() {
		// Cleared only when it still points at this activity, so a newer instance created before
		// this one is destroyed stays reachable through getInstance.
		if (instance == this)
			instance = null;
		((AdView)findViewById(R.id.adView)).destroy();
		super.onDestroy();
	}
}
