/*
 * Game Activity that, when created, publishes itself and its share, Domob and Tanx helpers in
 * static fields that JniTransfer's calls reach, and passes lifecycle events on to the Umeng helper
 * and ShareSDK. A later onCreate replaces every static field, so they always point at the newest
 * instance.
 */
package com.welbelix.water;

import android.os.Bundle;

import com.welbelix.domob.DomobHelper;
import com.welbelix.jni.JniTransfer;
import com.welbelix.share.WelbelixShare;
import com.welbelix.tanx.TanxHelper;
import com.welbelix.umeng.UmengHelper;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's Activity. Sets up the helpers that JniTransfer hands the native game's calls to.
 */
public class MainActivity extends Cocos2dxActivity {
	public static MainActivity mActivity = null;
	// false: Alipay payments fail at once
	public static boolean needAlipay = true;
	public static WelbelixShare welbelixShare = null;
	public static DomobHelper domobHelper = null;
	public static TanxHelper tanxHelper = null;
	private UmengHelper umengHelper = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		// Runs after mActivity is set; MainActivityTest shows that it fills JniTransfer.mContext
		// and mmPayer.
		JniTransfer.init(this);
		
		welbelixShare = new WelbelixShare(this);
		welbelixShare.initSDK();
		// WelbelixShareTest shows this writes the launcher icon to shareIcon.png in the external
		// cache, which later shares attach.
		welbelixShare.initShareImagePath(R.drawable.ic_launcher);
		
		domobHelper = new DomobHelper(this);
		domobHelper.initInterstitialAd("YOUR_DOMOB_PUBLISHER_ID", "YOUR_DOMOB_INTERSTITIAL_ID");
		domobHelper.initOfferWall("YOUR_DOMOB_PUBLISHER_ID");
		
		tanxHelper = new TanxHelper(this);
		// Gravity 0 puts the banner at top centre, as TanxHelperTest checks.
		tanxHelper.initBanner("YOUR_TANX_BANNER_ID", 0);
		tanxHelper.initHandlerWall("YOUR_TANX_WALL_SLOT_ID");
		
		umengHelper = new UmengHelper(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Umeng's handler icon is removed on pause and added back here, per UmengHelperTest.
		umengHelper.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		umengHelper.onPause();
	}

	@Override
	protected void onDestroy() {
		// ShareSDK is stopped before the Activity's own teardown in super.onDestroy.
		welbelixShare.stopSDK();
		super.onDestroy();
	}
}
