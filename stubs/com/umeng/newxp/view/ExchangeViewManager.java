package com.umeng.newxp.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.umeng.newxp.common.ExchangeConstants;
import com.umeng.newxp.controller.ExchangeDataService;

/**
 * Stand-in for the Umeng app wall SDK (an ad service, not rebuilt here): the view shows the icon,
 * and a tap on it opens a plain dialog that stands for the wall of ExchangeConstants.APPKEY, as
 * the Tanx stand-in does for its slot.
 */
public class ExchangeViewManager extends com.taobao.newxp.view.ExchangeViewManager {
	public ExchangeViewManager(Context context, ExchangeDataService service) {
		super(context, new com.taobao.newxp.controller.ExchangeDataService(ExchangeConstants.APPKEY));
	}

	public void addView(int position, View view, Drawable icon) {
		((ImageView) view).setImageDrawable(icon);
		addView(position, view);
	}
}
