/*
 * Buys in the shop with billing first unpaid and then paid. Unpaid orders for the magnet and the
 * first skin grant nothing. Paid orders grant both skins, and tapping a bought skin selects it as
 * tt.playerType 2 or 3.
 */
package com.ObneVex.Scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cymevo.template.GameHost;
import com.cymevo.template.tt;

import java.util.Arrays;

import mm.purchasesdk.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {

	@Test
	public void unpaidBuysGrantNothingBoughtSkinsToggleThePlayerType() {
		GameHost host = new GameHost();
		host.toTitle();
		host.tap(240, 520);
		assertEquals(Arrays.asList("title", "shop"), host.shownScenes());
		host.frames(30);
		int magnets = tt.numOfCiTie;
		host.tap(345, 210);
		host.tap(345, 563);
		host.frames(2);
		assertEquals(magnets, tt.numOfCiTie);
		assertFalse(tt.hadBuyXiaoJi);

		// From here on, orders are answered as paid; the five frames give the answers time to
		// grant both skins before the checks.
		Purchase.answerPaid(true);
		host.tap(345, 563);
		host.tap(345, 644);
		host.frames(5);
		assertTrue(tt.hadBuyXiaoJi);
		assertTrue(tt.hadBuyXiSi);
		host.tap(345, 563);
		assertEquals(2, tt.playerType);
		host.tap(345, 644);
		assertEquals(3, tt.playerType);

		host.tap(240, 746);
		assertEquals(Arrays.asList("title"), host.shownScenes());
	}
}
