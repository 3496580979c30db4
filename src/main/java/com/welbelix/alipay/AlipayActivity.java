/*
 * Starts an Alipay payment for one product and price, then reports paid or failed to the listener
 * with the caller's moneyType.
 */
package com.welbelix.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

/**
 * Pays through Alipay. The pay call blocks, so it runs on its own thread; the result is reported
 * on the UI thread.
 */
public class AlipayActivity
{
	public static void alipay(final Activity activity, final int moneyType, float money, String product, final AlipayListener listener)
	{
		// The order carries only subject and total_fee, and the float prints as Java renders it:
		// 6f gives total_fee="6.0".
		final String orderInfo = "subject=\"" + product + "\"&total_fee=\"" + money + "\"";
		// Each call starts a new thread, and nothing limits how many payments run at once.
		new Thread(new Runnable() {
			@Override
			public void run() {
				// resultStatus 9000 means paid; any other status is a failure.
				final boolean paid = new PayTask(activity).pay(orderInfo).contains("resultStatus={9000}");
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (paid)
							listener.alipaySuccess(moneyType);
						else
							listener.alipayFail(moneyType);
					}
				});
			}
		}).start();
	}
}
