/*
 * Sends text through t3.message and lets GameHost handle it on its next frame: "hello" leaves the
 * activity running, while "886" makes host.main finish.
 */
package com.t3;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cymevo.template.GameHost;
import com.t3.t3opengl.t3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MsgHandlerTest {

	@Test
	public void byeByeEndsTheGameOtherMessagesDoNot() {
		GameHost host = new GameHost();
		t3.message("hello");
		host.frame();
		assertFalse(host.main.isFinishing());
		t3.message("886");
		host.frame();
		assertTrue(host.main.isFinishing());
	}
}
