/*
 * Energy-ball prop that flies in a straight line from its spawn point to a slot in the top row
 * chosen by tt.num. It plays a looping animation on the way. On arrival it snaps to the target,
 * increments tt.counter and sets hp to 0 so PropManager removes it.
 */
package com.ObneVex.Game.prop;

import com.t3.t3opengl.FrameAnimation;
import com.t3.t3opengl.FrameSequence;
import com.t3.t3opengl.T3Math;
import com.t3.t3window.Graphics;
import com.cymevo.template.tt;

public class prop_coinJiShu2 extends PropBase{

	public static boolean hadJia ;
	FrameSequence frameSequence;
	FrameAnimation frameAnimation;
	
	float targetX,targetY;
	float vx,vy;
	float angle;
	
	public prop_coinJiShu2(float x,float y) {
		hp = 1;
		this.x = x;
		this.y = y;
		targetY = 30;
		frameSequence = tt.npcmng.fs_energyBall;
		frameAnimation = new FrameAnimation();
		frameAnimation.setMode(FrameAnimation.MODE_LOOP);
		frameAnimation.playFrameSequence(frameSequence);
		// Every new ball clears the shared hadJia flag.
		hadJia = false;
		// For tt.num 0 to 9, targetX is 60 + 40 * tt.num, e.g. 3 gives 180. Any other value leaves
		// targetX at 0.
		if (tt.num == 0) {
			targetX = 60;
		}else if (tt.num == 1) {
			targetX = 60 + 40;
		}else if (tt.num == 2) {
			targetX = 60 + 40*2;
		}else if (tt.num == 3) {
			targetX = 60 + 40*3;
		}else if (tt.num == 4) {
			targetX = 60 + 40*4;
		}else if (tt.num == 5) {
			targetX = 60 + 40*5;
		}else if (tt.num == 6) {
			targetX = 60 + 40*6;
		}else if (tt.num == 7) {
			targetX = 60 + 40*7;
		}else if (tt.num == 8) {
			targetX = 60 + 40*8;
		}else if (tt.num == 9) {
			targetX = 60 + 40*9;
		}
		// Velocity is fixed at creation, 10 units per update along the angle from the spawn point
		// to the target.
		angle = T3Math.getAngle(x, y, targetX, targetY);
		vx = 10 * (float)Math.cos(T3Math.DegToRad(angle));
		vy = 10 * -(float)Math.sin(T3Math.DegToRad(angle));
		
	}
	
	@Override
	public void Paint(Graphics g) {
		frameAnimation.paintf(g, x, y, 0.5f,0.5f, 0.8f,0.8f,0, 0xffffffff);
	}

	@Override
	public void UpDate() {
		frameAnimation.upDate();
		x += vx;
		y += vy;
		// The 30-unit radius is larger than the 10-unit step, so the ball cannot jump past the
		// target without being caught.
		if (T3Math.getLength(x, y, targetX, targetY) <= 30) {
			x = targetX;
			y = targetY;
			hp = 0;
			tt.counter ++;
		}
	}

}
