/*
 * Checks the pause scene's three buttons. (110, 460) resumes and time moves on again. (240, 460)
 * restarts, resetting time and height. (370, 460) returns to the title.
 */
package com.ObneVex.Scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ObneVex.Game.pass;
import com.cymevo.template.GameHost;
import com.cymevo.template.tt;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PauseTest {

	@Test
	public void goOnTryAgainAndBackToTitle() {
		GameHost host = new GameHost();
		host.toTitle();
		host.toGame();
		tt.timeOfWuDi = 1000000;
		host.frames(60);

		host.tap(430, 30);
		// Time is read after pausing, so the ten frames that follow must leave it unchanged.
		int time = pass.time;
		host.frames(10);
		assertEquals(time, pass.time);
		host.tap(110, 460);
		assertEquals(Arrays.asList("game"), host.shownScenes());
		host.frames(5);
		assertTrue(pass.time > time);

		host.tap(430, 30);
		host.tap(240, 460);
		assertEquals(Arrays.asList("game"), host.shownScenes());
		assertTrue(pass.time < time);
		assertTrue(tt.hight < 1);

		host.tap(430, 30);
		host.tap(370, 460);
		assertTrue(host.until(() -> host.shownScenes().equals(Arrays.asList("title")), 60));
	}
}
