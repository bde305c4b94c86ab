/*
 * Drives a game through GameHost and jumps pass.time to 2990 so the claw appears. It checks a
 * rocket placed on a fresh claw's strike point. It then hits the live claw with that rocket and
 * waits for the claw's explosion effect to appear and then end.
 */
package com.ObneVex.Game.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ObneVex.Game.Npc.NpcBase;
import com.ObneVex.Game.Npc.Npc_zhua;
import com.ObneVex.Game.Npc.PlayerHuoJian;
import com.ObneVex.Game.pass;
import com.cymevo.template.GameHost;
import com.cymevo.template.tt;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClawTest {

	@Test
	public void aRocketOnTheStrikeKillsTheClawAndExplosionsEnd() {
		GameHost host = new GameHost();
		host.toTitle();
		host.toGame();
		tt.timeOfWuDi = 1000000;

		pass.time = 2990;
		assertTrue(host.until(() -> tt.zhuazi != null, 20));

		// both claws start at (600, 50), the rocket on their strike point
		NpcBase claw = new Npc_zhua();
		NpcBase rocket = new PlayerHuoJian();
		// Offsets of -180 in x and +120 in y from the claw's start put the rocket on the strike
		// point; one hit leaves this claw at hp 1.
		rocket.x = claw.x - 180;
		rocket.y = claw.y + 120;
		claw.hitCheck(rocket);
		assertEquals(1, claw.hp);

		tt.zhuazi.hitCheck(rocket);
		assertTrue(host.until(() -> Arrays.stream(tt.effectmng.effect).anyMatch(e -> e instanceof effect_zhuaBaoZha), 20));
		// Waits are counted in frames: up to 200 for the claw to clear and 100 for its explosions
		// to finish.
		assertTrue(host.until(() -> tt.zhuazi == null, 200));
		assertTrue(host.until(() -> Arrays.stream(tt.effectmng.effect).noneMatch(e -> e instanceof effect_zhuaBaoZha), 100));
	}
}
