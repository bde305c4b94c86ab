package com.cymevo.template;

import com.ObneVex.Scene.Shop;
import com.t3.t3opengl.MainGame;

import mm.purchasesdk.Purchase;

/**
 * Orders items through the billing SDK. Codes "000"-"005" are the magnet, the rocket, the shield,
 * a revive and the two skins, paid for with LEASE_PAYCODE1-6; an item is granted and saved only
 * when the billing answer says paid.
 */
public class GameBill {
	static final String[] PAYCODES = { MainGame.LEASE_PAYCODE1, MainGame.LEASE_PAYCODE2,
			MainGame.LEASE_PAYCODE3, MainGame.LEASE_PAYCODE4, MainGame.LEASE_PAYCODE5,
			MainGame.LEASE_PAYCODE6 };

	/** The code of the order waiting for its answer, or null. */
	static String ordering;

	public static void init() {
		MainGame game = MainGame.d_activity;
		game.mListener = new IAPListener(game, new IAPHandler());
		MainGame.purchase = Purchase.getInstance();
		MainGame.purchase.init(game, game.mListener);
	}

	public static void bill(String code) {
		// Only one order is tracked. A second bill before the answer replaces this code, so that
		// answer grants the second item.
		ordering = code;
		// The code's digits index PAYCODES, so "000"-"005" pick LEASE_PAYCODE1-6. A code that is
		// not a number throws NumberFormatException, and a number past 5 throws
		// ArrayIndexOutOfBoundsException.
		MainGame.purchase.order(MainGame.d_activity, PAYCODES[Integer.parseInt(code)],
				MainGame.d_activity.mListener);
	}

	static void billFinish(int code) {
		String item = ordering;
		// Cleared before granting, so a repeated answer finds null and grants nothing.
		ordering = null;
		if (code != Purchase.ORDER_OK || item == null) {
			return;
		}
		if (item.equals("000")) {
			// The pre-increment saves the new count: 3 magnets becomes 4, and 4 is stored.
			Main.data.fastPutInt("numOfCiTie", ++tt.numOfCiTie);
		} else if (item.equals("001")) {
			Main.data.fastPutInt("numOfHuoJian", ++tt.numOfHuoJian);
		} else if (item.equals("002")) {
			Main.data.fastPutInt("numOfProtect", ++tt.numOfProtect);
		} else if (item.equals("003")) {
			Main.data.fastPutInt("numOfRevive", ++tt.numOfRevive);
		} else if (item.equals("004")) {
			tt.hadBuyXiaoJi = true;
			Shop.buyPiFu1 = true;
			Main.data.fastPutBoolean("hadBuyXiaoJi", true);
		} else if (item.equals("005")) {
			tt.hadBuyXiSi = true;
			Shop.buyPiFu2 = true;
			Main.data.fastPutBoolean("hadBuyXiSi", true);
		}
	}
}
