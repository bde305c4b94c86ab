/*
 * Spark prop that flies off at a random upper angle in one of seven random colours. It shrinks
 * with frame time until its size reaches zero, then dies.
 */
package com.ObneVex.Game.prop;

import com.t3.t3opengl.Image;
import com.t3.t3opengl.MainGame;
import com.t3.t3opengl.T3Math;
import com.t3.t3opengl.t3;
import com.t3.t3window.Graphics;

import java.util.Random;

public class prop_stars extends PropBase{
	
	Image image;
	float size;
	float vx,vy;
	float angle;
	int typeOfStar;
	public prop_stars(float x,float y) {
		hp = 1;
		this.x = x;
		this.y = y;
		size = 1.0f;
		random = new Random();
		// nextInt() % 180 lies in -179..179, so abs gives 0..179 degrees.
		angle = Math.abs(random.nextInt()%180);
		vx = 6 * (float)Math.cos(T3Math.DegToRad(angle));
		vy = 6 * -(float)Math.sin(T3Math.DegToRad(angle));
		// Gives 0..6, and each value picks one star image.
		typeOfStar = Math.abs(random.nextInt()%7);
		if (typeOfStar == 0) {
			image = t3.image("star_red");
		}else if (typeOfStar == 1) {
			image = t3.image("star_green");
		}else if (typeOfStar == 2) {
			image = t3.image("star_blue");
		}else if (typeOfStar == 3) {
			image = t3.image("star_lightRed");
		}else if (typeOfStar == 4) {
			image = t3.image("star_lightYellow");
		}else if (typeOfStar == 5) {
			image = t3.image("star_orange");
		}else if (typeOfStar == 6) {
			image = t3.image("star_yellow");
		}
	}

	@Override
	public void Paint(Graphics g) {
		g.drawImagef(image, x,y, 0.5f,0.5f, size,size,0,0xffffffff);
	}

	@Override
	public void UpDate() {
		x += vx;
		y += vy;
		// Shrinking uses frame time. With 16 per frame, size drops 0.064 per update and reaches
		// zero after 16 updates.
		size -= 0.004f * MainGame.lastTime();
		if (size <= 0) {
			hp = 0;
		}
	}
	
	/**
	 * Assigned in the constructor before its first use.
	 */
	Random random;
	
}
