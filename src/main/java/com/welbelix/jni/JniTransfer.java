/*
 * Static entry points for the native game layer: purchases, sharing, ads, points and exit are
 * routed to helpers held in MainActivity's static fields. Purchase outcomes come back
 * asynchronously through listeners and are reported to native code through paySuccess or payFail.
 * init must run before any MM payment, because mmPayer stays null until then. Ad and points calls
 * do nothing, or return 0, when the matching helper is null.
 */
package com.welbelix.jni;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.welbelix.alipay.AlipayActivity;
import com.welbelix.alipay.AlipayListener;
import com.welbelix.mmpay.MMPayer;
import com.welbelix.mmpay.MmPayListener;
import com.welbelix.water.MainActivity;
import com.welbelix.water.R;

import org.cocos2dx.lib.Cocos2dxHelper;

public class JniTransfer {
	public final static String TAG = "JniTransfer";
	public static Context mContext = null;
	public static MMPayer mmPayer = null;
	
	public static void init(Context c){
		mContext = c;
		mmPayer = new MMPayer(c,"YOUR_MM_APP_ID","YOUR_MM_APP_KEY");
	}
	
	public static void pay(int type){
		// Routing depends only on the SIM operator code; an empty or unlisted code goes to alipay.
		TelephonyManager telManager = (TelephonyManager) MainActivity.mActivity.getSystemService(Context.TELEPHONY_SERVICE);
    	String operator = telManager.getSimOperator();
    	// China Mobile SIMs pay through MM, all others through Alipay
    	if ("46000".equals(operator) || "46002".equals(operator) || "46007".equals(operator)) {
    		Log.i(TAG, "移动支付");
    		mmPay(type);
		}else {
			alipay(type);
		}
    }
	
	public static void mmPay(int moneyType){
		String payCode = "";
		// moneyType 0, 1 and 3 have MM pay codes; any other value, including 2, leaves payCode
		// empty and still calls pay.
		switch (moneyType) {
			case 0:
				payCode = "YOUR_MM_PAYCODE_01";
				break;
			case 1:
				payCode = "YOUR_MM_PAYCODE_02";
				break;
			case 3:
				payCode = "YOUR_MM_PAYCODE_03";
				break;
			default:
				break;
		}
		mmPayer.pay(payCode,new MmPayListener() {
			@Override
			public void paySuccess() {
				JniTransfer.paySuccess();
			}
			
			@Override
			public void payFail() {
				JniTransfer.payFail();
			}
		});
	}
	
	public static void alipay(int moneyType){
		// When MainActivity.needAlipay is false, the purchase fails at once and native code gets
		// payFail without any payment screen.
		if (!MainActivity.needAlipay) {
			payFail();
			return;
		}
		float money = 0;
		String product = "";
		// Maps moneyType to a price and product text: 0 is 3.0, 1 and 2 are 6.0, and 3 is 1.0. Any
		// other value becomes 0 with the product Error and is still passed on to alipay.
		switch (moneyType) {
			case 0:
				money = 3.0f;
				product = "购买6把超级通关钥匙";
				break;
			case 1:
				money = 6.0f;
				product = "购买15把超级通关钥匙";
				break;
			case 2:
				money = 6.0f;
				product = "开启未解锁游戏场景";
				break;
			case 3:
				money = 1.0f;
				product = "去广告";
				break;
			default:
				money = 0f;
				product = "Error";
				break;
		}
		AlipayActivity.alipay(MainActivity.mActivity, moneyType, money, product, new AlipayListener() {
			@Override
			public void alipaySuccess(int moneyType) {
				JniTransfer.paySuccess();
			}
			@Override
			public void alipayFail(int moneyType) {
				JniTransfer.payFail();
			}
		});
	}
	
	public static void startShare(String value){
		// The value argument is ignored; the share title and text are fixed.
		MainActivity.welbelixShare.startShare("饥渴的萝卜", "休闲益智游戏《饥渴的萝卜》震撼登录各应用商店，多样的关卡活跃你的思维，来展现你的想象力吧！下载：http://www.wandoujia.com/apps/com.welbelix.water", null, null);
	}
	
	public static void startWeixin(String value){
		startShare(value);
	}
	
	public static void showSpotAds(){
		if (MainActivity.domobHelper != null) {
			MainActivity.domobHelper.showInterstitialAds();
		}
	}
	
	public static void showOfferWall(){
		if (MainActivity.domobHelper != null)
			MainActivity.domobHelper.showOfferWall();
	}
	
	public static int getPoints(){
		if (MainActivity.domobHelper != null)
			return MainActivity.domobHelper.getPoints();
		return 0;
	}
	
	public static void spendPoints(int points){
		if (MainActivity.domobHelper != null)
			MainActivity.domobHelper.spendPoints(points);
	}
	
	public static void addBanner(){
		if (MainActivity.tanxHelper != null)
			MainActivity.tanxHelper.showBanner();
	}
	
	public static void removeBanner(){
		if (MainActivity.tanxHelper != null)
			MainActivity.tanxHelper.closeBanner();
	}
	
	/**
	 * Icon toggling goes to tanxHelper, not domobHelper, so it only acts when tanxHelper is set.
	 */
	public static void showHandlerIcon(){
		if (MainActivity.tanxHelper != null)
			MainActivity.tanxHelper.showHandlerIcon();
	}
	
	public static void hideHandlerIcon(){
		if (MainActivity.tanxHelper != null)
			MainActivity.tanxHelper.hideHandlerIcon();
	}
	
	public static void exitGame(){
		// Posts to the main looper, so the dialog is built and shown on the UI thread whatever
		// thread calls exitGame.
		Handler uiHandler = new Handler(MainActivity.mActivity.getMainLooper());
		uiHandler.post(new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder tDialog = new AlertDialog.Builder(MainActivity.mActivity);
				tDialog.setIcon(R.drawable.ic_launcher);
				tDialog.setTitle("提示");
				tDialog.setMessage("确定退出游戏？");
				tDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {	
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Confirming ends the process directly through the engine helper;
						// cancelling only dismisses the dialog.
						Cocos2dxHelper.terminateProcess();
					}
				});
				tDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {	
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();			
					}
				});
				tDialog.show();
			}
		});
	}
	
	/**
	 * Implemented in native code; both payment paths report their purchase results through these.
	 */
	public native static void paySuccess();
	public native static void payFail();
	public native static void exitApp();
	
}
