/*
 * Start screen with two buttons, one opening the collage editor and one the saved collages, each
 * behind a read-storage permission check. A tap records its target in openCollageAfterPermission
 * and calls requestStoragePermission. The target opens at once if access is held or the device is
 * below API 23, or later when onRequestPermissionsResult sees a grant. A refusal leads to a dialog
 * that can open the app's system settings. onCreate also builds a native ad inside previewLyt.
 */
package com.melneria.circlecollage;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.melneria.circlecollage.pager.ViewPagerStyle1Activity;
import com.melneria.circlecollage.utils.ActivityHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.NativeExpressAdView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class WelcomeActivity extends Activity implements View.OnClickListener{


	// image loader
	ImageLoader imageLoader;
	// To Perform Activity Level Operation
	private ActivityHelper activityHelper;

	private NativeExpressAdView adView;
	private AdRequest adRequest;

	/**
	 * True for the collage button and false for saved collages. It is read again when the
	 * permission result arrives, so it must be set before requestStoragePermission runs.
	 */
	private boolean openCollageAfterPermission;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_welcome);
		
		MobileAds.initialize(this, getResources().getString(R.string.ADMOB_APP_ID));
		
		if(adView != null){
			adView.clearAnimation();
		}

		LinearLayout lay = (LinearLayout)findViewById(R.id.previewLyt);

		adView = new NativeExpressAdView(this);
		// Full parent width by 250 dp high; the view is added to previewLyt before its request is
		// loaded.
		adView.setAdSize(new AdSize(AdSize.FULL_WIDTH, 250));	
		adView.setAdUnitId(getString(R.string.ADMOB_NATIVE_LARGE_ADUNIT_ID));
		lay.addView(adView);

		adRequest = new AdRequest.Builder().build();

		adView.loadAd(adRequest);


		// Initialize activity level class
		activityHelper = new ActivityHelper(this);

		// Initialize variables and objects
		View btnCircleCollage = findViewById(R.id.btn_circleCollage);
		View btnSavedPage = findViewById(R.id.btn_viewCollage);

		btnCircleCollage.setOnClickListener(this);
		btnSavedPage.setOnClickListener(this);
	}

	private void openAppSettings() {
		// Opens the system details page for this package, where a refused storage permission can
		// be granted by hand.
		startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	private void openSavedPages(){
		Intent viewPage = new Intent(this, ViewSavedPageActivity.class);
		startActivity(viewPage);
		// pause() comes after startActivity; onResume calls resume() when this screen comes back.
		activityHelper.pause();
	}

	private void openCollageEditor(){
		// The shared ImageLoader is configured before the editor starts, on every collage tap.
		initImageLoader();

		Intent samplePage = new Intent(getBaseContext(), ViewPagerStyle1Activity.class);
		startActivity(samplePage);
	}

	// Initializing imageLoader Object
	private void initImageLoader() {
		try {
			// A hidden ".temp_tmp" folder at the root of external storage is created and used as
			// the disk cache.
			String imgCachePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + ".temp_tmp";
			new File(imgCachePath).mkdirs();
			File cacheDir = StorageUtils.getOwnCacheDirectory(getBaseContext(),imgCachePath);
			// Defaults for every load: kept in memory, scaled to the exact target size, and
			// decoded as RGB_565, two bytes per pixel instead of four.
			DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().cacheInMemory(true).imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).build();
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getBaseContext()).defaultDisplayImageOptions(defaultOptions).diskCache(new UnlimitedDiskCache(cacheDir)).memoryCache(new WeakMemoryCache()).build();
			imageLoader = ImageLoader.getInstance();
			imageLoader.init(config);
		} catch (Exception e) {
			// Any failure is only printed, and the editor is still started afterwards.
			e.printStackTrace();
		}
	}

	public void requestStoragePermission() {
		// Only READ_EXTERNAL_STORAGE is checked. Below API 23 it is granted at install, so the
		// target opens directly.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				// After an earlier refusal the custom dialog is shown instead of a request, and
				// nothing opens until the next tap.
				if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
					showPermissionDialog();
				} else {
					// Request code 112 is the one matched in onRequestPermissionsResult.
					ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 112);
				}
			} else {
				if(openCollageAfterPermission){
					openCollageEditor();
				}else{
					openSavedPages();
				}
			}
		} else {
			if(openCollageAfterPermission){
				openCollageEditor();
			}else{
				openSavedPages();
			}
		}
	}

	public void showPermissionDialog() {
		final Dialog dialog = new Dialog(this, R.style.alert_dialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.custom_alert_dialog);
		// Back and outside taps do not close it; both buttons do, and neither opens the target
		// screen.
		dialog.setCancelable(false);
		dialog.findViewById(R.id.btn_permission_dialog_cancel).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		dialog.findViewById(R.id.btn_permission_dialog_setting).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				openAppSettings();
				dialog.cancel();
			}
		});
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch(id){

		case R.id.btn_viewCollage:
			openCollageAfterPermission = false;
			requestStoragePermission();
			break;

		case R.id.btn_circleCollage:
			openCollageAfterPermission = true;
			requestStoragePermission();
			break;

		default:
			break;
		}
	}

	@Override
	@TargetApi(Build.VERSION_CODES.M)
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// CAMERA starts at 0 (granted), READ_EXTERNAL_STORAGE at -1 (refused), so an interrupted
		// request with empty results does not open the screen. Entries in the results overwrite it.
		Map<String, Integer> perms = new HashMap<>();
		perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
		perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_DENIED);
		// permissions and grantResults are parallel arrays: a denial arrives as
		// READ_EXTERNAL_STORAGE with -1 and leads to the settings dialog.
		for (int i = 0; i < permissions.length; i++) {
			perms.put(permissions[i], grantResults[i]);
		}
		switch (requestCode) {
		case 112:
			if (perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				showPermissionDialog();
			} else {
				if(openCollageAfterPermission){
					openCollageEditor();
				}else{
					openSavedPages();
				}
			}
			break;
		default:
			// Other request codes go to the base class.
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			return;
		}
	}

	@Override
	protected void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Pairs with the pause() made when this screen starts the saved-pages list.
		if(activityHelper !=  null)
			activityHelper.resume();
	}


}
