/*
 * Wraps an interstitial ad, an offer wall and a points balance behind one object that keeps the
 * last known balance in curPoints. Calls that touch the SDK are posted to the main looper, and SDK
 * replies update curPoints, so reads of it can lag behind the server. Asking to show an
 * interstitial that isn't loaded yet starts a load and sets needShow, which onInterstitialAdReady
 * clears after showing the ad. initHandleAds sets up the offer wall and puts a clickable icon on
 * the activity, which showHandlerIcon and hideHandlerIcon toggle.
 */
package com.welbelix.domob;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import cn.dm.android.DMOfferWall;
import cn.dm.android.data.listener.CheckPointListener;
import cn.dm.android.model.ErrorInfo;
import cn.dm.android.model.Point;
import cn.domob.android.ads.DomobAdManager;
import cn.domob.android.ads.DomobInterstitialAd;
import cn.domob.android.ads.DomobInterstitialAdListener;

public class DomobHelper implements DomobInterstitialAdListener{
	private static final String TAG = "mDomob";
	private Context mContext;
	private DomobInterstitialAd interAd = null;
	/**
	 * Set when a show was asked for before the ad was ready; onInterstitialAdReady shows the ad
	 * and clears it.
	 */
	private boolean needShow = false;
	private ImageView imageView = null;
	/**
	 * Tracks the state last requested for the icon, not the view's actual visibility, and stops a
	 * repeated show or hide from posting again.
	 */
	private boolean isHandleShowing = false;
	private Handler uiHandler = null;
	/**
	 * Available balance, worked out as total points minus consumed points: 120 and 20 give 100. It
	 * stays zero until the first check replies.
	 */
	private int curPoints = 0;
	
	public DomobHelper(Context c){
		mContext = c;
		// Bound to the main looper, so SDK calls and view changes posted through it run on the UI
		// thread.
		uiHandler = new Handler(mContext.getMainLooper());
	}
	
	public void initInterstitialAd(String publisherID,String adID){
		interAd = new DomobInterstitialAd(mContext, publisherID, adID, "300x250");
		interAd.setInterstitialAdListener(this);
	}
	
	public void initOfferWall(String adsPublisherId){
		DMOfferWall.init(mContext, adsPublisherId);
		// Primes curPoints, so getPoints and spendPoints can see a server balance once the reply
		// lands.
		getPoints();
	}
	
	public void initHandleAds(String adsPublisherId){
		// A second call returns early, so the icon and its layout are only ever added once.
		if (imageView != null) {
			Log.e(TAG, "Handle ads has been inited.");
			return;
		}
		initOfferWall(adsPublisherId);
		// Precondition: the context given to the constructor must be an Activity, because the
		// layout is added through a cast to Activity. The icon sits at the left edge, centred
		// vertically, 10 pixels in.
		FrameLayout layout = new FrameLayout(mContext);
		FrameLayout.LayoutParams tParam = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		tParam.gravity = Gravity.LEFT|Gravity.CENTER_VERTICAL;
		tParam.leftMargin = 10;
		((Activity)mContext).addContentView(layout, tParam);
		imageView = new ImageView(mContext);
		imageView.setImageResource(R.drawable.handler);
		layout.addView(imageView);
		// The icon is visible as soon as it is added, so the flag starts true and the first
		// hideHandlerIcon takes effect.
		isHandleShowing = true;
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showOfferWall();
			}
		});
	}
	
	public void loadInterstitialAds(){
		if (interAd == null) {
			Log.e(TAG, "Interstitial ads not inited.");
			return;
		}
		// Skips the load when an ad is already ready.
		if (!interAd.isInterstitialAdReady()) 
			interAd.loadInterstitialAd();
	}
	
	public void showInterstitialAds(){
		if (interAd == null) {
			Log.e(TAG, "Interstitial ads not inited.");
			return;
		}
		// The readiness check and the show both run on the main thread through a new Handler on
		// the main looper.
		Handler mHandler = new Handler(mContext.getMainLooper());
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (interAd.isInterstitialAdReady())
					interAd.showInterstitialAd(mContext);
				else{
					// shown from onInterstitialAdReady once loaded
					interAd.loadInterstitialAd();
					needShow = true;
				}
			}
		});
	}
	
	public void showOfferWall(){
		DMOfferWall.getInstance(mContext).showOfferWall(mContext);
	}
	
	// Returns the last known points; the refreshed value arrives asynchronously.
	public int getPoints(){
		Log.i(TAG, "Checking points...");
		uiHandler.post(new Runnable() {
			@Override
			public void run() {
				DMOfferWall.getInstance(mContext).checkPoints(new CheckPointListener() {
					@Override
					public void onResponse(Point data) {
						curPoints = data.point - data.consumed;
						Log.i(TAG,"Current points: " + curPoints);
					}
					
					@Override
					public void onError(ErrorInfo errorInfo) {
						// On error curPoints keeps its previous value; the message is only logged
						// and shown.
						Log.e(TAG, errorInfo.toString());
						Toast.makeText(mContext, errorInfo.toString(), Toast.LENGTH_LONG).show();
					}
				});
			}
		});
		return curPoints;
	}
	
	public void spendPoints(final int point){
		// Checked against the local balance only, which may be stale. Equal amounts pass, so
		// spending 100 of 100 goes through.
		if (point > curPoints) {
			Log.e(TAG, "Points not enough.");
			return;
		}
		// Deducted locally before the server replies, so getPoints reflects the spend at once; a
		// refused or failed consume gives it back.
		curPoints -= point;
		Log.i(TAG, "Spend ok.Current points: " + curPoints);
		uiHandler.post(new Runnable() {
			@Override
			public void run() {
				DMOfferWall.getInstance(mContext).consumePoints(point, new CheckPointListener() {
					@Override
					public void onResponse(Point data) {
						// Status 1 takes the server's remaining balance, status 2 gives the local
						// deduction back, and any other code keeps the deduction. Example: with
						// curPoints at 100, spending 30 gives 70 at once, and a status 2 reply
						// brings it back to 100.
						switch (data.status.getCode()) {
							case 1:
								curPoints = data.point - data.consumed;
								Toast.makeText(mContext, "积分扣除成功，剩余：" + (data.point-data.consumed), Toast.LENGTH_SHORT).show();
		     					break;
		     				case 2:
		     					curPoints += point;
		     					Toast.makeText(mContext, "status==>2 余额不足", Toast.LENGTH_SHORT).show();
		     					break;
		     				default:
		     					break;
						}
					}
					@Override
					public void onError(ErrorInfo errorInfo) {
						curPoints += point;
						Log.e(TAG, errorInfo.toString());
						Toast.makeText(mContext, errorInfo.toString(), Toast.LENGTH_LONG).show();
					}
				});
			}
		});
	}
	
	public void showHandlerIcon(){
		// The flag changes at the call, so a hide that follows before the posted runnable runs
		// still posts, and the last call wins.
		if (isHandleShowing||imageView == null) return;
		isHandleShowing = true;
		uiHandler.post(new Runnable() {
			@Override
			public void run() {
				imageView.setVisibility(View.VISIBLE);
			}
		});
	}
	
	public void hideHandlerIcon(){
		if (!isHandleShowing||imageView == null) return;
		isHandleShowing = false;
		uiHandler.post(new Runnable() {
			@Override
			public void run() {
				imageView.setVisibility(View.INVISIBLE);
			}
		});
	}
	
	@Override
	public void onInterstitialAdClicked(DomobInterstitialAd ad) {
		Log.i(TAG, "onInterstitialAdClicked.");
	}

	@Override
	public void onInterstitialAdDismiss() {
		Log.i(TAG, "onInterstitialAdDismiss.");
		// Reloads straight after dismissal, so the next showInterstitialAds can find a ready ad.
		interAd.loadInterstitialAd();
	}

	@Override
	public void onInterstitialAdFailed(DomobAdManager.ErrorCode errorCode) {
		Log.i(TAG, "onInterstitialAdFailed." + errorCode.name());
	}

	@Override
	public void onInterstitialAdLeaveApplication() {
		Log.i(TAG, "onInterstitialAdLeaveApplication.");
	}

	@Override
	public void onInterstitialAdPresent() {
		Log.i(TAG, "onInterstitialAdPresent.");
	}

	@Override
	public void onInterstitialAdReady() {
		Log.i(TAG, "onInterstitialAdReady.");
		// Only shows when a show request was deferred; an ad loaded by loadInterstitialAds or
		// after dismissal waits for the next showInterstitialAds.
		if (needShow) {
			interAd.showInterstitialAd(mContext);
			needShow = false;
		}
	}

	@Override
	public void onLandingPageClose() {
		Log.i(TAG, "onLandingPageClose.");
	}

	@Override
	public void onLandingPageOpen() {
		Log.i(TAG, "onLandingPageOpen.");
		
	}

}
