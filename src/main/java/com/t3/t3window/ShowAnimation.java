/*
 * Window that plays a looping frame animation centred on its position. Its constructors either
 * play an existing frame sequence id or build a new sequence in t3.frameMgr from a list of images.
 * upDate advances the animation and paint draws it at the window origin. Every touch and key
 * handler returns false, so input passes through.
 */
package com.t3.t3window;

import android.view.KeyEvent;

import com.t3.t3opengl.FrameAnimation;
import com.t3.t3opengl.FrameSequence;
import com.t3.t3opengl.Image;
import com.t3.t3opengl.t3;

public class ShowAnimation extends Window
{
	public ShowAnimation(float x, float y, float body_w, float body_h, int action_id)
	{
		// Anchoring at half the body size makes (x, y) the centre of the window.
		setAnchor(body_w/2, body_h/2);
		setPosition(x, y);
		setSize(body_w, body_h);
		frameAnimation = new FrameAnimation();
		frameAnimation.setMode(FrameAnimation.MODE_LOOP);
		frameAnimation.playFrameSequence(action_id);
	}
	
	public ShowAnimation(float x,float y,float body_w,float body_h,int delay,Image...ims)
	{
		setAnchor(body_w/2, body_h/2);
		setPosition(x,y);
		setSize(body_w,body_h);
		frameAnimation = new FrameAnimation();
		FrameSequence seq = t3.frameMgr.createFrameSequence();
		for(int i=0;i<ims.length;i++)
		{
			// Integer division splits the total delay evenly. A delay of 100 over 3 images gives
			// each frame 33, and with more images than delay units each frame gets 0.
			seq.addFrame(delay/ims.length, ims[i]);
		}
		frameAnimation.setMode(FrameAnimation.MODE_LOOP);
		frameAnimation.playFrameSequence(seq.getId());
	}
	public ShowAnimation(float x,float y,int delay,Image...ims)
	{
		// Size and centre anchor come from the first image, so at least one image must be passed.
		setAnchor(ims[0].width()/2f, ims[0].height()/2f);
		setPosition(x,y);
		setSize(ims[0].width(),ims[0].height());
		frameAnimation = new FrameAnimation();
		FrameSequence seq = t3.frameMgr.createFrameSequence();
		for(int i=0;i<ims.length;i++)
		{
			seq.addFrame(delay/ims.length, ims[i]);
		}
		frameAnimation.setMode(FrameAnimation.MODE_LOOP);
		frameAnimation.playFrameSequence(seq.getId());
	}
	
	public void upDate()
	{
		frameAnimation.upDate();
	}
	
	public boolean OnTouchPressed(int id,float x,float y)
	{
		return false;
	}
	
	public boolean OnTouchMoved(int id,float x,float y)
	{
		return false;
	}
	
	public boolean OnTouchReleased(int id,float x,float y)
	{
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
		frameAnimation.paint(g, 0, 0, 0, 0, 1f, 1f, 0f, -1);
	}
	
	public void setFrameAnimation(int action_id)
	{
		frameAnimation.playFrameSequence(action_id);
	}
	
	public FrameAnimation getFrameAnimation()
	{
		return frameAnimation;
	}
	
	public void action_end(int action)
	{
		
	}
	
	public void this_event(int id)
	{
		
	}
	
	public void child_event(int id,int ev_id)
	{
		
	}
	
	public void father_event(int id)
	{
		
	}
	
	FrameAnimation frameAnimation;
}
