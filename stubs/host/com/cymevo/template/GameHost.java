package com.cymevo.template;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.ObneVex.Game.Player;
import com.t3.t3opengl.t3;
import com.t3.t3window.Scene;
import com.t3.t3window.Window;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/*
 * Stand-in for the device around the game (the host's part, not the game's): Robolectric builds
 * Main, and this class plays the GL thread by calling MainGame's own onSurfaceCreated,
 * onSurfaceChanged(480x800) and onDrawFrame with a GL10 stand-in that draws nothing (glGenTextures
 * hands out fresh ids, every other call does nothing; glDrawArrays of a quad counts one image).
 * Touches go in as MotionEvents through MainGame.onTouch, sound runs on Robolectric's media player
 * with media info for every data source, and the main looper is idled after every frame.
 */
public class GameHost {
	/** Every scene id the game registers, in the order they are reported. */
	public static final String[] SCENES = { "logo", "loading", "title", "game", "bangdan", "help",
			"shop", "pause", "revive", "gameover", "timeover" };

	public final ActivityController<Main> controller;
	public final Main main;
	final GL10 gl;
	int nextTexture = 1;
	int drawing;
	/** How many images the last frame drew. */
	public int drawnImages;

	public GameHost() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		controller = Robolectric.buildActivity(Main.class).setup();
		main = controller.get();
		// Unlike a real GL10, glDeleteTextures is ignored as well, so texture ids count up from 1
		// and are never reused by one host; the new host that restart builds counts from 1 again.
		gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
				(proxy, method, args) -> {
					if (method.getName().equals("glGenTextures")) {
						for (int i = 0; i < (Integer) args[0]; i++) {
							if (args[1] instanceof IntBuffer) {
								IntBuffer ids = (IntBuffer) args[1];
								ids.put(ids.position() + i, nextTexture++);
							} else {
								((int[]) args[1])[(Integer) args[2] + i] = nextTexture++;
							}
						}
					} else if (method.getName().equals("glDrawArrays") && (Integer) args[0] == GL10.GL_TRIANGLES) {
						drawing++;
					}
					return null;
				});
		main.onSurfaceCreated(gl, null);
		main.onSurfaceChanged(gl, 480, 800);
	}

	/**
	 * Ends this activity and starts a new one, as a user who leaves and comes back; the process,
	 * and so the game's static state, lives on.
	 */
	public GameHost restart() {
		controller.pause().stop().destroy();
		return new GameHost();
	}

	public void frame() {
		drawing = 0;
		main.onDrawFrame(gl);
		drawnImages = drawing;
		shadowOf(Looper.getMainLooper()).idle();
	}

	public void frames(int n) {
		for (int i = 0; i < n && !main.isFinishing(); i++) {
			frame();
		}
	}

	/** Plays frames until done holds, at most max of them; tells whether it holds. */
	public boolean until(BooleanSupplier done, int max) {
		for (int i = 0; i < max && !done.getAsBoolean(); i++) {
			frame();
		}
		return done.getAsBoolean();
	}

	/** From the start, plays until the title is shown and takes touches. */
	public void toTitle() {
		if (!until(() -> shown("title"), 600)) {
			throw new IllegalStateException("no title, scenes " + shownScenes());
		}
		frames(30);
	}

	/** From the title, taps play and plays until the game scene takes touches. */
	public void toGame() {
		tap(240, 690);
		if (!until(() -> shown("game"), 300)) {
			throw new IllegalStateException("no game, scenes " + shownScenes());
		}
		frames(130);
	}

	/** Presses at (x, y) for one frame and lets go there, then plays one frame. */
	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frame();
		touch(MotionEvent.ACTION_UP, x, y);
		frame();
	}

	void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		main.onTouch(null, event);
		event.recycle();
	}

	public void back() {
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The scenes that are drawn now. */
	public List<String> shownScenes() {
		List<String> shown = new ArrayList<String>();
		for (String name : SCENES) {
			Scene scene = t3.sceneMgr.getScene(name);
			if (scene != null && !stopped(scene)) {
				shown.add(name);
			}
		}
		return shown;
	}

	public boolean shown(String name) {
		return shownScenes().contains(name);
	}

	static boolean stopped(Window window) {
		try {
			Field stop = Window.class.getDeclaredField("d_stop");
			stop.setAccessible(true);
			return stop.getBoolean(window);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The game's state as the player sees it. */
	public String state() {
		return "mode=" + tt.mode + " height=" + (int) tt.hight + " best=" + (int) tt.hightest + " hp=" + Player.hp
				+ " energy=" + (int) tt.numOfEnergyBall + " magnet=" + tt.numOfCiTie + " shield=" + tt.numOfProtect
				+ " rocket=" + tt.numOfHuoJian + " revive=" + tt.numOfRevive + " playerType=" + tt.playerType
				+ " mute=" + t3.gameAudio.isMute();
	}
}
