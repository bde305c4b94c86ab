/*
 * Runs an endless-mode game from start to death. It covers lane switching by tap, height climbing,
 * NPCs and energy balls appearing, and the claw and then the boss brought on by jumping pass.time.
 * It also covers the paoxiang sound at height 99.9, and death once tt.timeOfWuDi is zeroed.
 */
package com.ObneVex.Scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ObneVex.Game.Player;
import com.ObneVex.Game.pass;
import com.cymevo.template.GameHost;
import com.cymevo.template.tt;
import com.t3.t3opengl.t3;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

	/**
	 * Counts occupied NPC slots, where empty slots are null; for example, slots [a, null, b] give
	 * 2.
	 */
	static int npcs() {
		int n = 0;
		for (int i = 0; i < tt.npcmng.length; i++) {
			n += tt.npcmng.npc[i] != null ? 1 : 0;
		}
		return n;
	}

	@Test
	public void endlessRunFromPlayToDeath() {
		GameHost host = new GameHost();
		host.toTitle();
		host.toGame();
		assertEquals(2, tt.mode);
		assertEquals(Arrays.asList("game"), host.shownScenes());
		tt.timeOfWuDi = 1000000;

		host.tap(240, 300);
		// One tap at the centre moves the player to the right lane, where x settles at 415; a
		// second tap returns it to the left.
		assertTrue(host.until(() -> tt.player.playerPosition == Player.RIGHT, 120));
		assertEquals(415, tt.player.x, 0.01f);
		host.tap(240, 300);
		assertTrue(host.until(() -> tt.player.playerPosition == Player.LEFT, 120));

		float height = tt.hight;
		host.frames(30);
		assertTrue(tt.hight > height);
		assertTrue(npcs() > 0);
		assertTrue(host.until(() -> tt.numOfEnergyBall > 0, 3000));

		// Jumping pass.time to 2990 and then 4990 makes the claw and then the boss appear within
		// 20 frames each.
		pass.time = 2990;
		assertTrue(host.until(() -> tt.zhuazi != null, 20));
		assertTrue(host.until(() -> tt.zhuazi == null, 3000));
		pass.time = 4990;
		assertTrue(host.until(() -> tt.bss != null, 20));

		tt.hight = 99.9f;
		assertTrue(host.until(() -> t3.gameAudio.get("paoxiang").isPlaying(), 30));

		tt.timeOfWuDi = 0;
		assertTrue(host.until(() -> Player.hp <= 0, 3000));
		assertTrue(host.until(() -> host.shown("revive"), 5));
	}
}
