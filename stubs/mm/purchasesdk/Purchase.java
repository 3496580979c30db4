package mm.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * Stand-in for China Mobile's MM purchase SDK (billing, not rebuilt here). No order is ever paid
 * unless a test sets testPays; then any order with a pay code is.
 */
public class Purchase {
	public static final int INIT_OK = 100;
	public static final int BILLING_OK = 102;
	public static final int UNPAID = 401;
	public static final int NO_PAYCODE = 402;

	/** Only a test sets this. */
	public static boolean testPays = false;

	private static final Purchase instance = new Purchase();
	private final Handler handler = new Handler(Looper.getMainLooper());

	public static Purchase getInstance() {
		return instance;
	}

	public static String getReason(int code) {
		switch (code) {
			case INIT_OK:
				return "Initialised";
			case BILLING_OK:
				return "Paid";
			case NO_PAYCODE:
				return "No pay code";
			default:
				return "Not paid";
		}
	}

	public void setAppInfo(String appId, String appKey) {
	}

	public void init(Context context, final OnPurchaseListener listener) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onInitFinish(INIT_OK);
			}
		});
	}

	public void order(Context context, String payCode, final OnPurchaseListener listener) {
		final int code = payCode == null || payCode.isEmpty() ? NO_PAYCODE : testPays ? BILLING_OK : UNPAID;
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onBillingFinish(code, new HashMap());
			}
		});
	}
}
