/*
 * Checks TanxHelper's overlays on the content view. Each helper adds its own layer, holding a
 * banner placed by gravity, a spot ad that toasts when ready and when closed, and a wall icon
 * sized from the screen that opens its slot's wall.
 */
package com.welbelix.tanx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.welbelix.water.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TanxHelperTest {
	private MainActivity activity;
	private ViewGroup content;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		content = activity.findViewById(android.R.id.content);
	}

	/** Each TanxHelper lays its own layer over the content. */
	private View adView(int layer, int index) {
		return ((ViewGroup) content.getChildAt(layer)).getChildAt(index);
	}

	private static int gravity(View view) {
		return ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity;
	}

	@Test
	public void bannerGravity0IsTopCentreElseAsGiven() {
		// Layer 0 belongs to MainActivity, which passed gravity 0, and that gives top centre.
		assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, gravity(adView(0, 0)));
		// A new helper adds layer 1, and a non-zero gravity is used as given.
		new TanxHelper(activity).initBanner("id", Gravity.BOTTOM);
		assertEquals(Gravity.BOTTOM, gravity(adView(1, 0)));
	}

	@Test
	public void spotsAdToastsReadyAndClose() {
		TanxHelper helper = new TanxHelper(activity);
		helper.initSpotsAds("id");
		helper.showSpotsAds();
		// The show is posted, so idle runs it before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		View ad = adView(1, 0);
		assertEquals(View.VISIBLE, ad.getVisibility());
		assertEquals("广告已经加载成功", ShadowToast.getTextOfLatestToast());
		// Clicking the ad closes it.
		ad.performClick();
		assertEquals("广告已经关闭", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void wallIconIsANinthOfTheShorterSideAndOpensTheSlotsWall() {
		View icon = adView(0, 1);
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Integer division: a 480 by 800 screen gives 480 / 9 = 53 pixels.
		int side = Math.min(dm.widthPixels, dm.heightPixels) / 9;
		assertEquals(side, icon.getLayoutParams().width);
		assertEquals(side, icon.getLayoutParams().height);
		icon.performClick();
		// The wall dialog's message is the slot id from MainActivity.
		assertEquals("YOUR_TANX_WALL_SLOT_ID", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}
}
