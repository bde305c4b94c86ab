/*
 * Splash scene named "loading" that shows loading.png at the window origin and drives loading in
 * steps. Its show action is a combo of two colour actions, the first moving to white and the
 * second holding white. Each update calls Main.onLoading with a rising counter, and once twelve
 * steps have run the scene hides itself. On exit it deletes the "loading" imageset.
 */
package com.t3.t3window;

import android.view.KeyEvent;

import com.t3.action.Color;
import com.t3.action.ComboAction;
import com.t3.t3opengl.Colour;
import com.t3.t3opengl.Image;
import com.t3.t3opengl.t3;
import com.cymevo.template.Main;

public class Loading extends Scene {

	Image back;

	public Loading() {
		super("loading");
		back = t3.imgMgr.loadImage("loading.png");
		count = 0;
		ComboAction act = t3.cactMgr.create(true);
		act.addAction(Color.To(new Colour(0f, 1f, 1f, 1f), new Colour(1f, 1f,
				1f, 1f), 200, 0));
		act.addAction(Color.To(new Colour(1f, 1f, 1f, 1f), new Colour(1f, 1f,
				1f, 1f), 200, 200));
		set_show_action(act.getID());
	}

	int count;

	@Override
	public void paint(Graphics g) {
		if (back != null) {
			g.drawImage(back, 0f, 0f);
		}
	}

	@Override
	public void upDate() {
		// The call receives 0, 1, ... 11; after the call with 11, count becomes 12, which passes
		// the test, and hide is requested.
		Main.onLoading(count++);
		if (count > 11) {
			hide(false);
		}
	}

	@Override
	public void action_end(int act) {
		
	}

	@Override
	public void enter() {
		
	}

	@Override
	public void exit() {
		// Frees the loading imageset when the scene exits.
		t3.imgMgr.deleteImageset("loading");
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void init() {
		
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
