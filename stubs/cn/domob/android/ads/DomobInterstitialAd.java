package cn.domob.android.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Domob ad SDK (an ad service, not rebuilt here): loading makes the ad ready at
 * once, and showing it opens a plain dialog that stands for the ad.
 */
public class DomobInterstitialAd {
	private final String adID;
	private DomobInterstitialAdListener listener;
	private boolean ready = false;

	public DomobInterstitialAd(Context context, String publisherID, String adID, String size) {
		this.adID = adID;
	}

	public void setInterstitialAdListener(DomobInterstitialAdListener listener) {
		this.listener = listener;
	}

	public boolean isInterstitialAdReady() {
		return ready;
	}

	public void loadInterstitialAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				ready = true;
				listener.onInterstitialAdReady();
			}
		});
	}

	public void showInterstitialAd(Context context) {
		if (!ready)
			return;
		ready = false;
		AlertDialog ad = new AlertDialog.Builder(context).setTitle("Interstitial ad").setMessage(adID).create();
		ad.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				listener.onInterstitialAdDismiss();
			}
		});
		ad.show();
		listener.onInterstitialAdPresent();
	}
}
