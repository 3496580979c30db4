package cn.dm.android;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import cn.dm.android.data.listener.CheckPointListener;
import cn.dm.android.model.ErrorInfo;
import cn.dm.android.model.Point;

/**
 * Stand-in for the Domob offer wall SDK (an ad service, not rebuilt here). The wall is a plain
 * dialog, and the points live in the app's SharedPreferences instead of on Domob's server: nothing
 * here awards points, so the earned total (key "point") stands for offers completed elsewhere.
 */
public class DMOfferWall {
	public static final String PREFS = "dm_offerwall";
	public static final String EARNED = "point";
	public static final String CONSUMED = "consumed";

	private static String publisherId = null;
	private final Context context;

	private DMOfferWall(Context context) {
		this.context = context;
	}

	public static void init(Context context, String publisherId) {
		DMOfferWall.publisherId = publisherId;
	}

	public static DMOfferWall getInstance(Context context) {
		return new DMOfferWall(context);
	}

	public void showOfferWall(Context context) {
		if (publisherId != null)
			new AlertDialog.Builder(context).setTitle("Offer wall").setMessage(publisherId).show();
	}

	public void checkPoints(CheckPointListener listener) {
		consumePoints(0, listener);
	}

	public void consumePoints(int points, CheckPointListener listener) {
		if (publisherId == null) {
			listener.onError(new ErrorInfo("the offer wall is not initialised"));
			return;
		}
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		int earned = prefs.getInt(EARNED, 0);
		int consumed = prefs.getInt(CONSUMED, 0);
		if (points > earned - consumed) {
			listener.onResponse(new Point(earned, consumed, Point.Status.NOT_ENOUGH));
			return;
		}
		consumed += points;
		prefs.edit().putInt(CONSUMED, consumed).apply();
		listener.onResponse(new Point(earned, consumed, Point.Status.SUCCESS));
	}
}
