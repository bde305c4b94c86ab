package mm.purchasesdk;

import android.content.Context;

import java.util.HashMap;

/*
 * Stand-in for the billing SDK (the SDK and its payment server can't be had here). It answers
 * every order unpaid; only a test's own call to answerPaid(true) makes it answer paid.
 */
public class Purchase {
	public static final int INIT_OK = 100;
	public static final int ORDER_OK = 102;
	public static final int NOT_PAID = 401;

	private static Purchase instance;
	private static boolean paid = false;

	public static Purchase getInstance() {
		if (instance == null) {
			instance = new Purchase();
		}
		return instance;
	}

	/** For tests only: whether later orders are answered paid. */
	public static void answerPaid(boolean answer) {
		paid = answer;
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish(INIT_OK);
	}

	public String order(Context context, String paycode, OnPurchaseListener listener) {
		HashMap<String, String> result = new HashMap<String, String>();
		result.put("Paycode", paycode);
		listener.onBillingFinish(paid ? ORDER_OK : NOT_PAID, result);
		return null;
	}

	public static String getReason(int code) {
		switch (code) {
		case INIT_OK:
			return "init ok (billing stand-in)";
		case ORDER_OK:
			return "paid";
		case NOT_PAID:
			return "not paid: no billing service on this device";
		default:
			return "unknown code " + code;
		}
	}
}
