package com.ObneVex.Scene;

import android.view.KeyEvent;

import com.t3.t3opengl.t3;
import com.t3.t3window.Graphics;
import com.t3.t3window.Scene;

public class Help extends Scene {
int status;
	public Help(String id) {
		super(id);
		
	}


	public void init() {
		status = 0;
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
		// First tap moves to the second help page, the next tap returns to title. This runs on the
		// release, which no title button takes without its own press.
		if(status==0){
			status = 1;
		}else if(status == 1){
			gotoScene("title", false);
		}
		return false;
	}

	
	public void paint(Graphics g) {
		if(status==0){
			// Both pages are drawn centred at 240,400 with their anchor in the image centre.
			g.drawImagef(t3.image("help1"), 240, 400, 0.5f, 0.5f, 1, 1, 0, -1);
		}else if(status==1){
			g.drawImagef(t3.image("help2"), 240, 400, 0.5f, 0.5f, 1, 1, 0, -1);
		}
		
	}


	public void enter() {

	}


	public void resume() {
		// Title music resumes here because help is shown over the title scene.
		t3.gameAudio.playSound("titleMusic");
	}


	public void exit() {
		// Leaving resets to the first page so the next visit starts at page one.
		status = 0;
	}


	public void pause() {
		t3.gameAudio.pauseSound("titleMusic");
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
