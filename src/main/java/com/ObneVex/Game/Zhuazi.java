/*
 * Runs a claw enemy that waits, swings diagonally down and left from x 600, strikes near x 320 and
 * then pulls back, repeating until its hp runs down. UpDate moves it on a tick count, drives its
 * drilling sound and the strike explosion, and counts down the red hit flash and the hit cooldown.
 * hitCheck takes a rocket or the player and lowers the claw's hp. At hp 1 or below the claw stops,
 * scatters explosion effects for a while and finally sets hp to 0.
 */
package com.ObneVex.Game;

import com.ObneVex.Game.Npc.NpcBase;
import com.t3.t3opengl.FrameAnimation;
import com.t3.t3opengl.FrameSequence;
import com.t3.t3opengl.t3;
import com.t3.t3window.Graphics;
import com.cymevo.template.HitObject;
import com.cymevo.template.tt;

import java.util.Random;

public class Zhuazi extends HitObject {
	/**
	 * Each player touch takes one; the claw dies once hp reaches 1.
	 */
	public int hp = 4;
	FrameAnimation fa;
	FrameSequence fs;
	float x, y;
	int statustime;
	int status;
	int statusOfMoveTime;
	int statusOfMove;
	int color;
	int colortime;
	int timeOfCanHitZhua;
	boolean died;
	Random r;
	float length;
	FrameAnimation fa1;
	FrameSequence fs1;

	public Zhuazi() {
		fa = new FrameAnimation();
		fs = tt.npcmng.fs_zhua;
		x = 600;
		y = 50;
		fa.setMode(FrameAnimation.MODE_LOOP);
		fa.playFrameSequence(fs);
		statustime = 0;
		status = 0;
		statusOfMoveTime = 0;
		statusOfMove = 0;
		color = 0xffffffff;
		colortime = 0;
		timeOfCanHitZhua = 0;
		died = false;
		r = new Random();
		length = 0;
		fa1 = new FrameAnimation();
		fs1 = tt.npcmng.fs_zhuaZha;
		fa1.setMode(FrameAnimation.MODE_ONCE);
		t3.gameAudio.playSound("zhuaZuanSound");
	}

	/**
	 * Status 0 draws the animated claw, and status 1 draws the still "zhua3" image offset by (-40,
	 * -20). The explosion animation is always painted at the fixed point (100, 550).
	 */
	public void Paint(Graphics g) {

		if (status == 0) {
			fa.paintf(g, x, 140 + y, 0.5f, 0.5f, 1.1f, 1f, -45, color);
		} else if (status == 1) {
			g.drawImagef(t3.image("zhua3"), x - 40, y - 20, 0.5f,
					0.5f, 1.1f, 1f, -45, color);
		}
		fa1.paintf(g, 100, 550, 0.5f, 0.5f, 1f, 1f, 0, 0xffffffff);
	}

	public void UpDate() {
		if (!died) {
			fa.upDate();
			fa1.upDate();
			// Attack: after 50 waiting ticks the claw steps 5 left and 5 down per tick from (600,
			// 50). Between x 400 and 320 it stops the drilling loop and shows the still image. It
			// reaches x 320 at y 330 and stays there 10 ticks, each of which restarts the
			// explosion and plays the strike sounds.
			if (statusOfMove == 0) {
				statusOfMoveTime++;
				if (statusOfMoveTime >= 50) {
					if (x > 400) {
						x -= 5;
						y += 5;
					} else if (x <= 400 && x > 320) {
						if (t3.gameAudio.get("zhuaZuanSound")
								.isLooping()) {
							t3.gameAudio.stopSound("zhuaZuanSound");
						}
						status = 1;
						x -= 5;
						y += 5;
					} else if (x <= 320) {
						fa1.playFrameSequence(fs1);
						statustime++;
						if (statustime >= 10) {
							statusOfMove = 1;
						}
						status = 0;
						if (Player.hp > 0) {
							t3.gameAudio.playSound("zhuaZuanSound");
						}
						t3.gameAudio.playSfx("zhuaHitQiang");
					}
				}
			} else if (statusOfMove == 1) {
				// Retract: the claw steps back to x 600 and then waits until statustime reaches
				// 50. statustime is still 10 from the strike, so the pause lasts 40 ticks before
				// the next attack.
				if (x < 600) {
					x += 5;
					y -= 5;
				} else if (x >= 600) {
					x = 600;
					statustime++;
					if (statustime >= 50) {
						statusOfMove = 0;
						statusOfMoveTime = 0;
						statustime = 0;
					}
				}
			}
		}
		// The red hit tint lasts 5 ticks before returning to white.
		if (color == 0xffff0000) {
			colortime++;
			if (colortime >= 5) {
				colortime = 0;
				color = 0xffffffff;
			}
		}
		if (timeOfCanHitZhua > 0) {
			timeOfCanHitZhua--;
		}
		// Death sequence: statustime keeps counting from its earlier value. Every tenth tick an
		// explosion spawns, offset along the claw's diagonal by a random length in -150..149, and
		// at 90 hp drops to 0.
		if (hp <= 1) {
			if (t3.gameAudio.get("zhuaZuanSound").isLooping()) {
				t3.gameAudio.stopSound("zhuaZuanSound");
			}
			died = true;
			statustime++;
			if (statustime % 10 == 1) {
				length = Math.abs(r.nextInt() % 300) - 150;
				if (status == 0) {
					tt.effectmng.create(7, x - length, y + 30 + length);
				} else if (status == 1) {
					tt.effectmng
							.create(7, x - 40 - length, y - 20 + length);
				}
			} else if (statustime >= 90) {
				hp = 0;
			}

		}
	}

	/**
	 * A rocket in range sets hp to 1, which starts the death sequence on the next UpDate. A player
	 * touch outside the cooldown tints the claw red, takes one from the claw's own hp and starts a
	 * 60-tick cooldown. With tt.hadProtect on, the shield is lost only if the player is running
	 * and tt.timeOfWuDi has run out.
	 */
	@Override
	public boolean hitCheck(HitObject object) {
		if (!died) {
			if (Player.hp > 0) {

				if (object.type == tt.HuoJian) {
					if (isHitHuoJian((NpcBase) object)) {
						hp = 1;// 消亡
					}
				}
				if (object.type == tt.PLAYER) {
					// 时间到了
					if (timeOfCanHitZhua <= 0) {
						if (isHitPlayer((Player) object)) {
							color = 0xffff0000;
							if (!tt.hadProtect) {
								hp -= 1;
								tt.hitted = true;
								tt.effectmng
										.create(4, x, y);// 规定点的横纵坐标
								timeOfCanHitZhua = 60;
								t3.gameAudio
										.playSfx("zhuaBeHitted");
							} else {
								if (Player.playerAction == Player.RUNLEFT
										|| Player.playerAction == Player.RUNRIGHT) {
									if (tt.timeOfWuDi <= 0) {
										tt.hadProtect = false;
										t3.gameAudio
												.playSfx("grav_change_2");
									}

								}
								hp -= 1;
								timeOfCanHitZhua = 60;
								t3.gameAudio
										.playSfx("zhuaBeHitted");
							}
						}
					}
				}
			}
		}
		return false;
	}

	public boolean isHitHuoJian(NpcBase object) {
		// Box test around the point (x - 180, y + 120), 175 each way.
		if (Math.abs((object).x - (x - 40 - 140)) < 175) {
			if (Math.abs((object).y - (y - 20 + 140)) < 175) {
				return true;
			}
		}
		return false;
	}

	public boolean isHitPlayer(Player object) {
		// Only the claw's y is tested, against the run height 550; it passes for y in 325..535,
		// which the strike point y 330 meets. On x, the strike point gives 320 - 180 = 140, which
		// is within 110 of the left wall at 65 but not of the right wall at 415.
		if (Math.abs(x - 40 - 140 - object.x) < 110) {
			if (Math.abs(y - 20 + 140 - 550) < 105) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void onHit(int hitType) {
	}

}
