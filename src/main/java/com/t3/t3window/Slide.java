/*
 * Scroll strip that places a fixed number of child windows along one axis, each centred in a cell
 * of size interval and shifted by the scroll offset. Dragging moves the offset directly. On
 * release, a fling speed is set from distance over elapsed time, with a deceleration that opposes
 * it. upDate integrates the fling each frame until the speed crosses a small threshold, and it
 * pulls back with a fitted move when the offset has run past either end. upDatePos then
 * repositions every child. setLength must run before addWindow, because with length 0 every index
 * is rejected.
 */
package com.t3.t3window;

import android.view.KeyEvent;

import com.t3.t3opengl.MainGame;
import com.t3.t3opengl.T3Math;
import com.t3.t3opengl.log;
import com.t3.t3opengl.t3;

public class Slide extends Window
{
	public Slide()
	{
		timer_id = t3.timerMgr.request_timer();
	}
	
	public void upDate()
	{
		if(move)
		{
			int lastTime = MainGame.lastTime();
			
			// A positive deceleration follows a drag toward smaller coordinates, which gives a
			// negative speed. Motion stops once the speed has risen to -error.
			if(temp_vi>0)
			{
				if(speed >= -error)
				{
					move = false;
					log.e("   "+interval+"    "+length+"     "+offsetX);
					// If the strip stopped past its far end (interval*length minus the visible
					// width), setPos starts a return move to that end.
					if(offsetX>interval*length-width())
					{
						move = true;
						setPos(interval*length-width());
					}
				}
				// While the strip is past the end and still at the base rate, the deceleration is
				// tripled once; the equality check stops it from compounding.
				if(offsetX>interval*length-width() && temp_vi==initialVelocity)
				{
					temp_vi = temp_vi*3f;
				}
			}else{
				if(speed <= error)
				{
					move = false;
					if(offsetX<0)
					{
						move = true;
						setPos(0);
					}
				}
				if(offsetX<0 && temp_vi==-initialVelocity)
				{
					temp_vi = temp_vi*3f;
				}
			}
			switch (direction)
			{
			case DIRECTION_HORIZONTAL:
				offsetX -= T3Math.getOne_x(speed, lastTime, temp_vi);
				break;

			case DIRECTION_VERTICAL:
				offsetY -= T3Math.getOne_x(speed, lastTime, temp_vi);
				break;
			}
			// With the default rate of 0.004 and a 16 ms frame, speed changes by 0.064 per frame,
			// so a release speed of -1 reaches -0.02 after 16 frames.
			speed += temp_vi*lastTime;
			update = true;
		}
		if(update)
		{
			upDatePos();
			update = false;
		}
	}
	
	public void setPos(float x)
	{
		// This replaces the deceleration and speed so that later upDate frames head back toward x;
		// they only take effect while move is true.
		temp_vi = -T3Math.getOne_a(0, offsetX-x, 300);
		speed =-T3Math.get_vf(0, temp_vi, 300);
	}
	
	public void upDatePos()
	{
		if(win == null)
		{
			// If setLength has not been called there are no slots, so there is nothing to place.
			return;
		}
		for (int i = 0; i < win.length; i++)
		{
			if(win[i] != null)
			{
				switch (direction)
				{
				case DIRECTION_HORIZONTAL:
					// Each child sits at the centre of its cell: with interval 100 and offsetX 30,
					// item 2 is placed at 200+50-30 = 220, centred across the strip.
					win[i].setPosition(interval*i+interval/2-offsetX,height()/2f);
					break;

				case DIRECTION_VERTICAL:
					win[i].setPosition(width()/2f,interval*i+interval/2-offsetY);
					break;
				}
				
			}
		}
	}
	
	public void setInterval(float interval)
	{
		this.interval = interval;
		update = true;
	}
	
	public void setLength(int length)
	{
		this.length = length;
		win = new Window[this.length];
		for (int i = 0; i < this.length; i++)
		{
			win[i] = null;
		}
	}
	
	public boolean OnTouchPressed(int id,float x,float y)
	{
		// Only the first touch is tracked; record_id keeps moves and releases from other pointers
		// out.
		if(!record)
		{
			record =true;
			record_id = id;
			down_time = System.currentTimeMillis();
			if(direction == DIRECTION_HORIZONTAL)
			{
				down_pos=x;
				last_pos = x;
			}else
			{
				down_pos=y;
				last_pos = y;
			}
		}
		return true;
	}
	
	public boolean OnTouchMoved(int id,float x,float y)
	{
		if(!record)
		{
			record =true;
			record_id = id;
			down_time = System.currentTimeMillis();
			if(direction == DIRECTION_HORIZONTAL)
			{
				down_pos=x;
				last_pos = x;
			}else
			{
				down_pos=y;
				last_pos = y;
			}
		}else
		if(record_id == id)
		{
			if(direction == DIRECTION_HORIZONTAL)
			{
				// Dragging right by 10 lowers offsetX by 10, so the content follows the finger.
				offsetX -= x-last_pos;
				update = true;
				last_pos = x;
			}else
			{
				offsetY -= y-last_pos;
				update = true;
				last_pos = y;
			}
		}
		
		return true;
	}
	
	public boolean OnTouchReleased(int id,float x,float y)
	{
		if(record)
		{
			if(record_id == id)
			{
				if(direction == DIRECTION_HORIZONTAL)
				{
					// Release speed is drag distance over elapsed milliseconds (at least one); deceleration
					// opposes the drag direction.
					speed = (x-down_pos)/Math.max(1, System.currentTimeMillis()-down_time);
					log.e(""+speed);
					if(x-down_pos>0)
						temp_vi = -initialVelocity;
					else
						temp_vi = initialVelocity;
				}else
				{
					speed = (y-down_pos)/Math.max(1, System.currentTimeMillis()-down_time);
					log.e(""+speed);
					if(y-down_pos>0)
						temp_vi = -initialVelocity;
					else
						temp_vi = initialVelocity;
				}
				move = true;
				record = false;
				
			}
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
		
	}
	
	public void addWindow(Window window,int index)
	{
		if(index<0||index>=length)
			return;
		if(win[index]!=null)
			return;
		if(window.father() != null)
			return;
		addChild(window);
		win[index] = window;
		win[index].setAnchorf(0.5f, 0.5f);
		switch (direction)
		{
		case DIRECTION_HORIZONTAL:
			win[index].setPosition(index*interval+interval/2-offsetX, height()/2f);
			break;

		case DIRECTION_VERTICAL:
			win[index].setPosition(width()/2f,index*interval+interval/2-offsetY);
			break;
		}
	}
	
	public void action_end(int action)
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
	
	boolean move;
	float speed,temp_vi,down_pos,last_pos;
	float initialVelocity = 0.004f; //初速度
	float error = 0.02f;
	long down_time;
	boolean record;
	int record_id;
	float up_pos;
	boolean update;
	float offsetX = 0,offsetY = 0,interval = 0;
	int timer_id;
	public static final int DIRECTION_HORIZONTAL = 0;
	public static final int DIRECTION_VERTICAL = 1;
	int direction = DIRECTION_HORIZONTAL;  //滑动方向
	int length = 0;
	Window[] win = null;
}
