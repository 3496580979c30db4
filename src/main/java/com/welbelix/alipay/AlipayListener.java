/*
 * Receives the outcome of one Alipay payment, with the moneyType the caller passed in.
 */
package com.welbelix.alipay;

/**
 * 支付宝支付结果接口
 */
public interface AlipayListener
{
	/**
	 * Called on the UI thread, once per payment.
	 */
	public void alipaySuccess(int moneyType);
	public void alipayFail(int moneyType);
}
