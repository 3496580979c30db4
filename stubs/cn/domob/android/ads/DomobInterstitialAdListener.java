package cn.domob.android.ads;

/**
 * Stand-in for the Domob ad SDK (an ad service, not rebuilt here): the interstitial's callbacks.
 */
public interface DomobInterstitialAdListener {
	public void onInterstitialAdReady();
	public void onInterstitialAdPresent();
	public void onInterstitialAdDismiss();
	public void onInterstitialAdClicked(DomobInterstitialAd ad);
	public void onInterstitialAdFailed(DomobAdManager.ErrorCode errorCode);
	public void onInterstitialAdLeaveApplication();
	public void onLandingPageOpen();
	public void onLandingPageClose();
}
