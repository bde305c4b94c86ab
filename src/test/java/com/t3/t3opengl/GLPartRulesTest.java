/*
 * Checks two rules on the graphics side after GameHost reaches its title. Text rows freed by
 * TextMgr.del are each reused by only one later string, and GLRender.drawImage with an identity
 * matrix sends the image's own vertex buffer unchanged. A reflective GL10 proxy stands in for the
 * renderer's gl to capture that buffer.
 */
package com.t3.t3opengl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import com.cymevo.template.GameHost;

import java.lang.reflect.Proxy;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GLPartRulesTest {

	@Test
	public void textRowsAreReusedOnceAndMatrixDrawsKeepTheQuad() {
		new GameHost().toTitle();
		TextMgr text = new TextMgr();
		text.setSize(20);
		text.height = 24; // the host's fonts have no metrics
		text.load();
		for (String name : new String[] { "a", "b", "c" }) {
			text.add(name);
		}
		text.del("a");
		text.del("b");
		text.add("d");
		text.add("e");
		float c = text.getImage("c").d_position.d_y;
		float d = text.getImage("d").d_position.d_y;
		float e = text.getImage("e").d_position.d_y;
		assertNotEquals(c, d, 0);
		assertNotEquals(c, e, 0);
		assertNotEquals(d, e, 0);

		FloatBuffer[] sent = new FloatBuffer[1];
		GLRender render = GLRender.getSingleton();
		GL10 gl = render.gl;
		// Every GL call returns null; only the buffer argument of glVertexPointer is kept.
		render.gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, (proxy, method, args) -> {
			if (method.getName().equals("glVertexPointer")) {
				sent[0] = (FloatBuffer) args[3];
			}
			return null;
		});
		Matrix identity = new Matrix();
		identity.LoadIdentity();
		Image image = text.getImage("c");
		render.drawImage(image, identity, -1);
		// Restored before the asserts, so the singleton gets its real gl back even if one of them
		// fails.
		render.gl = gl;
		assertEquals(18, sent[0].capacity());
		for (int i = 0; i < 18; i++) {
			assertEquals(image.d_triggerBuffer.get(i), sent[0].get(i), 0);
		}
	}

	@Test
	public void audioPathOfSlashesOnlyLoadsFromTheAssetsRoot() {
		new GameHost().toTitle();
		// A path made only of slashes still loads from the assets root.
		t3.gameAudio.initialize("///");
		assertNotNull(t3.gameAudio.get("paoxiang"));
	}
}
