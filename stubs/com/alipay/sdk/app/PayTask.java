package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay SDK's pay call (billing, not rebuilt here). No order is ever paid
 * (resultStatus 6001) unless a test sets testPays; then every order is (9000).
 */
public class PayTask {
	/** Only a test sets this. */
	public static boolean testPays = false;

	public PayTask(Activity activity) {
	}

	/**
	 * Returns at once and shows no payment screen, unlike Alipay's PayTask, whose pay blocks until
	 * the user finishes paying and so must not be called on the main thread.
	 */
	public String pay(String orderInfo) {
		return "resultStatus={" + (testPays ? "9000" : "6001") + "};memo={};result={" + orderInfo + "}";
	}
}
