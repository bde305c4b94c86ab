/*
 * Button that cycles through a list of state images. A touch released inside its bounds marks a
 * click, and the next upDate advances the state, wrapping to 0, then calls the state_change hook
 * and any IStateButton listener. Press and release play optional actions and sound effects. paint
 * draws the image for the current state centred in the window, or the matching pressed image while
 * the button is held if setDownImage was given.
 */
package com.t3.t3window;

import android.view.KeyEvent;

import com.t3.ButtonSfx;
import com.t3.ControlAction;
import com.t3.t3opengl.Image;
import com.t3.t3opengl.t3;

public class StateButton extends Window
{
	public StateButton(float x, float y, Image... im)
	{

		// Size and centre anchor come from the first image, so at least one image must be passed.
		setSize(im[0].width(), im[0].height());
		setMaxTouchCount(1);
		setAnchor(im[0].width() / 2f, im[0].height() / 2f);
		setPosition(x, y);
		images = im;
		downIm = null;
		state = 0;
		action_down = ControlAction.button_down_action;
		action_move = ControlAction.button_move_action;
		action_up = ControlAction.button_up_action;
		down = false;
		found = false;
		listeners = null;
		downSfx = ButtonSfx.downSfx;
		upSfx = ButtonSfx.upSfx;
	}
	
	/**
	 * This constructor takes an explicit size that does not depend on the images.
	 */
	public StateButton(float x, float y,float sw,float sh, Image... im)
	{
		images = im;
		downIm = null;
		state = 0;
		setAnchor(sw / 2, sh / 2);
		setPosition(x, y);
		setMaxTouchCount(1);
		setSize(sw,sh);
		action_down = ControlAction.button_down_action;
		action_move = ControlAction.button_move_action;
		action_up = ControlAction.button_up_action;
		down = false;
		found = false;
		listeners = null;
		downSfx = ButtonSfx.downSfx;
		upSfx = ButtonSfx.upSfx;
	}
	
	public void upDate()
	{
		if (found)
		{
			state++;
			// The state wraps after the last image: with 3 images, state 2 becomes 3 and resets to
			// 0.
			if (state >= images.length)
			{
				state = 0;
			}
			state_change(d_handle);
			if(listeners != null)
			{
				listeners.state_change(this);
			}
			found = false;
		}
	}

	public boolean OnTouchPressed(int id,float x, float y)
	{
		this.x = x;
		this.y = y;
		down = true;
		// An action id of -1 disables the press action; the move and up actions follow the same
		// rule.
		if(action_down != -1)
			play_action(action_down, 1);
		if(downSfx != "")
		{
			t3.gameAudio.playSfx(downSfx);
		}
		return true;
	}

	public boolean OnTouchMoved(int id,float x, float y)
	{
		// The move action starts only when no action is already running, so it is not restarted on
		// every move event.
		if (!isPlayAction() && action_move != -1)
			play_action(action_move, 1);
		// Coordinates are local. A move is claimed only while the button is pressed and the point
		// is strictly inside (0,0)-(width,height); on the edge or outside, the handler returns
		// false.
		if (!down || x <= 0 || x >= width() || y <= 0 || y >= height())
			return false;
		else
		{
			move = true;
			return true;
		}
	}

	public boolean OnTouchReleased(int id,float x, float y)
	{
		if (down)
		{
			// A release counts as a click only when it is strictly inside the bounds. Outside, it
			// still ends the press and plays the up action but leaves the state unchanged.
			if (down && x > 0 && x < width() && y > 0 && y < height())
			{
				found = true;
				if(upSfx != "")
				{
					t3.gameAudio.playSfx(upSfx);
				}
			}
			if (action_up != -1)
				play_action(action_up, 1);
			down = false;
			move = false;
			return true;
		}
		return false;
	}

	public boolean KeyPressed(int keyCode, KeyEvent event)
	{

		return false;
	}

	public boolean KeyReleased(int keyCode, KeyEvent event)
	{

		return false;
	}

	public void paint(Graphics g)
	{
		if(images == null)
			return;
		// downIm is indexed by the same state, so it needs at least as many images as the state
		// list.
		if (down && downIm != null)
		{
			g.drawImagef(downIm[state], width()/2f, height()/2f, 0.5f, 0.5f, 1, 1, 0f, -1);
		} else
		{
			g.drawImagef(images[state], width()/2f, height()/2f, 0.5f, 0.5f, 1, 1, 0f, -1);
		}
	}

	public void action_end(int actionId)
	{

	}

	public void setUpAction(int action_up)
	{
		this.action_up = action_up;
	}

	public void setDownAction(int action_down)
	{
		this.action_down = action_down;
	}

	public void setMoveAction(int action_move)
	{
		this.action_move = action_move;
	}

	public void setState(int id)
	{
		// Values at or above the image count reset to 0: with 4 images, setState(4) gives 0.
		state = id;
		if (state >= images.length)
		{
			state = 0;
		}

	}

	public int state()
	{
		return state;
	}

	public void setDownImage(Image... images)
	{
		downIm = images;
	}

	public void this_event(int id)
	{

	}

	public void child_event(int id, int ev_id)
	{

	}

	public void state_change(int id)
	{

	}

	public void father_event(int id)
	{

	}
	
	public void setListeners(IStateButton listeners) 
	{
		this.listeners = listeners;
	}
	
	public void setDownSfx(String downSfx)
	{
		this.downSfx = downSfx;
	}
	
	public void setUpSfx(String upSfx)
	{
		this.upSfx = upSfx;
	}

	boolean found;
	Image[] images;
	Image[] downIm;
	IStateButton listeners;
	int action_down;
	int action_move;
	int action_up;
	int state;
	float x, y;
	boolean move;
	boolean down;
	String downSfx,upSfx;
	
	
}
