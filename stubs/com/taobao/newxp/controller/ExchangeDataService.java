package com.taobao.newxp.controller;

/**
 * Stand-in for the Tanx (Alimama) app wall SDK (an ad service, not rebuilt here): the wall of one
 * ad slot.
 */
public class ExchangeDataService {
	public final String slotId;

	public ExchangeDataService(String slotId) {
		this.slotId = slotId;
	}
}
