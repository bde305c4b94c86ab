/*
 * A clock pickup that spawns above the screen at x 80 or 400, falls at a fixed rate and swings
 * sideways between those two x values. Touching the player removes it and sets tt.jiaShi.
 */
package com.ObneVex.Game.Npc;

import com.ObneVex.Game.Player;
import com.t3.t3opengl.FrameAnimation;
import com.t3.t3opengl.FrameSequence;
import com.t3.t3opengl.MainGame;
import com.t3.t3opengl.t3;
import com.t3.t3window.Graphics;
import com.cymevo.template.HitObject;
import com.cymevo.template.tt;

import java.util.Random;

public class Npc_clock extends NpcBase {
	float size;
	Random r;
	int position;// left or right
	FrameSequence fs;
	FrameAnimation fa;
	/**
	 * Direction flag: 0 moves away from the starting side, 1 moves back toward it.
	 */
	int status;

	public Npc_clock() {

		this.size = 1.0f;
		this.y = -50;

		r = new Random();
		position = Math.abs(r.nextInt() % 2);
		if (position == 0) {
			this.x = 80;
		} else if (position == 1) {
			this.x = 400;
		}

		hp = 1;
		fs = tt.npcmng.fs_naoZhong;
		fa = new FrameAnimation();

		fa.setMode(FrameAnimation.MODE_LOOP);
		fa.playFrameSequence(fs);

		status = 0;

	}

	@Override
	public void Paint(Graphics g) {
		if (position == 0) {
			this.fa.paintf(g, this.x, this.y, 0.5f, 0.5f, size, size, 0, -1);
		} else if (position == 1) {
			this.fa.paintf(g, this.x, this.y, 0.5f, 0.5f, size, size, 0, -1);
		}

		// 球的绘制
		g.drawImagef(t3.image("boll"), x, y, 0.5f, 0.5f, 0.7f,
				0.7f, 0, -1);
		g.drawImagef(t3.image("boll"), x, y, 0.5f, 0.5f, 0.8f,
				0.8f, 0, -1);
	}

	@Override
	public void UpDate() {
		this.fa.upDate();
		// Falls at 0.1 per unit of MainGame.lastTime(), without the background speed factors used
		// by the other NPCs.
		this.y += MainGame.lastTime() * 0.1f;

		// 在80到400之间左右来回移动
		if (position == 0) {
			if (status == 0) {

				this.x += MainGame.lastTime() * 0.1f;
				// The turn is tested after the step, so x can pass 400 by up to one step before
				// reversing; the 80 bound works the same way.
				if (this.x >= 400)
					status = 1;
			} else if (status == 1) {

				this.x -= MainGame.lastTime() * 0.1f;
				if (this.x <= 80)
					status = 0;
			}
		} else if (position == 1) {
			if (status == 0) {
				this.x -= MainGame.lastTime() * 0.1f;

				if (this.x <= 80)
					status = 1;
			} else if (status == 1) {
				this.x += MainGame.lastTime() * 0.1f;

				if (this.x >= 400)
					status = 0;
			}
		}

		if (this.y >= 850) {
			hp = 0;
		}

	}

	@Override
	public boolean hitCheck(HitObject hit) {

		// 产生碰撞
		if (hit.type == tt.PLAYER) {
			if (this.isHitPlayer((Player) hit)) {
				hp = 0;
				tt.jiaShi = true;
			}
		}

		return false;

	}

	public boolean isHitPlayer(Player p) {
		// With size 1 the limits are (72 + 70) / 2 = 71 horizontally and (53 + 60) / 2 = 56.5
		// vertically, measured against a player fixed at y 550.
		if (Math.abs(this.x - p.x) < (72.0f * size + 70.0f) / 2
				&& Math.abs(this.y - 550.0f) < (53.0f * size + 60.0f) / 2) {
			return true;
		} else {
			return false;
		}

	}

	@Override
	public void onHit(int damage) {

	}
}
