/*
 * A plain container window that is placed, sized and anchored by its constructor. It paints
 * nothing and does nothing on update, and every touch and key handler returns false, so it never
 * claims input. Its other event hooks are empty too.
 */
package com.t3.t3window;

import android.view.KeyEvent;

public class Layer extends Window {

	/**
	 * cx and cy go to setAnchorf, unlike the pixel setAnchor that Button uses, and are applied
	 * after size is set.
	 */
	public Layer(float _x, float _y, float _w, float _h, float cx, float cy) {
		setPosition(_x, _y);
		setSize(_w, _h);
		setAnchorf(cx, cy);
	}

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
