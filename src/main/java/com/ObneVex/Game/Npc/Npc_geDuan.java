/*
 * A partition that appears above the screen at x 5 or 475, scrolls down with the background and
 * clears itself once it reaches y 880.
 */
package com.ObneVex.Game.Npc;

import com.t3.t3opengl.Image;
import com.t3.t3opengl.MainGame;
import com.t3.t3opengl.t3;
import com.t3.t3window.Graphics;
import com.cymevo.template.HitObject;
import com.cymevo.template.tt;

import java.util.Random;

public class Npc_geDuan extends NpcBase {

	Random r;
	int position;// left or right

	Image im;

	public Npc_geDuan() {

		hp = 1;

		r = new Random();
		// 0 or 1
		position = Math.abs(r.nextInt() % 2);
		if (position == 0) {
			this.x = 5;
		} else if (position == 1) {
			this.x = 475;
		}

		this.y = -80;

		im = t3.image("geDuan");

	}

	@Override
	public void Paint(Graphics g) {
		g.drawImagef(im, this.x, this.y, 0.5f, 0.5f, 1.0f, 1.0f, 0, -1);
	}

	@Override
	public void UpDate() {

		this.y += tt.bgSpeedNormal * MainGame.lastTime()
				* tt.bgSpeedUp;

		if (this.y >= 880) {
			hp = 0;
		}

	}

	/**
	 * Reports no hit and changes nothing, so this partition never affects the player or rockets.
	 */
	@Override
	public boolean hitCheck(HitObject hit) {
		return false;
	}

	@Override
	public void onHit(int damage) {

	}

}
