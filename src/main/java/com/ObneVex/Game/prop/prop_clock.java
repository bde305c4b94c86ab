/*
 * Countdown timer prop drawn at the top centre of the screen. Each update adds the frame time to a
 * running total, adds 10 to a bonus when tt.jiaShi is raised, and derives the remaining value into
 * the static time. The prop dies when time reaches zero.
 */
package com.ObneVex.Game.prop;

import com.t3.t3opengl.MainGame;
import com.t3.t3opengl.log;
import com.t3.t3opengl.t3;
import com.t3.t3window.Graphics;
import com.cymevo.template.tt;

public class prop_clock extends PropBase{

	float lastTime;
	/**
	 * Static, so every new clock resets the one shared value to 60.
	 */
	public static int time;
	int extraTime;
	int timeOfScale;
	
	boolean scaleOfBig;
	
	float scaleOfCoinNum;
	float size;
	int coinNumColor;
	
	public prop_clock() {
		hp = 1;
		scaleOfBig = false;
		time = 60;
		lastTime = 0;
		
		size = 1.0f;
		scaleOfCoinNum = 1.0f;
		coinNumColor = -1;
		timeOfScale = 0;
	}

	@Override
	public void Paint(Graphics g) {
		g.drawImagef(t3.image("clock"), 240,100, 0.5f,0.5f, 1, 1, 0, 0xffFFFFFF);
		g.drawNumber(t3.image("number_timeN"), 240,100, 0.5f,0.5f,scaleOfCoinNum, scaleOfCoinNum, 0,  time, 0, coinNumColor);
		
	}

	@Override
	public void UpDate() {
		log.v("time" + time
				 + "     t:" +extraTime);
		lastTime += MainGame.lastTime();
		// The flag is consumed here, so each raise of tt.jiaShi adds exactly one bonus of 10.
		if (tt.jiaShi) {
			tt.jiaShi = false;
			extraTime += 10;
		}
		// The cast happens before the division. For example, lastTime 25500 and extraTime 10 give
		// 60 - 25 + 10 = 45.
		time = 60 - (int)lastTime/1000 + extraTime;
		if (time <= 0) {
			hp = 0;
		}
		
	}


}
