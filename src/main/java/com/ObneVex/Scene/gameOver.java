/*
 * Runs the end screen for the height mode. Entering it records a new best height, clears power-up
 * state and starts the game-over sound; exit stops the sound and zeroes the run's height. Each
 * tick, upDate spins a background, spawns an effect every 30 ticks through the shared
 * tt.effectmng, pulses a white spot, and counts the displayed heightN up toward tt.hight, which
 * paint draws beside tt.hightest. Two buttons either return to the title or restart the game, and
 * both put the shared player, enemy and score state in tt back to starting values.
 */
package com.ObneVex.Scene;

import android.view.KeyEvent;

import com.ObneVex.Game.Player;
import com.ObneVex.Game.pass;
import com.t3.action.Color;
import com.t3.action.ComboAction;
import com.t3.t3opengl.Colour;
import com.t3.t3opengl.MainGame;
import com.t3.t3opengl.log;
import com.t3.t3opengl.t3;
import com.t3.t3window.Button;
import com.t3.t3window.Graphics;
import com.t3.t3window.Scene;
import com.t3.t3window.StateButton;
import com.cymevo.template.tt;

import java.util.Random;

public class gameOver extends Scene {
	ComboAction showAct, hideAct;
	float rotationOfRotationBg;
	StateButton sound;
	/**
	 * Height shown on screen; it trails tt.hight and is raised one step per tick in upDate.
	 */
	int heightN;

	public gameOver(String name) {
		super(name);

	}

	@Override
	public boolean KeyPressed(int p1, KeyEvent p2) {
		return false;
	}

	@Override
	public boolean KeyReleased(int p1, KeyEvent p2) {
		return false;
	}

	@Override
	public boolean OnTouchMoved(int p1, float p2, float p3) {
		return false;
	}

	@Override
	public boolean OnTouchPressed(int p1, float p2, float p3) {
		log.v("x:" + p2 + "y:" + p3);
		return false;
	}

	@Override
	public boolean OnTouchReleased(int p1, float p2, float p3) {
		return false;
	}

	Random random;
	int timeOfCreateHua, positionOfHua;
	float xOfHua, yOfHua;

	@Override
	public void action_end(int p1) {
	}

	@Override
	public void enter() {
		Player.hadToRevive = false;
		// Uses <= so an equal height is also copied; tt.hightest is only raised here, never
		// lowered.
		if (tt.hightest <= tt.hight) {
			tt.hightest = tt.hight;
		}
		tt.numOfEnergyBall = 0;
		tt.playerJiaSu = false;
		tt.wuDi = false;
		// Only a positive remaining speed-up time is cleared to zero.
		if (Game.timeOfSpeedUp > 0) {
			Game.timeOfSpeedUp = 0;
		}
		t3.gameAudio.playSound("gameOver");
	}

	@Override
	public void exit() {
		t3.gameAudio.stopSound("gameOver");
		// Zeroing both here means the next visit starts its count-up from 0 against the height of
		// the new run.
		tt.hight = 0;
		heightN = 0;
	}

	@Override
	public void init() {
		rotationOfRotationBg = 0;
		heightN = 0;
		showAct = t3.cactMgr.create(true);
		// The show action fades colour from black to white over 2000 and the hide action reverses
		// it; both are registered with the scene by their IDs.
		showAct.addAction(Color.To(new Colour(0xff000000),
				new Colour(0xffffffff), 2000, 0));
		set_show_action(showAct.getID());
		hideAct = t3.cactMgr.create(true);
		hideAct.addAction(Color.To(new Colour(0xffffffff), new Colour(
				0xff000000), 2000, 0));
		set_hide_action(hideAct.getID());
		x = 10;
		size = 1;
		statusOfSizeChange = 0;
		addChild(sound);
		addChild(new Button(240, 526, t3.image("menuBtn")) {
			@Override
			public void down(int arg0) {
				// The scene switch is requested first and the resets follow in the same handler;
				// the tryAgain button below does the same resets but goes to "game".
				gotoScene("title", true);
				pass.time = 0;
				Player.hp = 1;
				tt.player.x = 65;
				tt.bgSpeedNormal = 0.3f;
				tt.touchScreen = false;
				tt.hight = 0;
				tt.numOfEnergyBall = 0;
				tt.player.yOfDie = 550;
				tt.player.vOfDie = 0;
				tt.player.dieRight = tt.player.dieLeft = false;
				tt.player.playerPosition = Player.LEFT;
				Player.playerAction = Player.RUNLEFT;
				if (tt.zhuazi != null)
					tt.zhuazi = null;
				if (tt.bss != null)
					tt.bss = null;
				// Clears every NPC slot so none carries over into the next run.
				for (int i = 0; i < tt.npcmng.length; i++) {
					if (tt.npcmng.npc[i] != null)
						tt.npcmng.npc[i] = null;
				}

			}
		});
		addChild(new Button(240, 643, t3.image("tryAgain")) {
			@Override
			public void down(int arg0) {
				gotoScene("game", true);
				pass.time = 0;
				Player.hp = 1;
				tt.player.x = 65;
				tt.bgSpeedNormal = 0.3f;
				tt.touchScreen = false;
				tt.hight = 0;
				tt.numOfEnergyBall = 0;
				tt.player.yOfDie = 550;
				tt.player.vOfDie = 0;
				tt.player.dieRight = tt.player.dieLeft = false;
				tt.player.playerPosition = Player.LEFT;
				Player.playerAction = Player.RUNLEFT;
				if (tt.zhuazi != null)
					tt.zhuazi = null;
				if (tt.bss != null)
					tt.bss = null;
				for (int i = 0; i < tt.npcmng.length; i++) {
					if (tt.npcmng.npc[i] != null)
						tt.npcmng.npc[i] = null;
				}
			}
		});
		random = new Random();
		timeOfCreateHua = 0;
		positionOfHua = 0;

	}

	@Override
	public void paint(Graphics g) {
		g.drawImagef(t3.image("backGround"), 0, 0, 0, 0, 1, 1, 0,
				-1);
		g.drawImagef(t3.image("rotateBg"), 240, 260, 0.5f, 0.5f, 3,
				3, rotationOfRotationBg, -1);
		tt.effectmng.paint(g);
		g.drawImagef(t3.image("wallright"), 460, 400, 0.5f, 0.5f,
				1, 1, 0, -1);
		g.drawImagef(t3.image("wallleft"), 20, 400, 0.5f, 0.5f, 1,
				1, 0, -1);
		g.drawImagef(t3.image("whiteSpot"), x, 460, 0.5f, 0.5f,
				size, size, 0, -1);
		// Places the panel from image heights: with a lamp 100 tall and a panel 300 tall, y = 60 +
		// (800 - 100 - 150) = 610.
		g.drawImagef(t3.image("gameOver_bg"),
				240,
				60
						+ (800
								- t3.image("gameOver_lemp")
										.getHeight() - t3.image(
								"gameOver_bg").getHeight() / 2
							), 0.5f, 0.5f, 1, 1, 0, -1);
		g.drawImagef(t3.image("unimitedMode"), 200, 150, 0.5f,
				0.5f, 1, 1, 0, -1);
		g.drawNumber(t3.image("number_timeN"), 205, 281, 0.5f,
				0.5f, 1, 1, 0, heightN, 0, -1);
		g.drawNumber(t3.image("number_timeN"), 205, 430, 0.5f,
				0.5f, 1, 1, 0, (int) tt.hightest, 0, -1);

	}

	@Override
	public void pause() {
		t3.gameAudio.pauseSound("gameOver");
	}

	@Override
	public void resume() {
		t3.gameAudio.playSound("gameOver");
	}

	float x, size;
	int statusOfSizeChange;

	@Override
	public void upDate() {
		tt.effectmng.upDate();
		timeOfCreateHua++;
		// Fires on ticks 3, 33, 63 and so on, i.e. once per 30 calls to upDate.
		if (timeOfCreateHua % 30 == 3) {
			// nextInt() % 400 ranges over -399..399, so Math.abs gives 0..399 and x lands in
			// 40..439; y likewise lands in 50..749.
			xOfHua = (Math.abs(random.nextInt() % 400)) + 40;
			yOfHua = (Math.abs(random.nextInt() % 700)) + 50;
			tt.effectmng.create(2, xOfHua, yOfHua);
		}
		rotationOfRotationBg += 2;
		// count the shown height up toward the reached height, faster when far behind
		if ((int) tt.hight - heightN >= 1000) {
			// Each step is smaller than the lower edge of its band, so heightN never passes (int)
			// tt.hight. For a height of 1234 it climbs by 50 to 250, by 20 to 750, by 10 to 1140,
			// by 2 to 1226, then by 1 to 1234. If tt.hight is below heightN, nothing changes.
			heightN += 50;
		} else if ((int) tt.hight - heightN >= 500
				&& (int) tt.hight - heightN < 1000) {
			heightN += 20;
		} else if ((int) tt.hight - heightN >= 100
				&& (int) tt.hight - heightN < 500) {
			heightN += 10;
		} else if ((int) tt.hight - heightN >= 10
				&& (int) tt.hight - heightN < 100) {
			heightN += 2;
		} else if ((int) tt.hight - heightN < 10
				&& (int) tt.hight - heightN > 0) {
			heightN += 1;
		}
		// The spot moves right at 0.01 per unit of elapsed time, and x is only reset in init.
		x += 0.01f * MainGame.lastTime();
		if (statusOfSizeChange == 0) {
			size += 0.0005f * MainGame.lastTime();
			if (size >= 2) {
				statusOfSizeChange = 1;
			}
		} else if (statusOfSizeChange == 1) {
			// Shrinking at 0.0002 versus growing at 0.0005 makes the shrink phase 2.5 times as
			// long as the growth phase; either limit can be passed by one step before the flag
			// flips.
			size -= 0.0002f * MainGame.lastTime();
			if (size <= 1) {
				statusOfSizeChange = 0;
			}
		}
	}

}
