/*
 * Checks UmengHelper's handler icon. The icon is added as its own window, not into the content
 * view. Clicking it opens the wall for the key, pausing removes the window and resuming adds the
 * same view back. getContentView answers the content's first child.
 */
package com.welbelix.umeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.welbelix.water.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class UmengHelperTest {
	@Test
	public void handlerIconOpensTheWallLeavesOnPauseAndComesBackOnResume() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Windows are counted here because the icon is a window-manager view, not a child of the
		// content.
		ShadowWindowManagerImpl wm = Shadow.extract(activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE));
		int windows = wm.getViews().size();
		UmengHelper helper = new UmengHelper(activity);
		helper.addHandlerAd("key");
		// The first window added after the count is the icon.
		View icon = wm.getViews().get(windows);
		icon.performClick();
		assertEquals("key", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		helper.onPause();
		shadowOf(Looper.getMainLooper()).idle();
		// The removal is posted, so idle runs it before the check.
		assertFalse(wm.getViews().contains(icon));
		helper.onResume();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(wm.getViews().contains(icon));
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertSame(content.getChildAt(0), helper.getContentView(activity));
	}
}
