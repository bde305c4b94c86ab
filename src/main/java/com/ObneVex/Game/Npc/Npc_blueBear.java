/*
 * A blue bear obstacle that appears above the screen in the left or right lane and scrolls down
 * slightly faster than the background. A rocket touching it removes it. When it touches the player
 * it is removed with an explosion effect, and it either marks the player as hit or, if the player
 * is protected, may use up that protection.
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

public class Npc_blueBear extends NpcBase {

	Random r;
	int position;// left or right
	float size;
	FrameAnimation fa;
	FrameSequence fs;

	public Npc_blueBear() {

		this.y = -50;

		r = new Random();
		// 0 or 1
		position = Math.abs(r.nextInt() % 2);
		if (position == 0) {
			this.x = 58;// 500-414-14-14
		} else if (position == 1) {
			// 500 - 14 - 14 - 50 gives 422, the right lane.
			this.x = 500 - 14 - 14 - 50;
		}

		this.size = 1.0f;
		hp = 1;

		fa = new FrameAnimation();
		fs = tt.npcmng.fs_blueBear;

		fa.setMode(FrameAnimation.MODE_LOOP);
		fa.playFrameSequence(fs);

	}

	@Override
	public void Paint(Graphics g) {
		if (position == 0) {
			this.fa.paintf(g, this.x, this.y, 0.5f, 0.5f, size, size, 0, -1);
		} else if (position == 1) {
			this.fa.paintf(g, this.x, this.y, 0.5f, 0.5f, size, size, 0, -1);
		}
	}

	@Override
	public void UpDate() {
		this.fa.upDate();

		// Moves by (background speed + 0.05) times MainGame.lastTime() times the speed-up factor,
		// so it outpaces items that use background speed alone.
		this.y += (tt.bgSpeedNormal + 0.05f) * MainGame.lastTime()
				* tt.bgSpeedUp;

		if (this.y >= 850) {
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
				hp = 0;

				tt.effectmng.create(6, this.x, this.y);// 爆炸

				if (tt.hadProtect == false) {
					tt.hitted = true;
				} else {
					t3.gameAudio.playSfx("NPC1");
					// 左右奔跑且不在无敌时间内，则取消保护状态
					if (Player.playerAction == Player.RUNLEFT
							|| Player.playerAction == Player.RUNRIGHT) {
						if (tt.timeOfWuDi <= 0) {
							tt.hadProtect = false;
							t3.gameAudio.playSfx("grav_change_2");
						}
					}
				}
			}
		}
		return false;
	}

	public boolean isHitHuoJian(NpcBase b) {
		// Only the rocket's x is read, and its y is taken as 550. A bear at y 400 is 150 away,
		// which is under 198, so it is hit whenever the x gap is below 94.
		if (Math.abs(this.x - b.x) < 94.0f
				&& Math.abs(this.y - 550.0f) < 198.0f) {
			return true;
		} else {
			return false;
		}

	}

	public boolean isHitPlayer(Player p) {
		// The player is also treated as standing at y 550; the vertical limit is (50 + 60) / 2 =
		// 55.
		if (Math.abs(this.x - p.x) < 60.0f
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
