/*
 * Calls JniTransfer's entry points as the native game would, on a MainActivity set up through
 * Robolectric. Results that would go back to native code are gathered in ShadowJniTransfer.calls,
 * which result() polls. Payments depend on the static flags Purchase.testPays, PayTask.testPays
 * and MainActivity.needAlipay, and every test puts them back afterwards.
 */
package com.welbelix.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.welbelix.water.MainActivity;

import java.time.Duration;
import java.util.Arrays;

import mm.purchasesdk.Purchase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/**
 * The native game's calls, as MainActivity sets them up. Results reach ShadowJniTransfer.
 */
@RunWith(RobolectricTestRunner.class)
public class JniTransferTest {
	private MainActivity activity;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		// The list is static, so entries from earlier tests or from startup are dropped here.
		ShadowJniTransfer.calls.clear();
	}

	@After
	public void unpaid() {
		// These flags are static and outlive the test, so they go back to unpaid and Alipay on.
		Purchase.testPays = false;
		PayTask.testPays = false;
		MainActivity.needAlipay = true;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** MM re-tries its order every 400 ms; Alipay answers from its own thread. */
	private static String result() throws InterruptedException {
		// Each round sleeps 10 ms so the Alipay thread can run, then moves the looper 400 ms on
		// for MM's retry. The loop stops at the first result, or after 500 rounds.
		for (int i = 0; i < 500 && ShadowJniTransfer.calls.isEmpty(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		}
		// If no result arrived, remove(0) throws and the test fails.
		return ShadowJniTransfer.calls.remove(0);
	}

	private void simOperator(String operator) {
		// JniTransfer.pay picks the channel from this SIM operator: "46000" goes to MM, "46001" to
		// Alipay.
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(operator);
	}

	private View tanxView(int index) {
		ViewGroup content = activity.findViewById(android.R.id.content);
		// MainActivity's Tanx layer is the content's first child; child 0 is the banner and child
		// 1 the wall icon.
		return ((ViewGroup) content.getChildAt(0)).getChildAt(index);
	}

	private static ShadowAlertDialog latestDialog() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void payPicksMmForChinaMobileAndAlipayForOtherSims() throws Exception {
		// Only MM pays here, so the result tells the channel.
		Purchase.testPays = true;
		simOperator("46000");
		JniTransfer.pay(0);
		assertEquals("paySuccess", result());
		simOperator("46001");
		// Alipay has no testPays set, so this payment fails, and the failure shows the channel was
		// Alipay.
		JniTransfer.pay(0);
		assertEquals("payFail", result());
	}

	@Test
	public void mmPayUnpaidToastsTheReasonAndFails() throws Exception {
		JniTransfer.mmPay(0);
		assertEquals("payFail", result());
		// The toast comes from Purchase's reason text for the UNPAID code.
		assertEquals(Purchase.getReason(Purchase.UNPAID), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void alipayFailsAtOnceWhenOffAndSucceedsWhenPaid() throws Exception {
		MainActivity.needAlipay = false;
		JniTransfer.alipay(1);
		// With Alipay off the failure is recorded at once, before any looper work, so no polling
		// is needed.
		assertEquals(Arrays.asList("payFail"), ShadowJniTransfer.calls);
		ShadowJniTransfer.calls.clear();
		MainActivity.needAlipay = true;
		PayTask.testPays = true;
		JniTransfer.alipay(1);
		assertEquals("paySuccess", result());
	}

	@Test
	public void startShareSendsTheGameTitleToTheChosenPlatform() {
		JniTransfer.startShare("1");
		// Item 1 is Wechat in OnekeyShare's list, and the chooser takes the platform's name as its
		// title.
		latestDialog().clickOnItem(1);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Wechat", chooser.getStringExtra(Intent.EXTRA_TITLE));
		// The subject is the game title that JniTransfer sets, not the "1" passed in.
		assertEquals("饥渴的萝卜", send.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void startWeixinShowsTheShareList() {
		JniTransfer.startWeixin("1");
		assertTrue(Arrays.asList(latestDialog().getItems()).contains("Wechat"));
	}

	@Test
	public void showSpotAdsShowsTheInterstitial() {
		// Spot ads go to Domob's interstitial; idle lets its posted load and show run.
		JniTransfer.showSpotAds();
		idle();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals("Interstitial ad", latestDialog().getTitle());
	}

	@Test
	public void showOfferWallShowsTheWall() {
		JniTransfer.showOfferWall();
		assertEquals("Offer wall", latestDialog().getTitle());
	}

	@Test
	public void getPointsAnswersTheEarnedTotalOnceChecked() {
		activity.getSharedPreferences("dm_offerwall", Context.MODE_PRIVATE).edit().putInt("point", 50).commit();
		// Reads 0 until idle delivers the offer wall's point check.
		assertEquals(0, JniTransfer.getPoints());
		idle();
		assertEquals(50, JniTransfer.getPoints());
	}

	@Test
	public void spendPointsSpendsWhatTheBalanceHolds() {
		SharedPreferences points = activity.getSharedPreferences("dm_offerwall", Context.MODE_PRIVATE);
		points.edit().putInt("point", 50).commit();
		JniTransfer.getPoints();
		idle();
		// 50 - 20 leaves 30, which the success toast reports.
		JniTransfer.spendPoints(20);
		idle();
		assertEquals("积分扣除成功，剩余：30", ShadowToast.getTextOfLatestToast());
		// 100 is more than the 30 left, so the spend is refused: consumed stays 20 and the balance
		// stays 30.
		JniTransfer.spendPoints(100);
		idle();
		assertEquals(20, points.getInt("consumed", 0));
		assertEquals(30, JniTransfer.getPoints());
	}

	@Test
	public void addAndRemoveBannerShowAndHideIt() {
		TextView banner = (TextView) tanxView(0);
		JniTransfer.addBanner();
		idle();
		assertEquals(View.VISIBLE, banner.getVisibility());
		// The text holds the banner id that MainActivity passed to initBanner.
		assertEquals("Banner ad YOUR_TANX_BANNER_ID", banner.getText().toString());
		JniTransfer.removeBanner();
		idle();
		assertEquals(View.INVISIBLE, banner.getVisibility());
	}

	@Test
	public void handlerIconHidesAndShows() {
		JniTransfer.hideHandlerIcon();
		idle();
		assertEquals(View.INVISIBLE, tanxView(1).getVisibility());
		JniTransfer.showHandlerIcon();
		idle();
		assertEquals(View.VISIBLE, tanxView(1).getVisibility());
	}

	@Test
	public void exitGameEndsTheProcessOnOkOnly() {
		JniTransfer.exitGame();
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The negative button only closes the dialog, and the process stays alive.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		JniTransfer.exitGame();
		idle();
		// Only the positive button kills the process.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
