package com.umeng.newxp.controller;

/**
 * Stand-in for the Umeng app wall SDK (an ad service, not rebuilt here): the wall's data, which
 * here is only the app key in ExchangeConstants.
 */
public class ExchangeDataService {
}
