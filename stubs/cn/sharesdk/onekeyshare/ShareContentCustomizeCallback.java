package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

/**
 * Stand-in for ShareSDK's one-key share (a share service, not rebuilt here): may change what is
 * shared to the chosen platform.
 */
public interface ShareContentCustomizeCallback {
	public void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
