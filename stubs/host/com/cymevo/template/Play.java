package com.cymevo.template;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/*
 * The start (the host's part): runs the game on GameHost from a file of steps, one a line:
 * "wait N" plays N frames, "tap X Y" touches the screen there, "back" presses the back key,
 * "restart" ends the activity and starts it again; # begins a comment. After each step it prints
 * the scenes shown, the images the last frame drew, the player's state, and whether the activity
 * has finished. Run it with: mvn -q test -Dtest=Play -Dsteps=FILE
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	@Test
	public void play() throws Exception {
		ShadowLog.stream = System.out;
		GameHost host = new GameHost();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("steps")), StandardCharsets.UTF_8)) {
			String[] step = line.trim().split("\\s+");
			if (step[0].isEmpty() || step[0].startsWith("#")) {
				continue;
			}
			if (step[0].equals("wait")) {
				host.frames(Integer.parseInt(step[1]));
			} else if (step[0].equals("tap")) {
				host.tap(Float.parseFloat(step[1]), Float.parseFloat(step[2]));
			} else if (step[0].equals("back")) {
				host.back();
			} else if (step[0].equals("restart")) {
				host = host.restart();
			} else {
				throw new IllegalArgumentException("unknown step: " + line);
			}
			System.out.println("> " + line.trim() + "\n  scenes " + host.shownScenes() + ", images drawn "
					+ host.drawnImages + "\n  " + host.state() + (host.main.isFinishing() ? "\n  activity finished" : ""));
		}
	}
}
