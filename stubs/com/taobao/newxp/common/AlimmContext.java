package com.taobao.newxp.common;

import android.content.Context;

/**
 * Stand-in for the Tanx (Alimama) app wall SDK (an ad service, not rebuilt here): the SDK's
 * context, which has nothing to set up here.
 */
public class AlimmContext {
	private static final AlimmContext aliContext = new AlimmContext();

	public static AlimmContext getAliContext() {
		return aliContext;
	}

	public void init(Context context) {
	}
}
