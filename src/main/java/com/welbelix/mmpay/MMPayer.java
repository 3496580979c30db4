/*
 * Wraps the MM purchase SDK behind a main-looper Handler so that setup, ordering and toasts all
 * run on the main thread. The constructor posts INIT, which registers the app id and key and
 * starts SDK init with this object as the listener. onInitFinish posts INIT_FINISH, which sets
 * inited. pay stores the listener and posts BILL, which is re-posted every 400 ms until inited is
 * set and then places the order. onBillingFinish closes the static PayActivity and reports success
 * or failure to the stored listener.
 */
package com.welbelix.mmpay;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class MMPayer implements OnPurchaseListener
{
	public static final String TAG = "MMPayer";

	/**
	 * Read and written only inside the handler, so the flag never changes off the main thread.
	 */
	private boolean inited = false;

	private Purchase purchase;
	private Context mContext;
	private String APPID;
	private String APPKEY;
	/**
	 * Replaced by every pay call, so when payments overlap only the latest listener gets results.
	 */
	private MmPayListener mListener;
	private Handler mHandler;
	private ProgressDialog mProgressDialog;
	
	private static final int INIT = 10000;
	private static final int INIT_FINISH = 10001;
	private static final int BILL = 10002;
	private static final int BILL_FAIL = 10003;
	
	public MMPayer(final Context context, String appid, String appkey)
	{
		mContext = context;
		APPID = appid;
		APPKEY = appkey;
		
		mHandler = new Handler(context.getMainLooper())
		{
			public void handleMessage(Message msg)
			{
				switch (msg.what)
				{
					case INIT:
						try
						{

							purchase = Purchase.getInstance();
							purchase.setAppInfo(APPID, APPKEY);
							// Passing this makes onInitFinish and onBillingFinish arrive on this
							// object.
							purchase.init(mContext,MMPayer.this);
						}
						catch(Exception ex)
						{
							ex.printStackTrace();
						}
						break;
						
					case INIT_FINISH:
						// Set whatever the result code was, so queued BILL messages go on to order
						// even after a failed init.
						inited = true;
						Toast.makeText(mContext, (String)msg.obj, Toast.LENGTH_LONG).show();
						break;
						
					case BILL:
						// 初始化未完成时延迟重试
						if (!inited)
						{
							// A copy is posted because the looper recycles the original message
							// once handleMessage returns.
							sendMessageDelayed(Message.obtain(msg), 400);
						}
						else
						{
							try
							{
								// The context must be an Activity; any other context throws
								// ClassCastException here, which is caught and printed, and no
								// order is placed.
								int orientation = ((Activity) mContext).getRequestedOrientation();
								Log.i(TAG, "screen_orientation:" + orientation);	
								purchase.order(mContext, (String)msg.obj,MMPayer.this);
							}
							catch(Exception ex)
							{
								ex.printStackTrace();
							}
						}
						break;
					case BILL_FAIL:
						Toast.makeText(mContext, (String)msg.obj, Toast.LENGTH_LONG).show();
						break;
				}
			}
		};
		// Init goes through the handler, so the SDK is set up on the main thread even when the
		// constructor runs on another.
		mHandler.sendEmptyMessage(INIT);		
	}
	
	public void pay(String productID,MmPayListener listener)
	{		
		mListener = listener;
		Message msg = mHandler.obtainMessage(BILL);
		msg.obj = productID;
		msg.sendToTarget();
	}
	
	private void showProgressDialog()
	{
		if (mProgressDialog == null)
		{
			mProgressDialog = new ProgressDialog(mContext);
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.setMessage("\u951f\u65a4\u62f7\u951f\u7686\u7334\u62f7...");
		}
		if (!mProgressDialog.isShowing())
			mProgressDialog.show();
	}

	private void dismissProgressDialog()
	{
		if (mProgressDialog != null && mProgressDialog.isShowing())
		{
			mProgressDialog.dismiss();
		}
	}
	
	@Override
	public void onAfterApply()
	{

	}

	@Override
	public void onAfterDownload()
	{

	}

	@Override
	public void onBeforeApply()
	{
		
	}

	@Override
	public void onBeforeDownload()
	{

	}

	@Override
	public void onBillingFinish(int code, HashMap arg1)
	{
		if (PayActivity.activity != null)
		{
			PayActivity.activity.finish();
			PayActivity.activity = null;
		}
		// Codes 102 and 104 count as success; every other code is a failure.
		if (code == 102 || code == 104)
		{
			mListener.paySuccess();
		}
		else
		{
			// The failure toast is posted to the main thread, while payFail runs directly on the
			// thread the SDK calls back on.
			Message msg = mHandler.obtainMessage(BILL_FAIL);
			msg.obj = Purchase.getReason(code);
			msg.sendToTarget();
			mListener.payFail();
		}
	}

	@Override
	public void onInitFinish(int code)
	{
		Log.i(TAG, Purchase.getReason(code));
		Message msg = mHandler.obtainMessage(INIT_FINISH);
		msg.obj = Purchase.getReason(code);
		msg.sendToTarget();
	}

	@Override
	public void onQueryFinish(int code, HashMap arg1)
	{

	}

	@Override
	public void onUnsubscribeFinish(int code)
	{

	}

}
