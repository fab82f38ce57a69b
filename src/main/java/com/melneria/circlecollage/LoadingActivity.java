package com.melneria.circlecollage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.melneria.circlecollage.utils.ActivityHelper;

public class LoadingActivity extends Activity {

	// To perform activity level operation
	private ActivityHelper activityHelper;
	// Holds the delayed start of the welcome screen; onDestroy drops it.
	private final Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_loading);
		
		// Initializing activity level class
		activityHelper = new ActivityHelper(this);
		
		// Animating loading image
		ImageView loadingImg = (ImageView) findViewById(R.id.load);
		final AnimationDrawable animation = (AnimationDrawable) loadingImg.getDrawable();
		// The start is posted so it runs once the view is attached; an AnimationDrawable started
		// directly in onCreate may not play.
		loadingImg.post(new Runnable() {
	        public void run() {
	        	animation.start();
	    }
	});

		
		// Delaying time for loading animation
		handler.postDelayed(new Runnable() {
			// After 3600 ms (3.6 s) this opens the welcome screen and finishes, so Back from there
			// does not return to the loading screen.
			public void run() {
				Intent startAct = new Intent(LoadingActivity.this,WelcomeActivity.class);
				startActivity(startAct);
				activityHelper.pause();
				finish();
			}
		}, 3600);

	}

	@Override
	protected void onDestroy() {
		// Left before the 3.6 s: the welcome screen is not opened after this one is gone.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
