/*
 * An About scene whose init, upDate, paint and lifecycle hooks are all empty and whose touch and
 * key handlers all return false. It draws nothing of its own and takes no input. Its rotate field
 * is not read anywhere in this class.
 */
package com.ObneVex.Scene;

import android.view.KeyEvent;

import com.t3.t3window.Graphics;
import com.t3.t3window.Scene;

public class About extends Scene {
	float rotate = 0;
	public About(String id) {
		super(id);
		
	}


	public void init() {
		
	}


	public void upDate() {
		
		
		
	}

	@Override
	public boolean OnTouchPressed(int id, float x, float y) {
		return false;
	}

	@Override
	public boolean OnTouchMoved(int id, float x, float y) {
		return false;
	}

	@Override
	public boolean OnTouchReleased(int id, float x, float y) {
		return false;
	}

	
	public void paint(Graphics g) {
		
		
	}


	public void enter() {

	}


	public void resume() {
	}


	public void exit() {
	
	}


	public void pause() {
		
	}


	@Override
	public void action_end(int id) {
		
	}


	@Override
	public boolean KeyPressed(int keyCode, KeyEvent event) {
		return false;
	}


	@Override
	public boolean KeyReleased(int keyCode, KeyEvent event) {
		return false;
	}
}
