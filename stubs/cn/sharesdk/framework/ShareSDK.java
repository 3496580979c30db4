package cn.sharesdk.framework;

import android.content.Context;

/**
 * Stand-in for ShareSDK (a share and sign-in service, not rebuilt here): nothing to set up, as
 * sharing goes through Android's own share chooser.
 */
public class ShareSDK {
	public static void initSDK(Context context) {
	}

	public static void stopSDK(Context context) {
	}
}
