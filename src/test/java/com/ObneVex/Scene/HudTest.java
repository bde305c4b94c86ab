/*
 * Checks the in-game controls in one run that is kept alive: pause and resume, and the shield,
 * magnet and rocket buttons each spending one from stock. The energy button gives a speed-up at 10
 * balls and a player rocket at 100. With the shield stock at zero, a tap grants nothing and a
 * billing answer is logged instead.
 */
package com.ObneVex.Scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ObneVex.Game.Npc.PlayerHuoJian;
import com.cymevo.template.GameHost;
import com.cymevo.template.tt;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HudTest {

	@Test
	public void pauseBoostRocketAndItems() {
		GameHost host = new GameHost();
		host.toTitle();
		host.toGame();
		tt.timeOfWuDi = 1000000;

		host.tap(430, 30);
		assertEquals(Arrays.asList("game", "pause"), host.shownScenes());
		host.tap(110, 460);
		assertEquals(Arrays.asList("game"), host.shownScenes());

		int shields = tt.numOfProtect;
		host.tap(180, 680);
		assertEquals(shields - 1, tt.numOfProtect);
		assertTrue(tt.hadProtect);

		// The magnet is tapped only after tt.hadCreateCiTie turns false, which can take up to 2100
		// frames.
		assertTrue(host.until(() -> !tt.hadCreateCiTie, 2100));
		int magnets = tt.numOfCiTie;
		host.tap(80, 680);
		assertEquals(magnets - 1, tt.numOfCiTie);
		assertTrue(tt.hadCreateCiTie);

		// The ball count decides the effect: 10 gives a timed speed-up that shows as playRunFast
		// one frame later, and 100 creates the rocket.
		tt.numOfEnergyBall = 10;
		host.tap(400, 760);
		assertTrue(host.until(() -> Game.timeOfSpeedUp > 0, 3));
		host.frame();
		assertTrue(tt.playRunFast);
		assertTrue(host.until(() -> Game.timeOfSpeedUp <= 0, 200));

		tt.numOfEnergyBall = 100;
		host.tap(400, 760);
		assertTrue(PlayerHuoJian.huoJianHadCreate);
		assertTrue(host.until(() -> !PlayerHuoJian.huoJianHadCreate, 3000));

		int rockets = tt.numOfHuoJian;
		host.tap(380, 680);
		assertEquals(rockets - 1, tt.numOfHuoJian);
		assertTrue(tt.hadHuoJian);
		assertTrue(host.until(() -> !tt.hadHuoJian, 3000));

		// With no shields left the tap grants nothing; it goes to billing instead, which shows as
		// a "billing finish" log under the IAPListener tag.
		tt.numOfProtect = 0;
		tt.hadProtect = false;
		host.tap(180, 680);
		assertEquals(0, tt.numOfProtect);
		assertFalse(tt.hadProtect);
		assertTrue(ShadowLog.getLogsForTag("IAPListener").stream()
				.anyMatch(log -> log.msg.startsWith("billing finish")));
	}
}
