/*
 * Exits with a changed revive count, tt.hight2 and skin flag, then restarts and overwrites those
 * fields. It checks that a visit to the records scene and back to the title reloads the saved
 * values.
 */
package com.cymevo.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SavedDataTest {

	@Test
	public void titleReloadsWhatExitSaved() {
		GameHost host = new GameHost();
		host.toTitle();
		tt.numOfRevive = 5;
		tt.hight2 = 42;
		tt.hadBuyXiSi = true;
		host.tap(50, 40);
		assertTrue(host.main.isFinishing());

		// The fields are overwritten after the restart, so only a reload can bring back 5, 42 and
		// true.
		host = host.restart();
		tt.numOfRevive = 2;
		tt.hight2 = 0;
		tt.hadBuyXiSi = false;
		host.frames(30);
		host.tap(80, 710);
		host.frames(30);
		host.tap(240, 620);
		assertTrue(host.shown("title"));
		assertEquals(5, tt.numOfRevive);
		assertEquals(42, tt.hight2, 0f);
		assertTrue(tt.hadBuyXiSi);
	}
}
