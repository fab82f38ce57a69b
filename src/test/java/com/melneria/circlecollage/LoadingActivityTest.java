/*
 * Advances the paused main looper in steps to pin the loading screen's timing. The animation is
 * running at 100 ms, nothing has started and the activity is alive at 3500 ms, and WelcomeActivity
 * has started with the loading screen finishing at 3600 ms.
 */
package com.melneria.circlecollage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

	@Test
	public void animatesThenOpensWelcomeAfterThreePointSixSeconds() {
		LoadingActivity activity = Robolectric.setupActivity(LoadingActivity.class);
		// A short idle lets the posted animation start.
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		AnimationDrawable animation = (AnimationDrawable) ((ImageView) activity.findViewById(R.id.load)).getDrawable();
		assertTrue(animation.isRunning());

		// The clock stands at 3500 ms in total, just before the delay ends.
		ShadowLooper.idleMainLooper(3400, TimeUnit.MILLISECONDS);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());

		// 3600 ms in total crosses the delay, so the next screen starts and the loading screen
		// finishes.
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		assertEquals(WelcomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}
}
