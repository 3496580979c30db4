package com.taobao.munion.view.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the Tanx (Alimama) ad SDK (an ad service, not rebuilt here): a plain bar that
 * stands for the banner of its id while it is shown.
 */
public class MunionBannerView extends TextView {
	private String munionId;

	public MunionBannerView(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.DKGRAY);
		setTextColor(Color.WHITE);
	}

	public void setMunionId(String munionId) {
		this.munionId = munionId;
	}

	public void show() {
		setText("Banner ad " + munionId);
	}

	public void close() {
		setText("");
	}
}
