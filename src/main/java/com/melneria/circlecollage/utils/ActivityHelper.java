/*
 * Wraps one AdMob interstitial per activity. The constructor starts loading it. pause and resume
 * form a pair: pause sets a flag, and the next resume clears it and tries to show the ad.
 */
package com.melneria.circlecollage.utils;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.melneria.circlecollage.R;

/**
 * Activity level ad handling: loads an interstitial when created and shows it on request, or
 * once when the user comes back from another screen.
 */
public class ActivityHelper {

	InterstitialAd interstitialAd;
	/** Set by pause() when the user leaves for another screen. */
	private boolean paused;

	public ActivityHelper(Activity activity) {
		interstitialAd = new InterstitialAd(activity);
		interstitialAd.setAdUnitId(activity.getString(R.string.ADMOB_INTERSTITIAL_ADUNIT_ID));
		// Loading starts right away but finishes later, so showAd does nothing until the ad has
		// loaded.
		interstitialAd.loadAd(new AdRequest.Builder().build());
	}

	/** Shows the interstitial if one is loaded. */
	public void showAd() {
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}

	/** Marks that the user left for another screen. */
	public void pause() {
		paused = true;
	}

	/** Shows the interstitial once on return after pause(). */
	public void resume() {
		// The flag is cleared before showing, so one pause leads to at most one show attempt.
		if (paused) {
			paused = false;
			showAd();
		}
	}
}
