/*
 * Window that draws a single image at its local origin. It is sized to the image and anchored at
 * its centre, so the position is the image's middle. It ignores input: every touch and key handler
 * returns false.
 */
package com.t3.t3window;

import android.view.KeyEvent;

import com.t3.t3opengl.Image;

public class ShowImage extends Window
{
	public ShowImage(float x,float y,Image image)
	{
		setPosition(x,y);
		this.image = image;
		// A null image leaves size and anchor unset, and paint skips drawing while the image is
		// null.
		if(this.image != null)
		{
			setSize(this.image.width(),this.image.getHeight());
			setAnchor(this.image.width()/2f,this.image.getHeight()/2f);
		}
	}
	
	public void upDate()
	{
	}
	
	public ShowImage(Image image)
	{
		this.image = image;
		setSize(this.image.width(),this.image.getHeight());
		setAnchor(this.image.width()/2f,this.image.getHeight()/2f);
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
		if(image != null)
		g.drawImage(image, 0,0, 0, 0,1f,1f, 0f, -1);
	}
	
	public void action_end(int action)
	{
		
	}
	
	public Image getImage() {
		return image;
	}
	
	/**
	 * Size and anchor are not recomputed here, so an image of a different size keeps the old
	 * bounds.
	 */
	public void setImage(Image image) {
		this.image = image;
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
	
	Image image;
}
