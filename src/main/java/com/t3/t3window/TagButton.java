/*
 * Single-image tap button. A press records its position, and a move of more than 10 units on
 * either axis turns the gesture into a drag. A release without such a move marks a tap, which the
 * next upDate reports through the down hook. Optional press and release actions play unless set to
 * -1, and paint draws the image at the window origin.
 */
package com.t3.t3window;

import android.view.KeyEvent;

import com.t3.ControlAction;
import com.t3.t3opengl.Image;

public class TagButton extends Window
{
	public TagButton(Image image, float x, float y)
	{
		setSize(image.width(), image.height());
		setAnchor(image.width()/2f, image.height()/2f);
		setMaxTouchCount(1);
		
		setPosition(x, y);
		action_down = ControlAction.button_down_action;
		action_up = ControlAction.button_up_action;
		down = false;
		move = false;
		found = false;
		this.image = image;
	}
	
	public TagButton(Image image, float x, float y,float sw,float sh)
	{
		setSize(sw,sh);
		setAnchor(sw/2, sh/2);
		setMaxTouchCount(1);
		
		setPosition(x, y);
		action_down = ControlAction.button_down_action;
		action_up = ControlAction.button_up_action;
		down = false;
		move = false;
		found = false;
		this.image = image;
	}
	
	public void upDate()
	{
		if(found)
		{
			down(d_handle);
			found = false;
		}
	}
	
	/**
	 * Empty hook for subclasses, called from upDate with this window's handle after a tap.
	 */
	public void down(int id)
	{
		
	}
	public boolean OnTouchPressed(int id,float x, float y)
	{
		this.x = x;
		this.y = y;
		if(action_down != -1)
			play_action(action_down, 1);
		down = true;
		return true;
	}

	public boolean OnTouchMoved(int id,float x, float y)
	{
		if(!move)
		{
			// For example, after a press at (50,50), a move to (61,50) exceeds 10 and cancels the
			// tap, while a move to (60,50) does not.
			if(Math.abs(this.x-x)>10||Math.abs(this.y-y)>10)
			{
				move = true;
				return false;
			}
		}
		else
			return false;
		// After the gesture becomes a drag, this returns false, so later moves are not claimed.
		return true;
	}

	public boolean OnTouchReleased(int id,float x, float y)
	{
		// A release after a drag still ends the press and plays the up action, but it returns
		// false and records no tap.
		if(down&&!move)
		{
			found = true;
			if(action_up != -1)
				play_action(action_up, 1);
			move = false;
			down = false;
		}else
		{
			if(down&&action_up != -1)
				play_action(action_up, 1);
			move = false;
			down = false;
			return false;
		}

		return true;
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
		g.drawImage(image, 0,0,  0,0,1,1, 0f, -1);
		
	}

	public void action_end(int actionId)
	{

	}

	public void this_event(int id)
	{

	}

	public void child_event(int id, int ev_id)
	{

	}

	public void father_event(int id)
	{

	}

	boolean found;
	Image image;

	int action_down;
	int action_up;
	float x, y;
	boolean move;
	boolean down;
	
	public void setDownAction(int action_down)
	{
		this.action_down = action_down;
	}
	
	public void setUpAction(int action_up)
	{
		this.action_up = action_up;
	}
	
}
