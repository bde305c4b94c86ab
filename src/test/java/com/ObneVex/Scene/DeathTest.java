/*
 * Plays a run to death twice through the revive scene. The first time, accepting spends one stored
 * revive and resumes the run with hp 1. Declining leads to game over, where the height becomes
 * tt.hightest and is saved. The game over buttons are then checked for a new run and for the way
 * back to the title.
 */
package com.ObneVex.Scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ObneVex.Game.Player;
import com.cymevo.template.GameHost;
import com.cymevo.template.Main;
import com.cymevo.template.tt;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeathTest {

	@Test
	public void reviveThenGameOverWithTheRankingSaved() {
		GameHost host = new GameHost();
		host.toTitle();
		host.toGame();
		assertTrue(host.until(() -> host.shown("revive"), 3000));
		int revives = tt.numOfRevive;
		// Going by the asserts, (115, 480) is the revive scene's accept button and (365, 480) its
		// decline.
		host.tap(115, 480);
		assertEquals(revives - 1, tt.numOfRevive);
		assertEquals(1, Player.hp);
		assertEquals(Arrays.asList("game"), host.shownScenes());

		assertTrue(host.until(() -> host.shown("revive"), 3000));
		host.tap(365, 480);
		float height = tt.hight;
		assertTrue(host.until(() -> host.shown("gameover"), 600));
		assertEquals(height, tt.hightest, 0.001f);
		assertEquals(height, Main.data.getFloat("hightest", 0), 0.001f);

		host.frames(130);
		// On game over, (240, 643) starts a new run with height back near 0, and (240, 526)
		// returns to the title alone.
		host.tap(240, 643);
		assertTrue(host.until(() -> host.shown("game"), 10));
		assertTrue(tt.hight < 1);
		assertTrue(host.until(() -> host.shown("revive"), 3000));
		host.tap(365, 480);
		assertTrue(host.until(() -> host.shown("gameover"), 600));

		host.frames(130);
		host.tap(240, 526);
		assertTrue(host.until(() -> host.shownScenes().equals(Arrays.asList("title")), 10));
		assertTrue(tt.hightest >= height);
		assertTrue(tt.hight2 > 0);
		// Compared with zero tolerance, so the stored float must equal tt.hight2 exactly.
		assertEquals(tt.hight2, Main.data.getFloat("hight2", -1), 0f);
	}
}
