/*
 * Drives the player character that runs on one of two side walls and, on a tap, leaps across to
 * the other. The constructor builds every frame sequence and animation, upDate advances position,
 * action and the death motion once per frame, and paint draws the animation that matches the
 * current action and side. A jump plays fa2 once; its playEnd callback starts the rotate sequence
 * on fa3 and switches the action to a rotate state, and upDate lands the player when x reaches the
 * opposite wall. The action, hp and most animations are static, so they are shared with any other
 * instance and can be read by other classes. When hp falls to 0 the body falls and drifts until it
 * passes y 850, and then the game scene is hidden.
 */
package com.ObneVex.Game;

import com.ObneVex.Scene.Game;
import com.t3.t3opengl.FrameAnimation;
import com.t3.t3opengl.FrameSequence;
import com.t3.t3opengl.Image;
import com.t3.t3opengl.MainGame;
import com.t3.t3opengl.t3;
import com.t3.t3window.Graphics;
import com.cymevo.template.HitObject;
import com.cymevo.template.Main;
import com.cymevo.template.tt;

import java.util.Random;

public class Player2 extends HitObject {
//玩家
	public static int playerAction = 0;
	/**
	 * Action codes 1 to 3 belong to the left wall and 6 to 8 to the right; LEFT and RIGHT are
	 * values for playerPosition, not for playerAction.
	 */
	public static int RUNLEFT = 1;
	public static int RUNRIGHT = 6;
	public static int JUMPLEFT = 2;
	public static int JUMPRIGHT = 7;
	public static int ROTATELEFT = 3;
	public static int ROTATERIGHT = 8;
	public static int RIGHT = 4;
	public static int LEFT = 5;
	/**
	 * Static and shared: collision code elsewhere lowers it, and any value at or below 0 moves
	 * upDate and paint onto the death path.
	 */
	public static int hp = 1;
	int typeOfJumpSfx = 0; // 跳跃音效变化
	Random r = new Random();
	public boolean dieRight = false;
	public boolean dieLeft = false;
	/**
	 * Position and speed of the death fall; yOfDie starts at the running height 550 and the fall
	 * ends at 850.
	 */
	public float yOfDie = 550;
	public float vOfDie = 0;
	public float x;
	/**
	 * Wall x used for landing: the left wall is at 65, and the right wall is mirrored to 480 - 65
	 * = 415.
	 */
	float positionX;
	/**
	 * Base horizontal speed; jump and rotate phases move at three times this per unit of
	 * MainGame.lastTime().
	 */
	float vx;
	float angle2;
	float angle1;
	public int playerPosition = LEFT;
	public boolean hadPlayMusic = false;
	Image[] playerrunFast;
	Image[] playerDie;
	float size;
	Image yan[];
	FrameSequence fs_yan;
	FrameAnimation fa_yan;
	FrameSequence fs_protected;
	FrameAnimation fa_protected;
	float sizeOfProtect;
	/**
	 * 0 while the shield image grows, 1 while it shrinks.
	 */
	int statusOfsizeOfProtect;
	public static FrameSequence fs_run;
	public static FrameSequence fs_runFast;
	public static FrameSequence fs_jump;
	public static FrameSequence fs_rotate;
	public static FrameSequence fs_die;
	public static FrameAnimation fa1;
	public static FrameAnimation fa2;
	public static FrameAnimation fa3;
	public static FrameAnimation fa_runFast;
	public static FrameAnimation fa_die;

	public Player2() {
		type = tt.PLAYER;
		x = 65;
		positionX = 65;
		vx = 0.2f;
		angle2 = 0;
		angle1 = 0;
		playerAction = RUNLEFT;
		playerPosition = LEFT;
		hadPlayMusic = false;
		playerrunFast = new Image[4];
		playerrunFast[0] = t3.image("playerRun1");
		playerrunFast[1] = t3.image("playerRun2");
		playerrunFast[2] = t3.image("playerRun3");
		playerrunFast[3] = t3.image("playerRun4");
		playerDie = new Image[2];
		playerDie[0] = t3.image("playerDie1");
		playerDie[1] = t3.image("playerDie2");

		size = 0.7f;
		fs_run = new FrameSequence("playerRun22", 131, 148);
		for (int i = 0; i < 4; ++i) {
			fs_run.addFrame(
					t3.imgMgr.getImageset("playerRun22").getImage(
							i + ""), 0, 0, 150);
		}
		fs_runFast = new FrameSequence("playerRunFast", 140, 143);
		for (int i = 0; i < 4; ++i) {
			fs_runFast.addFrame(playerrunFast[i], 0, 0, 50);
		}
		fs_die = new FrameSequence("playerDie", 140, 160);
		for (int i = 0; i < 2; ++i) {
			fs_die.addFrame(playerDie[i], 0, 0, 100);
		}

		fs_jump = new FrameSequence("playerJump22", 94, 61);
		for (int i = 0; i < 2; ++i) {
			fs_jump.addFrame(
					t3.imgMgr.getImageset("playerJump22").getImage(
							i + ""), 0, 0, 150);
		}
		fs_rotate = new FrameSequence("playerJump", 94, 61);
		for (int i = 0; i < 2; ++i) {
			fs_rotate.addFrame(
					t3.imgMgr.getImageset("playerJump").getImage(
							i + ""), 0, 0, 100);
		}
		fa1 = new FrameAnimation();
		fa1.setMode(FrameAnimation.MODE_LOOP);
		fa1.playFrameSequence(fs_run);
		yan = new Image[3];
		yan[0] = t3.image("yan1");
		yan[1] = t3.image("yan2");
		yan[2] = t3.image("yan3");
		fs_yan = new FrameSequence("yan", 22, 70);
		for (int i = 0; i < 3; ++i) {
			fs_yan.addFrame(yan[i], 0, 0, 100);
		}
		fa_yan = new FrameAnimation();
		fa_yan.setMode(FrameAnimation.MODE_LOOP);
		fa_yan.playFrameSequence(fs_yan);
		// Reuses the shield sequence held by tt.npcmng rather than building one here.
		fs_protected = tt.npcmng.fs_hudun;
		fa_protected = new FrameAnimation();
		fa_protected.setMode(FrameAnimation.MODE_LOOP);
		fa_protected.playFrameSequence(fs_protected);
		sizeOfProtect = 1;
		statusOfsizeOfProtect = 0;
		// fa2 plays the jump sequence once. When it ends, the rotate sequence starts looping on
		// fa3 and the action becomes ROTATELEFT or ROTATERIGHT, depending on the current wall,
		// which lets upDate finish the crossing.
		fa2 = new FrameAnimation() {
			@Override
			public void playEnd(String animName) {
				// 跳跃动画结束后切换为翻转
				fa3.playFrameSequence(fs_rotate);
				if (playerPosition == LEFT) {
					playerAction = ROTATELEFT;
				} else if (playerPosition == RIGHT) {
					playerAction = ROTATERIGHT;
				}
			}
		};
		fa2.setMode(FrameAnimation.MODE_ONCE_END);
		fa3 = new FrameAnimation();
		fa3.setMode(FrameAnimation.MODE_LOOP);
		fa_runFast = new FrameAnimation();
		fa_runFast.setMode(FrameAnimation.MODE_LOOP);
		fa_runFast.playFrameSequence(fs_runFast);
		fa_die = new FrameAnimation();
		fa_die.setMode(FrameAnimation.MODE_LOOP);
		fa_die.playFrameSequence(fs_die);
	}

	@Override
	public boolean hitCheck(HitObject object) {
		return false;
	}

	@Override
	public void onHit(int hitType) {
	}

	/**
	 * Nothing is drawn while tt.huoJian is set. A dead player is drawn only once dieLeft or
	 * dieRight is set, flipped vertically on the right side. A live player with tt.hadProtect gets
	 * the shield drawn first, at its pulsing scale, with the body drawn over it.
	 */
	public void paint(Graphics g) {
		if (!tt.huoJian) {
			if (hp <= 0) {
				if (dieLeft) {
					fa_die.paintf(g, x, yOfDie, 0.5f, 0.5f, 0.8f * size,
							0.8f * size, 90, 0xffffffff);
				} else if (dieRight) {
					fa_die.paintf(g, x, yOfDie, 0.5f, 0.5f, 0.8f * size,
							0.8f * -size, 90, 0xffffffff);
				}
			} else {
				if (tt.hadProtect) {
					fa_protected.paintf(g, x, 550, 0.5f, 0.5f,
							sizeOfProtect, sizeOfProtect, 0,
							0xffffffff);
				}
				// The right-wall branches mirror the left ones with negative scales, and the dust
				// (fa_yan) is drawn at a fixed spot at the foot of each wall, 35 or 445.
				if (playerPosition == LEFT) {
					if (playerAction == RUNLEFT) {
						fa_yan.paintf(g, 35, 615, 0.5f, 0.5f, 1f, 1f, 0f,
								0xffffffff);
						// tt.playRunFast swaps in the fast-run strip, drawn higher at 490 and
						// shifted 20 toward the screen centre.
						if (!tt.playRunFast) {
							fa1.paintf(g, x, 550, 0.5f, 0.5f, size, size, 60,
									0xffffffff);
						} else {
							fa_runFast.paintf(g, 20 + x, 490, 0.5f, 0.5f, 1f,
									1f, 90, 0xffffffff);
						}

					} else if (playerAction == JUMPLEFT) {
						fa2.paintf(g, x, 550, 0.5f, 0.5f, size, size, 0,
								0xffffffff);
					} else if (playerAction == ROTATELEFT) {
						fa3.paintf(g, x, 550, 0.5f, 0.5f, size, size, angle1,
								0xffffffff);
					}
				} else if (playerPosition == RIGHT) {
					if (playerAction == RUNRIGHT) {
						fa_yan.paintf(g, 445, 615, 0.5f, 0.5f, -1f, 1f, 0f,
								0xffffffff);
						if (!tt.playRunFast) {
							fa1.paintf(g, x, 550, 0.5f, 0.5f, size, -size,
									120, 0xffffffff);
						} else {
							fa_runFast.paintf(g, x - 20, 490, 0.5f, 0.5f, 1f,
									-1f, 90, 0xffffffff);
						}

					} else if (playerAction == JUMPRIGHT) {
						fa2.paintf(g, x, 550, 0.5f, 0.5f, -size, size, 0,
								0xffffffff);
					} else if (playerAction == ROTATERIGHT) {
						fa3.paintf(g, x, 550, 0.5f, 0.5f, -size, size, angle2,
								0xffffffff);
					}
				}
		}
	}
	}

	public void playJump() {
		fa2.playFrameSequence(fs_jump);
		// r.nextInt() % 3 lies in -2..2, so its absolute value is 0, 1 or 2, and each picks one of
		// three jump sounds.
		typeOfJumpSfx = Math.abs(r.nextInt() % 3);
		if (typeOfJumpSfx == 0) {
			t3.gameAudio.playSfx("jump_1");
		} else if (typeOfJumpSfx == 1) {
			t3.gameAudio.playSfx("jump_2");
		} else if (typeOfJumpSfx == 2) {
			t3.gameAudio.playSfx("jump_3");
		}
	}

	public void playRun() {
		fa1.playFrameSequence(fs_run);
	}

	/**
	 * Per-frame step, frozen while tt.huoJian is set. The collision checks run first, so a hit in
	 * this frame already shows in hp below.
	 */
	public void upDate() {
		if (!tt.huoJian) {
			tt.npcmng.hitCheck(this);
			if (tt.zhuazi != null) {
				tt.zhuazi.hitCheck(this);
			}
			if (tt.bss != null) {
				tt.bss.hitCheck(this);
			}
			int i = 0;
			i = hp;
			if (i <= 0) {
				if (hadPlayMusic == false) {
					hadPlayMusic = true;
					t3.gameAudio.playSfx("die");
				}
				// vOfDie grows by 0.0025 per time unit and is fed back negated as
				// tt.bgSpeedNormal, while yOfDie falls at a steady 0.1 per unit. With a frame time
				// of 16 that is 1.6 per frame, so falling from 550 to 850 takes about 188 frames.
				tt.bgSpeedNormal = -vOfDie;
				vOfDie += 0.0025f * MainGame.lastTime();
				yOfDie += 0.1f * MainGame.lastTime();
				// The side is fixed once: a player left of the centre 240 drifts right and one to
				// its right drifts left, each at 0.07 per unit. At exactly 240 neither flag is set
				// and x stays put.
				if (x < 240 && !dieRight) {
					dieLeft = true;
				} else if (x > 240 && !dieLeft) {
					dieRight = true;
				}
				if (dieLeft) {
					x += 0.07f * MainGame.lastTime();
				} else if (dieRight) {
					x -= 0.07f * MainGame.lastTime();
				}
				// Once the body passes 850, the game scene is hidden and tt.hightest is stored
				// under the key "hightest".
				if (yOfDie >= 850) {
					t3.sceneMgr.getScene("game").hide(true);
					Main.data.fastPutFloat("hightest", tt.hightest);
				}
				fa_die.upDate();
			} else {
				if (tt.hadProtect) {
					// Pulses the shield between about 0.9 and 1.1. At 0.0005 per unit and a frame
					// time of 16, it changes by 0.008 per frame, so each swing takes about 25
					// frames.
					if (statusOfsizeOfProtect == 0) {
						sizeOfProtect += 0.0005f * MainGame.lastTime();
						if (sizeOfProtect >= 1.1f) {
							statusOfsizeOfProtect = 1;
						}
					} else if (statusOfsizeOfProtect == 1) {
						sizeOfProtect -= 0.0005f * MainGame.lastTime();

						if (sizeOfProtect <= 0.9f) {
							statusOfsizeOfProtect = 0;
						}

					}
					fa_protected.upDate();
				}
				// Cleared while alive, so the death sound can play again on a later death.
				hadPlayMusic = false;

				// tt.wuDi is off only while running with no speed-up time left; any jump or rotate
				// phase turns it on.
				if (playerAction == RUNLEFT || playerAction == RUNRIGHT) {
					if (Game.timeOfSpeedUp <= 0) {
						tt.wuDi = false;
					} else {
						tt.wuDi = true;
					}
				} else {
					tt.wuDi = true;
				}
				if (playerPosition == LEFT) {
					if (playerAction == RUNLEFT) {
						// The tap flag is cleared when used, so one tap gives one jump.
						if (tt.touchScreen) {
							playerAction = JUMPLEFT;
							tt.touchScreen = false;
							playJump();
						}
					} else if (playerAction == JUMPLEFT) {
						x += vx * 3 * MainGame.lastTime();
					} else if (playerAction == ROTATELEFT) {
						x += vx * 3 * MainGame.lastTime();
						// Landing clamps x to the far wall at 415 and restarts the run loop. The
						// right-wall block below is a separate if, so the new RUNRIGHT state is
						// handled in the same frame, and a tap that is still pending jumps
						// straight back.
						if (x >= 480 - positionX) {
							x = 480 - positionX;
							playerAction = RUNRIGHT;
							playerPosition = RIGHT;
							playRun();
						}
					}
				}
				if (playerPosition == RIGHT) {
					if (playerAction == RUNRIGHT) {
						if (tt.touchScreen) {
							tt.touchScreen = false;
							playJump();
							playerAction = JUMPRIGHT;
						}
					} else if (playerAction == JUMPRIGHT) {
						x -= vx * 3 * MainGame.lastTime();
					} else if (playerAction == ROTATERIGHT) {
						x -= vx * 3 * MainGame.lastTime();
						// Mirror of the left landing: x is clamped to 65 and control returns to
						// RUNLEFT.
						if (x <= positionX) {
							x = positionX;
							playerAction = RUNLEFT;
							playerPosition = LEFT;
							playRun();
						}
					}
				}
				// All living-state animations advance every frame, whether or not they are drawn.
				fa1.upDate();
				fa2.upDate();
				fa3.upDate();
				fa_runFast.upDate();
				fa_yan.upDate();
			}
		}
	}
}
