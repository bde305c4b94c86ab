/*
 * A window that draws nothing and does nothing on update. It ignores every event, and each of its
 * touch and key handlers returns false, so it never claims input. It has only the default
 * constructor and sets no position, size or anchor of its own.
 */
package com.t3.t3window;

import android.view.KeyEvent;

public class ControlLayer extends Window {

	@Override
	public void paint(Graphics g) {

	}

	@Override
	public void upDate() {

	}

	@Override
	public void action_end(int act) {

	}

	@Override
	public void father_event(int eve) {

	}

	@Override
	public void child_event(int eve_type, int xiaye) {

	}

	@Override
	public void this_event(int eve) {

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
