/*
 * Holds the running PayActivity in a static field so that payment code outside it can reach it and
 * finish it.
 */
package com.welbelix.mmpay;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shown while an MM payment runs; MMPayer.onBillingFinish finishes it through activity.
 */
public class PayActivity extends Activity
{
	/**
	 * Null until onCreate runs; this class never clears it.
	 */
	public static Activity activity = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		activity = this;
	}
}
