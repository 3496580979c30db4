/*
 * Runs before each share and logs the target platform's name for three known platforms. It leaves
 * the share parameters unchanged.
 */
package com.welbelix.share;

import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

/**
 * 分享时用的外部回调
 */
class WelbelixShareContentCustomizeCallback implements ShareContentCustomizeCallback
{
	private static String TAG="WelbelixShareContentCustomize";
	
	@Override
	public void onShare(Platform platform, Platform.ShareParams paramsToShare)
	{
		// Names that match none of the branches are not logged.
		String name=platform.getName();

		if("SinaWeibo".equals(name))
		{
			Log.i(TAG, "SinaWeibo");
		}
		else if("WechatMoments".equals(name))
		{
			Log.i(TAG, "WechatMoments");
		}
		else if("Wechat".equals(name))
		{
			Log.i(TAG, "Wechat");
		}
	}
}
