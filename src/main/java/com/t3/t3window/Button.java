/*
 * A touchable image widget. A press marks it as held and shows downIm if one is set. A release
 * strictly inside its bounds sets found, and the next upDate turns that into a call to the down()
 * hook, so the click is delivered on the update pass, not inside the touch handler. Press, move
 * and release can each start a configured action id and play a sound, and subclasses hook in
 * through init() and down().
 */
package com.t3.t3window;

import android.view.KeyEvent;

import com.t3.ButtonSfx;
import com.t3.ControlAction;
import com.t3.t3opengl.Image;
import com.t3.t3opengl.t3;

public class Button extends Window {

	/**
	 * Set while a held touch moves inside the bounds, or anywhere if intercept is on; cleared on
	 * release.
	 */
	public boolean move;
	public Image im;
	public Image downIm;
	/**
	 * Action ids started with play_action on press, move and release; a value of -1 skips that
	 * action.
	 */
	int action_down;
	int action_move;
	int action_up;
	// 按钮的音效
	String downSfx;
	String upSfx;
	/**
	 * True from press until release; paint reads it to choose downIm over im.
	 */
	public boolean down;
	// 触动事件
	boolean found;
	// 触点
	float x;
	float y;
	/**
	 * When true, moves outside the bounds still count as handled and still set move.
	 */
	boolean intercept;

	/**
	 * Size and anchor come from the image, so the anchor is its centre: a 64x32 image anchors at
	 * (32,16), centring the button on (_x,_y). Only one touch is tracked.
	 */
	public Button(float _x, float _y, Image _im) {
		setAnchor(_im.width() / 2.0f, _im.height() / 2.0f);
		setPosition(_x, _y);
		setMaxTouchCount(1);
		setSize(_im.width(), _im.height());
		im = _im;
		downIm = null;
		action_down = ControlAction.button_down_action;
		action_move = ControlAction.button_move_action;
		action_up = ControlAction.button_up_action;
		down = false;
		found = false;
		downSfx = ButtonSfx.downSfx;
		upSfx = ButtonSfx.upSfx;
		intercept = false;
		// init runs last, after every default is set, so an override can replace the sounds or
		// actions assigned above.
		init();
	}

	/**
	 * The hit size is given explicitly and may differ from the image, which is still drawn centred
	 * by paint.
	 */
	public Button(float _x, float _y, float _w, float _h, Image _im) {
		setAnchor(_w / 2.0f, _h / 2.0f);
		setPosition(_x, _y);
		setMaxTouchCount(1);
		setSize(_w, _h);
		im = _im;
		downIm = null;
		action_down = ControlAction.button_down_action;
		action_move = ControlAction.button_move_action;
		action_up = ControlAction.button_up_action;
		down = false;
		found = false;
		downSfx = ButtonSfx.downSfx;
		upSfx = ButtonSfx.upSfx;
		intercept = false;
		init();
	}

	public Button(float _x, float _y, Image _im, Image _downim) {

		setAnchor(_im.width() / 2.0f, _im.height() / 2.0f);
		setPosition(_x, _y);
		setMaxTouchCount(1);
		setSize(_im.width(), _im.height());
		im = _im;
		downIm = _downim;
		action_down = ControlAction.button_down_action;
		action_move = ControlAction.button_move_action;
		action_up = ControlAction.button_up_action;
		down = false;
		found = false;
		downSfx = ButtonSfx.downSfx;
		upSfx = ButtonSfx.upSfx;
		intercept = false;
		init();
	}

	@Override
	public void upDate() {
		// Clearing found right after the call means one qualifying release yields exactly one
		// down() call.
		if (found) {
			down(d_handle);
			found = false;
		}
	}

	@Override
	public void paint(Graphics g) {
		// Both branches draw at the window centre with a 0.5 fractional anchor, so the image stays
		// centred whatever the hit size; -1 is 0xffffffff, a full white tint that leaves the
		// window colour as is.
		if (downIm != null && down) {
			g.drawImagef(downIm,
					width() / 2f, height() / 2f, 0.5f, 0.5f, 1f, 1f, 0,
					-1);
		} else {
			g.drawImagef(im,
					width() / 2f, height() / 2f, 0.5f, 0.5f, 1f, 1f, 0,
					-1);
		}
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
		x = _x;
		y = _y;
		// Always returns true, so every press reaching this button is claimed by it.
		down = true;
		if (action_down != -1)
			play_action(action_down, 1f);
		if (downSfx != "") {
			t3.gameAudio.playSfx(downSfx);
		}
		return true;
	}

	@Override
	public boolean OnTouchReleased(int id, float _x, float _y) {
		if (down) {
			if (down) {
				// Only a release strictly inside the local bounds is a click: with width 64, x of
				// 0 or 64 misses and 32 hits. The up action still plays for a release outside.
				if (_x > 0 && _x < width() && _y > 0 && _y < height()) {
					found = true;
					if (upSfx != "") {
						t3.gameAudio.playSfx(upSfx);
					}
				}
				if (action_up != -1)
					play_action(action_up, 1f);
			}
			down = false;
			move = false;
			return true;
		}
		// Returns false when no press was recorded, leaving the release unclaimed.
		return false;
	}

	@Override
	public boolean OnTouchMoved(int id, float _x, float _y) {
		// The move action starts only when no action is playing, so a stream of move events does
		// not restart it.
		if (!isPlayAction() && action_move != -1)
			play_action(action_move, 1f);
		if (down) {
			if ((_x > 0 && _x < width() && _y > 0 && _y < height())
					|| intercept) {
				move = true;
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean KeyPressed(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public boolean KeyReleased(int keyCode, KeyEvent event) {
		return false;
	}

	public void setDownSfx(String name) {
		this.downSfx = name;
	}

	public void setUpSfx(String name) {
		this.upSfx = name;
	}

	public void setDownAction(int act_id) {
		this.action_down = act_id;
	}

	public void setUpAction(int act_id) {
		this.action_up = act_id;
	}

	public void setMoveAction(int act_id) {
		this.action_move = act_id;
	}

	/**
	 * Hook called from upDate with d_handle after a click; empty here for subclasses to override.
	 */
	public void down(int handle) {

	}

	/**
	 * Hook called at the end of every constructor; empty here.
	 */
	public void init() {

	}
	
	public void intercept(boolean itc){
		intercept = itc;
	}
}
