/*
 * Abstract full-screen window that turns window events into scene lifecycle calls: a show event
 * runs enter, a hide event runs exit, and a hide or show coming from the parent maps to pause or
 * resume. Navigation looks other scenes up by name in t3.sceneMgr, then pauses or hides this scene
 * before showing the target.
 */
package com.t3.t3window;

import com.t3.ControlAction;
import com.t3.t3opengl.MainGame;
import com.t3.t3opengl.t3;

public abstract class Scene extends Window
{
	public Scene(String name)
	{
		d_name = name;
		
		setSize(MainGame.d_bufWidth, MainGame.d_bufHeight);
		// Because of the 0.5 anchor set next, this position is the scene's middle, so the scene
		// covers the whole buffer.
		setPosition(MainGame.d_bufWidth/2f, MainGame.d_bufHeight/2f);
		
		setAnchorf(0.5f,0.5f);
		
		set_hide_action(ControlAction.control_hide);
		set_show_action(ControlAction.control_show);
	}

	public abstract void init();
	
	public abstract void enter();
	
	public void event(int eventId)
	{};
	
	public abstract void pause();
	
	public abstract void resume();
	
	public abstract void exit();
	
	public void showScene(String name,boolean isPause)
	{
		pause();
		setPause();
		// If the name is not registered, getScene returns null and this line throws.
		t3.sceneMgr.getScene(name).show(isPause);
	}
	
	public void back2Scene(String name)
	{
		hide(false);
		t3.sceneMgr.getScene(name).setResume();
		t3.sceneMgr.getScene(name).resume();
	}
	
	public void gotoScene(String name,boolean isPause)
	{
		hide(false);
		t3.sceneMgr.getScene(name).show(isPause);
	}
	
	public String getName()
	{
		return d_name;
	}
	
	/**
	 * 重写并调用父类方法
	 */
	public void show(boolean isPause)
	{
		super.show(isPause);
		set_state(WINDOW_STATE_FOCUS);
	}
	
	public void this_event(int id)
	{
		event(id);
		switch (id)
		{
			case WINDOW_EVENT_SHOW:
			{
				enter();
				break;
			}
			case WINDOW_EVENT_HIDE:
			{
				exit();
				break;
			}
		}
	}
	
	public void child_event(int id, int ev_id)
	{
		
	}
	
	/**
	 * Here a hide maps to pause and a show to resume.
	 */
	public void father_event(int id)
	{
		switch (id)
		{
			case WINDOW_EVENT_HIDE:
			{
				pause();
				break;
			}
			case WINDOW_EVENT_SHOW:
			{
				resume();
				break;
			}
		}
	}
	
	
	String d_name;
}
