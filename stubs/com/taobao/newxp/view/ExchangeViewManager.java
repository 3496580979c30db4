package com.taobao.newxp.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.taobao.newxp.controller.ExchangeDataService;

/**
 * Stand-in for the Tanx (Alimama) app wall SDK (an ad service, not rebuilt here): a tap on the
 * given view opens a plain dialog that stands for the slot's wall.
 */
public class ExchangeViewManager {
	private final Context context;
	private final ExchangeDataService service;

	public ExchangeViewManager(Context context, ExchangeDataService service) {
		this.context = context;
		this.service = service;
	}

	public void addView(int position, View view) {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(context).setTitle("App wall").setMessage(service.slotId).show();
			}
		});
	}
}
