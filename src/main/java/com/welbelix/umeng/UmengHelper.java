/*
 * Wraps Umeng update checks, analytics pause and resume calls, and a floating 48x48 handler icon
 * for the exchange ad component. The constructor starts an update check. addHandlerAd builds the
 * icon, attaches it to the window manager and hands it to an ExchangeViewManager. onPause and
 * onResume record whether the icon was visible and hide or restore it. Show and hide do nothing
 * until addHandlerAd has created imageView.
 */
package com.welbelix.umeng;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;
import com.umeng.newxp.common.ExchangeConstants;
import com.umeng.newxp.controller.ExchangeDataService;
import com.umeng.newxp.view.ExchangeViewManager;
import com.umeng.update.UmengUpdateAgent;

public class UmengHelper {
	private Context mContext = null;
	private WindowManager wm = null;
	private WindowManager.LayoutParams wmParams = null;
	private ImageView imageView = null;
	private boolean isShowing = false;
	/**
	 * Written only by onPause, so onResume restores the icon only if it was visible when the
	 * activity paused.
	 */
	private boolean showStatus = false; // false--隐藏 true--显示
	private Handler uiHandler = null;

	public UmengHelper(Context context) {
		mContext = context;
		// Bound to the main looper so window changes run on the UI thread even when show or hide
		// are called from another thread.
		uiHandler = new Handler(mContext.getMainLooper());
		initUmeng();
	}

	private void initUmeng() {
		UmengUpdateAgent.update(mContext);
		UmengUpdateAgent.setUpdateOnlyWifi(false); // 非Wi-Fi网络下也提示更新
	}
	
	/**
	 * 激活浮窗广告。
	 * 
	 * @param appKey
	 *            : 浮窗广告的应用的appKey
	 */
	public void addHandlerAd(String appKey) {
		// A static field, so the key applies to every later ExchangeViewManager in the process,
		// not just this helper's.
		ExchangeConstants.APPKEY = appKey;
		addHandlerAd();
	}

	/**
	 * 在指定的Activity处调用
	 * com.umeng.newxp.view.ExchangeViewManager.addView(position, view,
	 * iconDrawable)方法，即可激活悬浮窗广告组件
	 */
	public void addHandlerAd() {
		Log.i(UmengHelper.class.getSimpleName(), "add handler ads.");
		initFloatView();
		ExchangeDataService exchangeDataService = new ExchangeDataService();
		ExchangeViewManager manager = new ExchangeViewManager(mContext,
				exchangeDataService);
		// Relies on imageView just created by initFloatView; 7 is passed through as the position
		// argument.
		manager.addView(7, imageView,
				mContext.getResources()
						.getDrawable(R.drawable.umeng_xp_handler));
	}

	public void onResume() {
		MobclickAgent.onResume(mContext);
		if (showStatus)
			showHandlerIcon();
	}

	public void onPause() {
		MobclickAgent.onPause(mContext);
		// 判断悬浮窗是否打开所有的activity都需要调用此方法
		if (isShowing) {
			showStatus = true;
			// Removal is posted, so isShowing stays true until the queued task runs.
			hideHandlerIcon();
		} else {
			showStatus = false;
		}
	}

	// 显示Handler ICON
	public void showHandlerIcon() {
		if (!isShowing && imageView != null) {
			uiHandler.post(new Runnable() {
				@Override
				public void run() {
					wm.addView(imageView, wmParams);
					isShowing = true;
				}
			});
		}
	}

	// 隐藏Handler ICON
	public void hideHandlerIcon() {
		if (isShowing && imageView != null) {
			uiHandler.post(new Runnable() {
				@Override
				public void run() {
					wm.removeView(imageView);
					isShowing = false;
				}
			});
		}
	}

	public View getContentView(Activity ac) {
		ViewGroup content = ac.getWindow().getDecorView()
				.findViewById(android.R.id.content);
		// First child of the content frame is the root of the layout passed to setContentView.
		return content.getChildAt(0);
	}

	private void initFloatView() {
		// 获取WindowManager
		wm = (WindowManager) mContext.getApplicationContext().getSystemService(
				Context.WINDOW_SERVICE);
		// 设置LayoutParams(全局变量）相关参数
		wmParams = new WindowManager.LayoutParams();
		// Lets the icon float above other apps' windows, which needs the SYSTEM_ALERT_WINDOW
		// permission.
		wmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT; // 系统提示类型,重要
		wmParams.format = PixelFormat.RGBA_8888;
		// Touches outside the icon reach windows behind it, and the icon never takes key focus.
		wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
				| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		// 总是出现在应用程序窗口之上
		// 设置x、y初始值，相对于gravity
		wmParams.x = 0;
		wmParams.y = 0;
		// 设置悬浮窗口长宽数据
		wmParams.width = 48;
		wmParams.height = 48;

		imageView = new ImageView(mContext);
		imageView.setImageResource(R.drawable.umeng_xp_handler);
		wmParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
		// Attached directly rather than posted, so addHandlerAd must be called on the UI thread.
		wm.addView(imageView, wmParams);
		isShowing = true;
	}
}
