/*
 * Starts the game and checks that the scenes go logo, loading, then title, and that images are
 * drawn. It also checks that every scene in GameHost.SCENES is registered and that two imagesets
 * loaded during Main.onLoading can be looked up.
 */
package com.cymevo.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.t3.t3opengl.t3;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

	@Test
	public void logoThenLoadingThenTitle() {
		GameHost host = new GameHost();
		host.frame();
		assertEquals(Arrays.asList("logo"), host.shownScenes());
		assertTrue(host.drawnImages > 0);
		assertTrue(host.until(() -> host.shown("loading"), 300));
		assertTrue(host.until(() -> host.shown("title"), 300));
		host.frames(30);
		assertEquals(Arrays.asList("title"), host.shownScenes());
		assertTrue(host.drawnImages > 10);
		for (String scene : GameHost.SCENES) {
			assertNotNull(scene, t3.sceneMgr.getScene(scene));
		}
		assertNotNull(t3.imgMgr.getImageset("playerRun").getImage("3"));
		// numberN's image is looked up by index, here 10, while playerRun's is looked up by the
		// name "3".
		assertNotNull(t3.image("numberN").getImageset().getImage(10));
	}
}
