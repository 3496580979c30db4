package com.umeng.update;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Umeng update SDK (an update service, not rebuilt here): with no update server
 * there is never an update.
 */
public class UmengUpdateAgent {
	private static final String TAG = "UmengUpdateAgent";
	private static boolean updateOnlyWifi = true;

	public static void update(Context context) {
		Log.i(TAG, "No update found" + (updateOnlyWifi ? " (checked on Wi-Fi only)" : ""));
	}

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
		updateOnlyWifi = onlyWifi;
	}
}
