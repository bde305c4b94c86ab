/*
 * Calls GameBill.bill directly. With billing unpaid, no magnet is added. With it paid, a magnet
 * order and a first-skin order each grant their item and save it to Main.data.
 */
package com.cymevo.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ObneVex.Scene.Shop;

import mm.purchasesdk.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameBillTest {

	@Test
	public void unpaidGrantsNothingPaidGrantsAndSaves() {
		GameHost host = new GameHost();
		int magnets = tt.numOfCiTie;
		GameBill.bill("000");
		// Each order gets a frame before the next one, since GameBill keeps only one pending order
		// code.
		host.frame();
		assertEquals(magnets, tt.numOfCiTie);
		assertFalse(Main.data.getBoolean("hadBuyXiaoJi", false));

		Purchase.answerPaid(true);
		GameBill.bill("000");
		host.frame();
		GameBill.bill("004");
		host.frame();
		// Billing is reset to unpaid before the asserts, so a failing assert still leaves it
		// unpaid.
		Purchase.answerPaid(false);
		assertEquals(magnets + 1, tt.numOfCiTie);
		assertEquals(magnets + 1, Main.data.getInt("numOfCiTie", 0));
		assertTrue(tt.hadBuyXiaoJi);
		assertTrue(Shop.buyPiFu1);
		assertTrue(Main.data.getBoolean("hadBuyXiaoJi", false));
	}
}
