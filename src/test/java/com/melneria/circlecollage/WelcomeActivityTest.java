/*
 * Robolectric tests of how WelcomeActivity's two buttons handle the storage permission, checked
 * through the shadow package manager and the shadow activity's queue of started intents. If the
 * permission is granted, each button starts its screen at once. If the rationale flag is set, a
 * click shows a dialog that both of its buttons dismiss. With neither, a click requests the
 * permission under code 112 and the result decides. Robolectric gives each test a fresh
 * application, so a grant in one test never reaches the next.
 */
package com.melneria.circlecollage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.LinearLayout;

import com.google.android.gms.ads.NativeExpressAdView;
import com.melneria.circlecollage.pager.ViewPagerStyle1Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

	private static final String READ = "android.permission.READ_EXTERNAL_STORAGE";

	/**
	 * Clicks the button and runs whatever the click posted to the main looper. It then takes the
	 * next started intent off the shadow's queue and returns its target class name, or null when
	 * nothing was started. Taking the intent consumes it, so a later call will not see it again.
	 */
	private String clickAndGetStarted(WelcomeActivity activity, int buttonId) {
		activity.findViewById(buttonId).performClick();
		ShadowLooper.idleMainLooper();
		Intent started = shadowOf(activity).getNextStartedActivity();
		return started == null ? null : started.getComponent().getClassName();
	}

	@Test
	public void grantedOpensEachScreenAtOnce() {
		Application app = RuntimeEnvironment.getApplication();
		// The grant comes before the activity is built, so both clicks below find the permission
		// held and start their screens directly.
		shadowOf(app).grantPermissions(READ);
		WelcomeActivity activity = Robolectric.setupActivity(WelcomeActivity.class);
		LinearLayout preview = (LinearLayout) activity.findViewById(R.id.previewLyt);
		// The stub ad view stays empty, so only its type and its position as the first child are
		// checked.
		assertTrue(preview.getChildAt(0) instanceof NativeExpressAdView);

		assertEquals(ViewPagerStyle1Activity.class.getName(), clickAndGetStarted(activity, R.id.btn_circleCollage));
		assertEquals(ViewSavedPageActivity.class.getName(), clickAndGetStarted(activity, R.id.btn_viewCollage));
	}

	@Test
	public void refusedWithRationaleShowsDialogWhoseButtonsCloseOrOpenSettings() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(READ, true);
		WelcomeActivity activity = Robolectric.setupActivity(WelcomeActivity.class);

		// Null means the click started neither the collage screen nor a permission request.
		assertNull(clickAndGetStarted(activity, R.id.btn_circleCollage));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.btn_permission_dialog_cancel).performClick();
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(activity).getNextStartedActivity());

		// The flag is still set, so this button takes the same path, and getLatestDialog now gives
		// the dialog this click showed.
		activity.findViewById(R.id.btn_viewCollage).performClick();
		dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.btn_permission_dialog_setting).performClick();
		Intent settings = shadowOf(activity).getNextStartedActivity();
		// Settings must open the app-details screen for this app's own package, so renaming the
		// package changes the expected URI.
		assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
		assertEquals("package:com.melneria.circlecollage", settings.getDataString());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void requestResultOpensScreenOrShowsDialog() {
		WelcomeActivity activity = Robolectric.setupActivity(WelcomeActivity.class);

		activity.findViewById(R.id.btn_viewCollage).performClick();
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		// The result calls below reuse 112, so this code must match the activity's handler.
		assertEquals(112, request.requestCode);
		assertEquals(READ, request.requestedPermissions[0]);
		// Drops the request's own intent, so the null check below sees only what the result
		// starts.
		shadowOf(activity).getNextStartedActivity(); // the system's permission request

		activity.onRequestPermissionsResult(112, new String[]{READ}, new int[]{PackageManager.PERMISSION_DENIED});
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertNull(shadowOf(activity).getNextStartedActivity());

		// A grant opens btn_viewCollage's screen, the button that made the request.
		activity.onRequestPermissionsResult(112, new String[]{READ}, new int[]{PackageManager.PERMISSION_GRANTED});
		assertEquals(ViewSavedPageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
