package com.taobao.munion.view.interstitial;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the Tanx (Alimama) ad SDK (an ad service, not rebuilt here): a plain box that
 * stands for the full-screen ad; a tap on it closes it.
 */
public class MunionInterstitialView extends TextView {
	public enum InterstitialState {
		READY, CLOSE
	}

	public interface OnStateChangeCallBackListener {
		public void onStateChanged(InterstitialState state);
	}

	private OnStateChangeCallBackListener listener;

	public MunionInterstitialView(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.BLACK);
		setTextColor(Color.WHITE);
		setVisibility(View.GONE);
		setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setVisibility(View.GONE);
				listener.onStateChanged(InterstitialState.CLOSE);
			}
		});
	}

	public void setOnStateChangeCallBackListener(OnStateChangeCallBackListener listener) {
		this.listener = listener;
	}

	public void load(final String munionId) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				setText("Ad " + munionId);
				setVisibility(View.VISIBLE);
				listener.onStateChanged(InterstitialState.READY);
			}
		});
	}
}
