package com.ObneVex.Scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cymevo.template.GameHost;
import com.cymevo.template.Main;
import com.cymevo.template.tt;
import com.t3.t3opengl.t3;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TitleTest {

	@Test
	public void soundRecordsHelpAndExit() {
		GameHost host = new GameHost();
		host.toTitle();
		// The same spot toggles mute on and off.
		host.tap(240, 400);
		assertTrue(t3.gameAudio.isMute());
		host.tap(240, 400);
		assertFalse(t3.gameAudio.isMute());

		host.tap(80, 710);
		assertEquals(Arrays.asList("bangdan"), host.shownScenes());
		host.frames(30);
		host.tap(240, 620);
		assertEquals(Arrays.asList("title"), host.shownScenes());

		host.frames(30);
		host.tap(400, 710);
		assertEquals(Arrays.asList("help"), host.shownScenes());
		host.frames(30);
		// A tap here leaves help open; only (240, 400) closes it.
		host.tap(240, 250);
		assertEquals(Arrays.asList("help"), host.shownScenes());
		host.tap(240, 400);
		assertEquals(Arrays.asList("title"), host.shownScenes());
		assertFalse(t3.gameAudio.isMute());

		host.frames(30);
		tt.numOfRevive = 7;
		// Exit saves the data before the activity finishes.
		host.tap(50, 40);
		assertTrue(host.main.isFinishing());
		assertEquals(7, Main.data.getInt("numOfRevive", 0));
	}
}
