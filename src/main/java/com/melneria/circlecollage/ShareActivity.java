/*
 * Shows a saved collage image and offers to share it. onCreate measures the screen, picks a temp
 * file location, loads an ad, turns the "ImageUri" path extra into a FileProvider content Uri, and
 * decodes a downsampled preview sized from the screen width. Each share button sends that one Uri
 * in an ACTION_SEND image intent through a chooser, three of them restricted to a single app
 * package.
 */
package com.melneria.circlecollage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.melneria.circlecollage.utils.ActivityHelper;
import com.melneria.circlecollage.utils.BitmapScaler;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ShareActivity extends Activity implements View.OnClickListener{
	private ActivityHelper activityHelper;
	Intent shareIntent;

	private Uri imageUri;
	File tempFile;
	Bitmap bitmap;

	/**
	 * Filled by readScreenSize, which onCreate calls before decodeSampledBitmap reads screenWidth;
	 * decoding first would size the preview from zero.
	 */
	private int screenWidth,screenHeight;    // screen width and height in pixel
    
	private static String tempFileName = "image_hello.png";
	private String imageUriString;
	
	/**
	 * Shrinks the image at path twice: first by a power-of-two sample size at decode time, then
	 * through BitmapScaler to fit a square as wide as the screen less 140 dp.
	 */
	private Bitmap decodeSampledBitmap(String path) {
		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight, so the size
		// is read without allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);

		int origWidth = options.outWidth;
		int origHeight = options.outHeight;
		
		int MAX_RES  = 800;
		int inSampleSize = 1;
		
		// Halves both sides until neither exceeds 800, doubling the sample size each time:
		// 3000x2000 becomes 1500x1000, then 750x500, giving inSampleSize 4.
		while(origWidth > MAX_RES || origHeight > MAX_RES){
			origWidth  /= 2;
			origHeight /= 2;
			
			inSampleSize *= 2;
		}
		
		BitmapFactory.Options options2 = new BitmapFactory.Options();
		options2.inSampleSize = inSampleSize;
		Bitmap bm = BitmapFactory.decodeFile(path, options2);
		
		int paddingInDp = 140;
		// Screen width minus 140 dp in pixels: at 1080 px and a density of 3, 1080 - 420 = 660, so
		// the bitmap is fit into a 660x660 box.
		int canvasWidth = (int) (screenWidth - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingInDp, getResources().getDisplayMetrics()));
		
		bm = BitmapScaler.scale(bm, canvasWidth, canvasWidth, BitmapScaler.ScaleMode.FIT);
		
		return bm;
	}


	/**
	 * Puts tempFile in the temp folder under the app-named directory on external storage when that
	 * storage is mounted, otherwise in the app's private files directory; the external folder is
	 * created either way.
	 */
	private void prepareTempFile(){
		File fileDir = new File(Environment.getExternalStorageDirectory().toString()+ "/" + getString(R.string.app_name) + "/" + "temp");
		fileDir.mkdirs();

		if ( Environment.MEDIA_MOUNTED.equals( Environment.getExternalStorageState() ) ){
			tempFile = new File(Environment.getExternalStorageDirectory().toString()+ "/" + getString(R.string.app_name) + "/" + "temp/", tempFileName);
		}else{
			tempFile = new File(getFilesDir(), tempFileName);
		}
	}

	/**
	 * Copies until read returns -1, writing only the bytes read in each pass; neither stream is
	 * closed here, so the caller owns both.
	 */
	public static void copyStream(InputStream input, OutputStream output) throws IOException{
		byte[] buffer = new byte[1024];
		int bytesRead;
		while ((bytesRead = input.read(buffer)) != -1){
			output.write(buffer, 0, bytesRead);
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.share_whatup:
			try{
			shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("image/*");
			shareIntent.putExtra(Intent.EXTRA_TEXT,"Your text here");		
			shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
			// The package limits the targets to that one app; if starting the chooser throws, the
			// catch shows a toast naming the app as not installed.
			shareIntent.setPackage("com.whatsapp");
			startActivity(Intent.createChooser(shareIntent, "Your Awesome Text and Pic..."));
			}catch(Exception ex){
				Toast.makeText(this, "whatsapp is not installed in your device !", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.share_instagram:
			try{
			shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("image/*");
			shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
			shareIntent.setPackage("com.instagram.android");
			startActivity(Intent.createChooser(shareIntent, "Your Awesome Text and Pic..."));
			}catch(Exception ex){
				Toast.makeText(this,"instagram is not installed in your device !",Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.share_facebook:
			try{
			shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("image/*");
			shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
			shareIntent.setPackage("com.facebook.katana");
			startActivity(Intent.createChooser(shareIntent, "Your Awesome Text and Pic..."));
			}catch(Exception ex){
				Toast.makeText(this,"facebook is not installed in your device !", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.share_other:
			shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("image/*");
			shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
			startActivity(Intent.createChooser(shareIntent, "Share image using"));
			break;
		case R.id.btn_shareBack:
			// pause() runs before finish(); the case then falls into default, which only breaks.
			activityHelper.pause();
			finish();

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);
		
		// Calling screen size method
		readScreenSize();

		// Calling prepare temp file method
		prepareTempFile();

		//AdMob
		activityHelper = new ActivityHelper(this);
		NativeExpressAdView adView = (NativeExpressAdView)this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder()
		.build();
		adView.loadAd(adRequest);

		Intent intent = getIntent();

		// The extra holds a plain file path. It is used for decodeFile and, through the app's
		// FileProvider, as the content Uri that is shared, so it must be present.
		imageUriString = intent.getStringExtra("ImageUri");
		imageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(imageUriString));

		findViewById(R.id.share_facebook).setOnClickListener(this);
		findViewById(R.id.share_whatup).setOnClickListener(this);
		findViewById(R.id.share_instagram).setOnClickListener(this);
		findViewById(R.id.share_other).setOnClickListener(this);
		findViewById(R.id.btn_shareBack).setOnClickListener(this);

		ImageView shareBg = (ImageView) findViewById(R.id.shareImaege);

		bitmap = decodeSampledBitmap(imageUriString);
		shareBg.setImageBitmap(bitmap);

	}			

	@Override
	protected void onDestroy() {
		((NativeExpressAdView)findViewById(R.id.adView)).destroy();
		super.onDestroy();
	}

	private void readScreenSize() {

		// To get default width and height in pixel
		DisplayMetrics metrics = new DisplayMetrics();
		// Pixel sizes of the default display, not dp, as the canvas math in decodeSampledBitmap
		// expects.
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		try
		{
			screenWidth = metrics.widthPixels;
			screenHeight = metrics.heightPixels;

		}catch (Exception e)	{
			e.printStackTrace();
		}				


	}
}
