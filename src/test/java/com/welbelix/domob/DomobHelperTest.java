/*
 * Drives DomobHelper against the Domob stubs: the interstitial shows, gets dismissed and reloads,
 * and offer-wall points are checked and spent. Those points live in the stub's "dm_offerwall"
 * SharedPreferences, which each test writes first. The handle icon is added to the content view,
 * and the looper must be idled after every posted step.
 */
package com.welbelix.domob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.welbelix.water.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DomobHelperTest {
	private MainActivity activity;
	private SharedPreferences points;

	@Before
	public void start() {
		// setup runs onCreate, so MainActivity.domobHelper already has its interstitial and offer
		// wall set up.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		points = activity.getSharedPreferences("dm_offerwall", Context.MODE_PRIVATE);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static AlertDialog latestDialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void interstitialShowsWhenReadyAtOnceElseOnceLoadedAndReloadsOnDismiss() {
		DomobHelper helper = MainActivity.domobHelper;
		helper.showInterstitialAds();
		// The ad is not loaded yet, so this one task shows nothing; the dialog appears only when
		// idle runs the stub's posted load.
		shadowOf(Looper.getMainLooper()).runOneTask();
		assertEquals(null, latestDialog());
		idle();
		AlertDialog ad = latestDialog();
		assertTrue(ad.isShowing());
		ad.dismiss();
		idle();
		// Dismissing reloaded the ad, so the single posted task now shows a new dialog at once.
		helper.showInterstitialAds();
		shadowOf(Looper.getMainLooper()).runOneTask();
		assertTrue(latestDialog() != ad && latestDialog().isShowing());
	}

	@Test
	public void initOfferWallChecksThePoints() {
		// "point" is the stub's earned total, with nothing consumed yet, so the balance is 40.
		points.edit().putInt("point", 40).commit();
		DomobHelper helper = new DomobHelper(activity);
		helper.initOfferWall("id");
		idle();
		assertEquals(40, helper.getPoints());
	}

	@Test
	public void spendAboveTheServerBalanceToastsStatus2AndGivesBackTheLocalDeduction() {
		DomobHelper helper = MainActivity.domobHelper;
		points.edit().putInt("point", 50).commit();
		// Fills the helper's cached balance with 50 (50 earned, 0 consumed).
		helper.getPoints();
		idle();
		// Spent elsewhere since the last check.
		points.edit().putInt("consumed", 40).commit();
		// The stub's balance is now 50 - 40 = 10, which is below 20. It answers NOT_ENOUGH (code
		// 2) and writes nothing.
		helper.spendPoints(20);
		idle();
		assertEquals("status==>2 余额不足", ShadowToast.getTextOfLatestToast());
		assertEquals(40, points.getInt("consumed", 0));
		// The helper took 20 off its cached 50 before the answer came back, and it returns those
		// 20 when refused.
		assertEquals(50, helper.getPoints());
	}

	@Test
	public void handleIconIsAddedOnceOpensTheWallAndHidesAndShows() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		int views = content.getChildCount();
		DomobHelper helper = MainActivity.domobHelper;
		helper.initHandleAds("id");
		// A second call must not add a second layer.
		helper.initHandleAds("id");
		assertEquals(views + 1, content.getChildCount());
		View icon = ((ViewGroup) content.getChildAt(views)).getChildAt(0);
		icon.performClick();
		// The wall opens because MainActivity's onCreate already initialised the offer wall with a
		// publisher id.
		assertEquals("Offer wall", shadowOf(latestDialog()).getTitle());
		helper.hideHandlerIcon();
		idle();
		assertEquals(View.INVISIBLE, icon.getVisibility());
		helper.showHandlerIcon();
		idle();
		assertEquals(View.VISIBLE, icon.getVisibility());
	}
}
