package mm.purchasesdk;

import java.util.HashMap;

/*
 * Stand-in for the billing SDK's listener interface (the SDK itself can't be had here): the
 * callbacks the stand-in Purchase makes.
 */
public interface OnPurchaseListener {
	void onInitFinish(int code);

	void onBillingFinish(int code, HashMap arg1);
}
