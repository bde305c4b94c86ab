/*
 * Container window that registers scenes under their names and holds them as its children. Both
 * addScene overloads leave the scene hidden, stopped and not rendering, map its name to its window
 * handle, and call init only when asked; getScene resolves a name back to its window through
 * t3.winMgr. The manager's own update, paint and input hooks do nothing; its touch handlers return
 * true and its key handlers return false.
 */
package com.t3.t3window;

import android.util.Log;
import android.view.KeyEvent;

import com.t3.t3opengl.MainGame;
import com.t3.t3opengl.t3;

import java.util.HashMap;

public class SceneMgr extends Window
{
	public SceneMgr()
	{
		setSize(MainGame.d_bufWidth, MainGame.d_bufHeight);
	}
	
	public void addScene(int handle,boolean isInit)
	{
		Scene s = (Scene) t3.winMgr.getWindow(handle);
		if (s != null)
		{
			s.d_show = false;
			s.d_stop = true;
			s.d_render = false;
			// A second scene with the same name replaces the earlier name mapping.
			d_scene.put(s.getName(), handle);
			super.addChild(handle);
			if(isInit)
				s.init();
		}
	}


	public void addScene(Scene win,boolean isInit)
	{
		// Only a scene whose handle is still -1 is given a handle and registered here; any other
		// scene is skipped without notice.
		if (win != null && win.d_handle == -1)
		{
			int handle = t3.winMgr.addWindow(win);
			win.d_show = false;
			win.d_stop = true;
			win.d_render = false;
			d_scene.put(win.getName(), handle);
			super.addChild(handle);
			if(isInit)
				win.init();
		}
	}
	
	public Scene getScene(String name)
	{
		if (d_scene.containsKey(name))
		{
			return (Scene)t3.winMgr.getWindow(d_scene.get(name));
		}
		else
		{
			return null;
		}
	}
	
	public Scene getCurrentScene()
	{
		Scene scene = null;
		// When no current scene handle is set, this logs a warning and returns null.
		if (d_currentScene != -1)
		{
			scene = (Scene) t3.winMgr.getWindow(d_currentScene);
		} else
		{
			scene = null;
			Log.w("debug", "currentState get Failed ,notFind \uff0cMaybe delete");
		}
		return scene;
	}

	public int getCount()
	{
		return d_scene.size();
	}
	
	public void pause()
	{

	}
	
	public void resume()
	{
		
	}
	public void paint(Graphics g)
	{
		
	}
	
	public void upDate()
	{
			
	}
	
	public void paintOver(Graphics g)
	{
		
	}
	
	public boolean OnTouchPressed(int id,float x,float y)
	{
		return true;
	}
	
	public boolean OnTouchMoved(int id,float x,float y)
	{
		return true;
	}

	public boolean OnTouchReleased(int id,float x,float y)
	{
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
	
	
	boolean d_isRun = true;
	int d_oldScene = -1;
	int d_currentScene = -1;
	HashMap<String,Integer> d_scene = new HashMap<String,Integer>(50);
}
