/*
 * An energy ball created at a given point, drawn with one of three randomly chosen animations,
 * that scrolls down with the background. While a magnet is active it is pulled toward the player
 * whenever it is within 200 units. Collecting it or hitting it with a rocket plays a sound and
 * spawns ten type-1 props at its position. Only collection by the player adds to the energy ball
 * count.
 */
package com.ObneVex.Game.Npc;

import com.ObneVex.Game.Player;
import com.t3.t3opengl.FrameAnimation;
import com.t3.t3opengl.FrameSequence;
import com.t3.t3opengl.MainGame;
import com.t3.t3opengl.T3Math;
import com.t3.t3opengl.t3;
import com.t3.t3window.Graphics;
import com.cymevo.template.HitObject;
import com.cymevo.template.tt;

import java.util.Random;

public class Npc_coin extends NpcBase {

	float vx;
	float vy;
	float size;
	float angle;

	Random r;
	FrameSequence fs;
	FrameAnimation fa;
	int typeOfFs;

	public Npc_coin(float xx, float yy) {

		hp = 1;

		this.x = xx;
		this.y = yy;
		this.size = 0.8f;

		r = new Random();
		// 0, 1 or 2, selecting energyBall, boll1 or boll2.
		typeOfFs = Math.abs(r.nextInt() % 3);
		if (typeOfFs == 0) {
			fs = tt.npcmng.fs_energyBall;
		} else if (typeOfFs == 1) {
			fs = tt.npcmng.fs_boll1;
		} else if (typeOfFs == 2) {
			fs = tt.npcmng.fs_boll2;
		}
		fa = new FrameAnimation();

		fa.setMode(FrameAnimation.MODE_LOOP);
		fa.playFrameSequence(fs);

		angle = 0;
		vy = 0;
		vx = 0;
	}

	@Override
	public void Paint(Graphics g) {
		this.fa.paintf(g, this.x, this.y, 0.5f, 0.5f, size, size, 0, -1);
	}

	@Override
	public void UpDate() {

		this.fa.upDate();

		// 磁铁生效时，靠近玩家的金币被吸向玩家
		if (tt.hadCreateCiTie == true) {
			// Distance is measured to the player's x at a fixed y of 550.
			if (T3Math.getLength(tt.player.x, 550, this.x, this.y) < 200) {
				angle = T3Math.getAngle(this.x, this.y, tt.player.x, 550);

				// The pull moves 10 units per update along the angle and is not scaled by
				// MainGame.lastTime(). The y >= 880 expiry check is skipped while the ball is
				// being pulled.
				this.vx = (float) Math.cos(T3Math.DegToRad(angle)) * 10.0f;
				this.vy = -(float) Math.sin(T3Math.DegToRad(angle)) * 10.0f;
				this.x += this.vx;
				this.y += this.vy;
			}else{
				this.y += tt.bgSpeedNormal * MainGame.lastTime()
						* tt.bgSpeedUp;

				if (this.y >= 880) {
					hp = 0;
				}
			}
		} else {

			this.y += tt.bgSpeedNormal * MainGame.lastTime()
					* tt.bgSpeedUp;

			if (this.y >= 880) {
				hp = 0;
			}
		}
	}

	@Override
	public boolean hitCheck(HitObject hit) {
		// 火箭碰撞
		if (hit.type == tt.HuoJian) {
			if (isHitHuoJian((NpcBase) hit)) {
				hp = 0;

				t3.gameAudio.playSfx("jinbi2");

				tt.propmng.Create(1, x, y);
				tt.propmng.Create(1, x, y);
				tt.propmng.Create(1, x, y);
				tt.propmng.Create(1, x, y);
				tt.propmng.Create(1, x, y);
				tt.propmng.Create(1, x, y);
				tt.propmng.Create(1, x, y);
				tt.propmng.Create(1, x, y);
				tt.propmng.Create(1, x, y);
				tt.propmng.Create(1, x, y);

			}
		}

		// 产生碰撞
		if (hit.type == tt.PLAYER) {
			if (this.isHitPlayer((Player) hit)) {
				hp = 0;

				t3.gameAudio.playSfx("jinbi2");

				// The test runs before the increment, so the count can reach 101: at 100 it passes
				// and becomes 101, then stops.
				if (tt.numOfEnergyBall <= 100) {
					tt.numOfEnergyBall += 1;
				}

				tt.propmng.Create(1, x, y);
				tt.propmng.Create(1, x, y);
				tt.propmng.Create(1, x, y);
				tt.propmng.Create(1, x, y);
				tt.propmng.Create(1, x, y);
				tt.propmng.Create(1, x, y);
				tt.propmng.Create(1, x, y);
				tt.propmng.Create(1, x, y);
				tt.propmng.Create(1, x, y);
				tt.propmng.Create(1, x, y);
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
		// With size 0.8 the limits are (64 + 60) / 2 = 62 horizontally and (64 + 70) / 2 = 67
		// vertically.
		if (Math.abs(this.x - p.x) < (size * 80.0f + 60.0f) / 2
				&& Math.abs(this.y - 550.0f) < (size * 80.0f + 70.0f) / 2) {
			return true;
		} else {
			return false;
		}

	}

	@Override
	public void onHit(int damage) {

	}

}
