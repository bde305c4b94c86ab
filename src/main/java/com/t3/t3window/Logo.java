/*
 * Splash scene that shows, one after another, every image listed in the "logo" assets folder. Each
 * image fades in, holds and fades out, driven by one timer. state 0 fades in over show, state 1
 * holds over time, and state 2 fades out over hide, while the colour alpha follows the timer
 * ratio. After the last image, the scene hides and the "loading" scene is shown; with no images,
 * enter switches at once.
 */
package com.t3.t3window;

import android.view.KeyEvent;

import com.t3.t3opengl.Colour;
import com.t3.t3opengl.Image;
import com.t3.t3opengl.MainGame;
import com.t3.t3opengl.TimerMgr;
import com.t3.t3opengl.t3;

import java.io.IOException;

public class Logo extends Scene {

	String name[];
	Image[] im;
	int show;
	int time;
	int hide;
	int state;
	int timerId;
	int count;
	float alpha;

	public Logo() {
		super("logo");
		name = null;
		// Phase lengths passed to timer_start for fade-in, hold and fade-out.
		show = 250;
		time = 1500;
		hide = 250;
		state = 0;
		timerId = t3.timerMgr.request_timer();
		count = 0;
		alpha = 0f;
		// Tint passed to paint; only its alpha changes during the phases.
		colour = new Colour(0xffffff);
		load();
	}

	/**
	 * An asset listing failure is treated like an empty folder, leaving im unset.
	 */
	public void load() {
		try {
			name = MainGame.d_activity.getAssets().list(
					"logo");
		} catch (IOException e) {
			name = null;
			e.printStackTrace();
		}
		if (name != null && name.length != 0) {
			im = new Image[name.length];
			for (int i = 0; i < name.length; i++) {
				im[i] = t3.imgMgr.loadImage("logo/" + name[i]);
			}
		}
	}

	@Override
	public void paint(Graphics g) {
		// Indexes im by count, which is clamped to the last index after the final image so it
		// stays in range.
		g.drawImagef(im[count],
				width() / 2f, height() / 2f, 0.5f, 0.5f, 1f, 1f, 0f,
				colour.d_argb);
	}

	Colour colour;

	@Override
	public void upDate() {
		int state2 = t3.timerMgr.timer_getState(timerId);
		if (state2 == TimerMgr.STATE_RUN) {
			// n is the timer ratio: 0.4 gives alpha 0.4 while fading in and 0.6 while fading out.
			float n = t3.timerMgr.timer_getRatio(timerId);
			if (state == 0) {
				colour.setAlpha(n);
			} else if (state == 1) {
				colour.setAlpha(1f);
			} else {
				colour.setAlpha(1f - n);
			}
		} else if (state2 == TimerMgr.STATE_OVERTIME) {
			// Each expiry advances the phase; reaching 3 moves to the next image and resets to
			// state 0.
			state++;
			if (state == 3) {
				count++;
				if (count >= name.length) {
					for (int i = 0; i < name.length; i++) {
						t3.imgMgr.deleteImageset(name[i]);
					}
					// Keeps count on the last image for paint once the sequence is done.
					count = name.length - 1;
					t3.sceneMgr.getScene("logo").hide(false);
					t3.sceneMgr.getScene("loading").show(true);
				} else {
					t3.timerMgr.timer_start(timerId, show);
				}
				state = 0;
			} else if (state == 1) {
				t3.timerMgr.timer_start(timerId, time);
			} else {
				t3.timerMgr.timer_start(timerId, hide);
			}
		}
	}

	@Override
	public void action_end(int act) {

	}

	@Override
	public void init() {

	}

	@Override
	public void enter() {
		// With no images there is nothing to show, so control passes straight to the loading
		// scene.
		if (name == null || name.length == 0) {
			t3.sceneMgr.getScene("logo").hide(false);
			t3.sceneMgr.getScene("loading").show(true);
			return;
		}
		t3.timerMgr.timer_start(timerId, show);
		state = 0;
	}

	@Override
	public void exit() {

	}

	@Override
	public void pause() {
		// Pausing and resuming the timer freezes the current phase and its fade.
		t3.timerMgr.timer_pause(timerId);
	}

	@Override
	public void resume() {
		t3.timerMgr.timer_resume(timerId);
	}

	@Override
	public boolean OnTouchPressed(int id, float _x, float _y) {

		return false;
	}

	@Override
	public boolean OnTouchReleased(int id, float _x, float _y) {

		return false;
	}

	@Override
	public boolean OnTouchMoved(int id, float _x, float _y) {

		return false;
	}

	@Override
	public boolean KeyPressed(int keyCode, KeyEvent msg) {

		return false;
	}

	@Override
	public boolean KeyReleased(int keyCode, KeyEvent msg) {

		return false;
	}

}
