/*
 * A flashing spiked partition at x 16 or 464 that scrolls with the background. A rocket destroys
 * it. When it touches the player it either marks the player as hit and may zero the player's hp,
 * or, if the player is protected, uses up the protection and disappears.
 */
package com.ObneVex.Game.Npc;

import com.ObneVex.Game.Player;
import com.t3.t3opengl.Image;
import com.t3.t3opengl.MainGame;
import com.t3.t3opengl.t3;
import com.t3.t3window.Graphics;
import com.cymevo.template.HitObject;
import com.cymevo.template.tt;

import java.util.Random;

public class Npc_geDuanCi extends NpcBase {

	Random r;
	int position;// left or right

	Image im;
	Image im1;
	/**
	 * Update counter that drives the flashing in Paint.
	 */
	int time;

	public Npc_geDuanCi() {

		hp = 1;

		r = new Random();
		// 0 or 1
		position = Math.abs(r.nextInt() % 2);
		if (position == 0) {
			this.x = 16;
		} else if (position == 1) {
			this.x = 464;
		}

		this.y = -80;

		im = t3.image("geDuanCi");
		im1 = t3.image("geDuanCi_red");
		time = 0;
	}

	@Override
	public void Paint(Graphics g) {

		// 两张图片交替闪烁，左侧时水平翻转
		if (position == 0) {
			// time % 10 below 5 shows the normal image and anything else shows the red one, so
			// each image lasts five updates. The left copy uses an x scale of -1 to mirror the
			// image.
			if (time % 10 < 5) {
				g.drawImagef(im, this.x, this.y, 0.5f, 0.5f, -1.0f, 1.0f, 0, -1);
			} else {
				g.drawImagef(im1, this.x, this.y, 0.5f, 0.5f, -1.0f, 1.0f, 0, -1);
			}
		} else if (position == 1) {
			if (time % 10 < 5) {
				g.drawImagef(im, this.x, this.y, 0.5f, 0.5f, 1.0f, 1.0f, 0, -1);
			} else {
				g.drawImagef(im1, this.x, this.y, 0.5f, 0.5f, 1.0f, 1.0f, 0, -1);
			}
		}
	}

	@Override
	public void UpDate() {
		time++;

		this.y += tt.bgSpeedNormal * MainGame.lastTime()
				* tt.bgSpeedUp;

		if (this.y >= 880) {
			hp = 0;
		}

	}

	@Override
	public boolean hitCheck(HitObject hit) {
		// 火箭碰撞
		if (hit.type == tt.HuoJian) {
			if (isHitHuoJian((NpcBase) hit)) {
				hp = 0;
			}
		}
		if (hit.type == tt.PLAYER) {
			if (this.isHitPlayer((Player) hit)) {
				// Unprotected contact always sets tt.hitted, but zeroes Player.hp only when the
				// player is not running fast and no invincibility time is left.
				if (tt.hadProtect == false) {
					tt.hitted = true;
					if (tt.playRunFast == false) {
						// 快跑无敌
						if (tt.timeOfWuDi <= 0) {
							Player.hp = 0;
						}
					}
				}
				// 有保护时消耗保护
				else if (tt.hadProtect == true) {
					t3.gameAudio.playSfx("NPC1");
					tt.hadProtect = false;
					hp = 0;
					t3.gameAudio.playSfx("grav_change_2");
				}
			}
		}
		return false;
	}

	public boolean isHitHuoJian(NpcBase b) {
		if (Math.abs(this.x - b.x) < 94.0f
				&& Math.abs(this.y - 550.0f) < 198.0f) {
			return true;
		} else {
			return false;
		}

	}

	public boolean isHitPlayer(Player p) {
		// Limits are (40 + 70) / 2 = 55 horizontally and 55 vertically, with the player fixed at y
		// 550.
		if (Math.abs(this.x - p.x) < (40.0f + 70.0f) / 2
				&& Math.abs(this.y - 550.0f) < (50.0f + 60.0f) / 2) {
			return true;
		} else {
			return false;
		}

	}

	@Override
	public void onHit(int damage) {

	}

}
