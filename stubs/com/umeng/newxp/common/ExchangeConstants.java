package com.umeng.newxp.common;

/**
 * Stand-in for the Umeng app wall SDK (an ad service, not rebuilt here): the app key whose wall is
 * shown.
 */
public class ExchangeConstants {
	public static String APPKEY = null;
}
