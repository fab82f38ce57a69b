/*
 * Tests when ActivityHelper shows its interstitial, using the stub InterstitialAd: it is loaded
 * after loadAd and unloaded by show(), so isLoaded turning false is the only sign of a show. The
 * helper must already have loaded the ad when constructed, and a resume shows it only after a
 * pause.
 */
package com.melneria.circlecollage.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityHelperTest {

	@Test
	public void interstitialIsShownOnceOnReturnAfterPause() {
		ActivityHelper helper = new ActivityHelper(Robolectric.setupActivity(Activity.class));
		assertTrue(helper.interstitialAd.isLoaded());

		helper.resume();
		assertTrue("not shown without a pause", helper.interstitialAd.isLoaded());
		helper.pause();
		helper.resume();
		assertFalse("shown on return", helper.interstitialAd.isLoaded());
	}

	@Test
	public void showAdShowsALoadedInterstitial() {
		ActivityHelper helper = new ActivityHelper(Robolectric.setupActivity(Activity.class));
		helper.showAd();
		assertFalse(helper.interstitialAd.isLoaded());
	}
}
