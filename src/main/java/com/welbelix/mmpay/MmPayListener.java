/*
 * Callback pair that reports how an MMPayer payment ended.
 */
package com.welbelix.mmpay;

/**
 * 移动MM支付结果接口
 */
public interface MmPayListener
{
	public void paySuccess();
	public void payFail();
}
