/*
 * Shows the leaderboard screen. On each entry it reloads the stored best scores into the shared tt
 * fields. Every frame, upDate moves decorative sprites by elapsed time, and paint draws them under
 * a panel listing five stored heights. The moon drifts left and wraps around, while the ball and
 * the four stars each bob between two heights. Each of these bobbing sprites has an int flag that
 * is 0 while its y increases and 1 while it decreases. A single button returns to the title scene.
 */
package com.ObneVex.Scene;

import android.view.KeyEvent;

import com.t3.t3opengl.MainGame;
import com.t3.t3opengl.log;
import com.t3.t3opengl.t3;
import com.t3.t3window.Button;
import com.t3.t3window.Graphics;
import com.t3.t3window.Scene;
import com.cymevo.template.Main;
import com.cymevo.template.tt;

import java.util.Random;

public class bangDan extends Scene {

	/**
	 * Horizontal position of the moon; starts at 460 and is decreased in upDate.
	 */
	float xOfMoon;
	float yOfMoon;
	float xOfStar1,xOfStar2,xOfStar3,xOfStar4;
	float yOfStar1,yOfStar2,yOfStar3,yOfStar4,yOfBall;
	Random random;
	/**
	 * Direction flags for the ball (status) and each star: 0 adds to y, 1 subtracts. status starts
	 * at its default of 0, so the ball's first leg increases y.
	 */
	int status,statusOfStar1,statusOfStar2,statusOfStar3,statusOfStar4;
	public bangDan(String name) {
		super(name);
	}

	@Override
	public boolean KeyPressed(int arg0, KeyEvent arg1) {
		return false;
	}

	@Override
	public boolean KeyReleased(int arg0, KeyEvent arg1) {
		return false;
	}

	@Override
	public boolean OnTouchMoved(int arg0, float arg1, float arg2) {
		return false;
	}

	@Override
	public boolean OnTouchPressed(int arg0, float arg1, float arg2) {
		log.v("x  "+arg1+"  y  "+arg2);
		return false;
	}

	@Override
	public boolean OnTouchReleased(int arg0, float arg1, float arg2) {
		return false;
	}

	@Override
	public void action_end(int arg0) {
		
	}

	@Override
	public void enter() {
		// Reads the persisted values with the current in-memory values as fallback, so a missing
		// key leaves tt unchanged; hightestOfTimeMode is loaded here although this scene only
		// draws hightest.
		tt.hightest = Main.data.getFloat("hightest", tt.hightest);
		tt.hightestOfTimeMode = Main.data.getFloat("hightestOfTimeMode", tt.hightestOfTimeMode);
	}

	@Override
	public void exit() {
		
	}

	@Override
	public void init() {
		random = new Random();
		addChild(new Button(240, 620,t3.image("backToMenuBtn_pause")){
			@Override
			public void down(int arg0) {
				gotoScene("title", false);
			}
		});
		// yOfMoon is never assigned, so the moon is drawn at its default height of 0.
		xOfMoon = 460;
		xOfStar1 = 450;
		xOfStar2 = 200;
		xOfStar3= 300;
		xOfStar4 = 200;
		yOfStar1 = 300;
		yOfStar2 = 400;
		yOfStar3 = 600;
		yOfStar4 = 700;
		yOfBall = 610;
		statusOfStar4 = 0;
		statusOfStar3 = 0;
		statusOfStar2 = 0;
		statusOfStar1 = 0;
	}

	@Override
	public void paint(Graphics g) {
		g.drawImagef(t3.image("backGround"), 0, 0, 0f, 0f, 1.0f, 1.0f, 0, -1);
		g.drawImagef(t3.image("moon"), xOfMoon, yOfMoon, 0.5f, 0.5f, 1.0f, 1.0f, 0, -1);
		g.drawImagef(t3.image("star1"), xOfStar1, yOfStar1, 0.5f, 0.5f, 1.0f, 1.0f, 0, -1);
		g.drawImagef(t3.image("star2"), xOfStar2, yOfStar2, 0.5f, 0.5f, 1.0f, 1.0f, 0, -1);
		g.drawImagef(t3.image("star3"), xOfStar3, yOfStar3, 0.5f, 0.5f, 1.0f, 1.0f, 0, -1);
		g.drawImagef(t3.image("star4"), xOfStar4, yOfStar4, 0.5f, 0.5f, 1.0f, 1.0f, 0, -1);
		g.drawImagef(t3.image("bollll"), 240, yOfBall, 0.5f, 0.5f, 1.0f, 1.0f, 0, -1);
		g.drawImagef(t3.image("bangdan"), 240, 350, 0.5f, 0.5f, 1.0f, 1.0f, 0, -1);
		// Scores are cast to int before drawing, so any fractional part is dropped, e.g. 1234.9
		// shows as 1234.
		g.drawNumber(t3.image("numOfBangDanN"), 215, 205, 0, 0.5f, 1.0f, 1.0f, 0, (int)tt.hightest, 0, -1);
		g.drawNumber(t3.image("numOfBangDanN"), 215, 283, 0, 0.5f, 1.0f, 1.0f, 0, (int)tt.hight2, 0, -1);
		g.drawNumber(t3.image("numOfBangDanN"), 195, 355, 0, 0.5f, 1.0f, 1.0f, 0, (int)tt.hight3, 0, -1);
		g.drawNumber(t3.image("numOfBangDanN"), 186, 433, 0, 0.5f, 1.0f, 1.0f, 0, (int)tt.hight4, 0, -1);
		g.drawNumber(t3.image("numOfBangDanN"), 175, 500, 0, 0.5f, 1.0f, 1.0f, 0, (int)tt.hight5, 0, -1);
	}

	@Override
	public void pause() {
		t3.gameAudio.pauseSound("titleMusic");
	}

	@Override
	public void resume() {
		t3.gameAudio.playSound("titleMusic");
	}

	@Override
	public void upDate() {
		// Movement scales with MainGame.lastTime(), so speed follows elapsed time rather than
		// frame count; if lastTime() returns 20, the moon moves 0.01 left this frame.
		xOfMoon -= MainGame.lastTime()*0.0005f;
		// Once the moon is past -50 it jumps to 530, so it re-enters from the right.
		if(xOfMoon < -50){
			xOfMoon = 530;
		}
		if(status == 0){
			yOfBall += MainGame.lastTime()*0.005f;
			// The direction flips only after the limit is crossed, so y can pass 620 or drop under
			// 610 by up to one step before turning.
			if(yOfBall >= 620){
				status = 1;
			}
		}else if(status == 1){
			yOfBall -= MainGame.lastTime()*0.005f;
			if(yOfBall <= 610){
				status = 0;
			}
		}
		if(statusOfStar1 == 0){
			yOfStar1 += MainGame.lastTime()*0.003f;
			if(yOfStar1 >= 305){
				statusOfStar1 = 1;
			}
		}else if(statusOfStar1 == 1){
			yOfStar1 -= MainGame.lastTime()*0.003f;
			if(yOfStar1 <= 295){
				statusOfStar1 = 0;
			}
		}
		if(statusOfStar2 == 0){
			// Star 2's y increases at 0.005 but decreases at 0.003 per unit of time, so its
			// decreasing leg takes longer.
			yOfStar2 += MainGame.lastTime()*0.005f;
			if(yOfStar2 >= 405){
				statusOfStar2 = 1;
			}
		}else if(statusOfStar2 == 1){
			yOfStar2 -= MainGame.lastTime()*0.003f;
			if(yOfStar2 <= 395){
				statusOfStar2 = 0;
			}
		}
		if(statusOfStar3 == 0){
			yOfStar3 += MainGame.lastTime()*0.005f;
			if(yOfStar3 >= 605){
				statusOfStar3 = 1;
			}
		}else if(statusOfStar3 == 1){
			yOfStar3 -= MainGame.lastTime()*0.005f;
			if(yOfStar3 <= 595){
				statusOfStar3 = 0;
			}
		}
		if(statusOfStar4 == 0){
			yOfStar4 += MainGame.lastTime()*0.007f;
			// Star 4 has the widest band, 680 to 710, and starts at 700 with its flag at 0, so its
			// first leg increases y.
			if(yOfStar4 >= 710){
				statusOfStar4 = 1;
			}
		}else if(statusOfStar4 == 1){
			yOfStar4 -=MainGame.lastTime()*0.007f;
			if(yOfStar4 <= 680){
				statusOfStar4 = 0;
			}
		}
	}
	public void resetStarLeft(){
		
	}
	public void resetStarRight(){
		
	}
}
