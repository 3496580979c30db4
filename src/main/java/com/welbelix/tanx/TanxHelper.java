/*
 * Shows Taobao Munion ads inside a full-screen FrameLayout placed over the activity's content. A
 * banner, an interstitial and a floating offer-wall icon can each be added to it. Each init method
 * creates its view only once and ignores later calls while that view exists. The show and hide
 * methods post messages to a main-looper handler, so they can be called from any thread. The
 * handler skips any message whose view has not been created, so calling them before init does
 * nothing.
 */
package com.welbelix.tanx;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.taobao.munion.view.banner.MunionBannerView;
import com.taobao.munion.view.interstitial.MunionInterstitialView;
import com.taobao.newxp.common.AlimmContext;
import com.taobao.newxp.controller.ExchangeDataService;
import com.taobao.newxp.view.ExchangeViewManager;

public class TanxHelper
{
	private static final int SHOW_SPOTSADS = 1;
	private static final int SHOW_BANNER = 2;
	private static final int HIDE_BANNER = 3;
	private static final int SHOW_HANDLER=4;
	private static final int HIDE_HANDLER=5;
	
	private Activity mActivity;
	private MunionBannerView banner = null;
	private MunionInterstitialView spotsAds = null;
	private String spotsAdsId = null;

	/**
	 * Bound to the main looper, so view changes and interstitial loads always run on the UI
	 * thread.
	 */
	private Handler adsHandler = null;
	
	private ImageView imageView = null;
	private FrameLayout adsLayout = null;
	
	public TanxHelper(Activity activity)
	{
		mActivity = activity;
		adsLayout = new FrameLayout(mActivity);
		FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(
		        FrameLayout.LayoutParams.MATCH_PARENT,
		        FrameLayout.LayoutParams.MATCH_PARENT);
		fl.gravity = Gravity.CENTER;
		// The overlay matches the parent, so ad views placed in it can sit anywhere over the
		// existing content.
		mActivity.addContentView(adsLayout, fl);
				
		adsHandler = new Handler(mActivity.getMainLooper())
		{
			public void handleMessage(Message msg)
			{
				switch(msg.what)
				{
					// The interstitial is loaded only here, on request, using the id saved at
					// init.
					case SHOW_SPOTSADS:
						if(spotsAds!=null)
							spotsAds.load(spotsAdsId);
						break;
					case SHOW_BANNER:
						if(banner!=null)
						{
							banner.setVisibility(View.VISIBLE);
							banner.show();
						}
						break;
					case HIDE_BANNER:
						if(banner!=null)
						{
							// Hidden and closed together; showBanner makes it visible again and
							// calls show.
							banner.setVisibility(View.INVISIBLE);
							banner.close();
						}
						break;
					case SHOW_HANDLER:
						if(imageView!=null)
							imageView.setVisibility(View.VISIBLE);
						break;
					case HIDE_HANDLER:
						if(imageView!=null)
							imageView.setVisibility(View.INVISIBLE);
						break;
				}
			}
		};
	}	

	/**
	 * 初始化显示banner
	 * @param munionId
	 */
	public void initBanner(String munionId,int gravity)
	{
		if (banner == null)
		{
			banner = new MunionBannerView(mActivity);
			banner.setMunionId(munionId);
			FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(
			        FrameLayout.LayoutParams.MATCH_PARENT,
			        FrameLayout.LayoutParams.WRAP_CONTENT);
			// A gravity of 0 selects top-centre; any other value, such as Gravity.BOTTOM, is used
			// as given.
			if(gravity==0)
				fl.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
			else
				fl.gravity = gravity;
			adsLayout.addView(banner, fl);
		}
	}
	
	/**
	 * 初始化全屏广告
	 * @param munionId
	 */
	public void initSpotsAds(final String munionId)
	{
		// 创建插屏广告
		if (spotsAds == null)
		{
			// Saved because the load happens later, in the handler.
			spotsAdsId=munionId;
			spotsAds = new MunionInterstitialView(mActivity);
			FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(
			        FrameLayout.LayoutParams.WRAP_CONTENT,
			        FrameLayout.LayoutParams.WRAP_CONTENT);
			fl.gravity = Gravity.CENTER;
			adsLayout.addView(spotsAds, fl);
			// Only READY and CLOSE are handled, each with a toast and a log line; other states are
			// ignored.
			spotsAds.setOnStateChangeCallBackListener(new MunionInterstitialView.OnStateChangeCallBackListener()
			{
				/*
				 * 状态回调: READY 加载成功, CLOSE 广告被关闭.
				 */
				public void onStateChanged(MunionInterstitialView.InterstitialState state)
				{
					switch (state)
					{
						case READY:
							// 广告加载成功
							Toast.makeText(mActivity,"广告已经加载成功", Toast.LENGTH_LONG).show();
							Log.i("munion", "ad ready");
							break;
						case CLOSE:
							// 广告被关闭
							Toast.makeText(mActivity,"广告已经关闭", Toast.LENGTH_LONG).show();
							Log.i("munion", "ad colse");
							break;
					}
				}
			});
		}	
	}
	
	/**
	 * 初始化积分墙的按钮
	 * @param slot_id 积分墙的广告位id
	 */
	public void initHandlerWall(final String slot_id)
	{
		if (imageView ==null)
		{		
			AlimmContext.getAliContext().init(mActivity);
			
			//计算按钮位置和大小
			DisplayMetrics dm = new DisplayMetrics();
			// Screen size in pixels, used to scale the icon.
			mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
			int screenWidth = dm.widthPixels;
			int screenHeigth = dm.heightPixels;
			FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(
			        FrameLayout.LayoutParams.WRAP_CONTENT,
			        FrameLayout.LayoutParams.WRAP_CONTENT);
			fl.gravity = Gravity.CENTER_VERTICAL|Gravity.LEFT;			
			fl.leftMargin = 0;
			// The icon is a square one ninth of the shorter screen side, for example 720 by 1280
			// gives 720 / 9 = 80 px.
			fl.height=fl.width= ((screenWidth<screenHeigth)?screenWidth:screenHeigth)/9;
			
			imageView = new ImageView(mActivity);
			imageView.setImageResource(R.drawable.handler);			
			adsLayout.addView(imageView, fl);
			// The manager ties the icon view to the offer data for the given slot id.
			ExchangeViewManager manager =   new ExchangeViewManager(mActivity, new ExchangeDataService(slot_id));
			manager.addView(7,imageView );
		}	
	}
	/**
	 * 显示全屏广告
	 */
	public void showSpotsAds()
	{
		adsHandler.sendEmptyMessage(SHOW_SPOTSADS);
	}

	/**
	 * 显示banner
	 */
	public void showBanner()
	{
		adsHandler.sendEmptyMessage(SHOW_BANNER);
	}
	/**
	 * 关闭banner
	 */
	public void closeBanner()
	{
		adsHandler.sendEmptyMessage(HIDE_BANNER);
	}
	/**
	 * 显示悬浮icon
	 */
	public void showHandlerIcon()
	{
		// Without this check the message would still be ignored by the handler, so calling before
		// initHandlerWall is a no-op either way.
		if (imageView!=null)
			adsHandler.sendEmptyMessage(SHOW_HANDLER);
	}
	/**
	 * 隐藏悬浮icon
	 */
	public void hideHandlerIcon()
	{
		if (imageView!=null)
			adsHandler.sendEmptyMessage(HIDE_HANDLER);
	}

}
