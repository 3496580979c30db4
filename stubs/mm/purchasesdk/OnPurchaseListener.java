package mm.purchasesdk;

import java.util.HashMap;

/**
 * Stand-in for China Mobile's MM purchase SDK (billing, not rebuilt here): the purchase callbacks.
 */
public interface OnPurchaseListener {
	public void onInitFinish(int code);
	public void onBillingFinish(int code, HashMap arg1);
	public void onQueryFinish(int code, HashMap arg1);
	public void onUnsubscribeFinish(int code);
	public void onBeforeApply();
	public void onAfterApply();
	public void onBeforeDownload();
	public void onAfterDownload();
}
