/*
 * Shows the end screen for the time mode. paint draws a spinning background, the wall images, a
 * pulsing white spot, the panel and lamp, and two numbers: the run's tt.hightOfTimeMode and the
 * best tt.hightestOfTimeMode. Unlike the height-mode screen, it does no work on enter, exit, pause
 * or resume and spawns no effects. It only displays the best value and never updates it. Two
 * buttons go to the title or restart the game, and both put the shared player, enemy and score
 * state in tt back to starting values.
 */
package com.ObneVex.Scene;

import android.view.KeyEvent;

import com.ObneVex.Game.Player;
import com.ObneVex.Game.pass;
import com.t3.action.Color;
import com.t3.action.ComboAction;
import com.t3.t3opengl.Colour;
import com.t3.t3opengl.MainGame;
import com.t3.t3opengl.t3;
import com.t3.t3window.Button;
import com.t3.t3window.Graphics;
import com.t3.t3window.Scene;
import com.t3.t3window.StateButton;
import com.cymevo.template.tt;

public class timeOver extends Scene {
	ComboAction showAct, hideAct;
	float rotationOfRotationBg;
	StateButton sound;

	public timeOver(String name) {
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
		return false;
	}

	@Override
	public boolean OnTouchReleased(int p1, float p2, float p3) {
		return false;
	}

	@Override
	public void action_end(int p1) {
	}

	@Override
	public void enter() {
	}

	@Override
	public void exit() {
	}

	@Override
	public void init() {
		rotationOfRotationBg = 0;
		// Same black-to-white fade in over 2000 and reverse fade out as the height-mode end
		// screen, each registered with the scene by ID.
		showAct = t3.cactMgr.create(true);
		showAct.addAction(Color.To(new Colour(0xff000000),
				new Colour(0xffffffff), 2000, 0));
		set_show_action(showAct.getID());
		hideAct = t3.cactMgr.create(true);
		hideAct.addAction(Color.To(new Colour(0xffffffff), new Colour(
				0xff000000), 2000, 0));
		set_hide_action(hideAct.getID());
		// x starts at 10 and size at 1, the lower bound of the pulse, with the flag set to grow
		// first.
		x = 10;
		size = 1;
		statusOfSizeChange = 0;
		addChild(sound);
		addChild(new Button(240, 466, t3.image("menuBtn")) {
			@Override
			public void down(int arg0) {
				gotoScene("title", true);
				pass.time = 0;
				Player.hp = 1;
				tt.player.x = 65;
				tt.bgSpeedNormal = 0.3f;
				tt.touchScreen = false;
				// Both the menu button and tryAgain clear tt.hightOfTimeMode.
				// Neither button resets tt.player.x differently between the two paths.
				tt.hightOfTimeMode = 0;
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
		addChild(new Button(240, 583, t3.image("tryAgain")) {
			@Override
			public void down(int arg0) {
				gotoScene("game", true);
				pass.time = 0;
				Player.hp = 1;
				// Resets the same fields as the menu button, except that the enemy references are
				// cleared before the player fields rather than after them.
				tt.player.x = 65;
				tt.bgSpeedNormal = 0.3f;
				tt.touchScreen = false;
				tt.hightOfTimeMode = 0;
				tt.numOfEnergyBall = 0;
				if (tt.zhuazi != null)
					tt.zhuazi = null;
				if (tt.bss != null)
					tt.bss = null;
				tt.player.yOfDie = 550;
				tt.player.vOfDie = 0;
				tt.player.dieRight = tt.player.dieLeft = false;
				tt.player.playerPosition = Player.LEFT;
				Player.playerAction = Player.RUNLEFT;
				// Every NPC slot is cleared so no enemy carries into the new run.
				for (int i = 0; i < tt.npcmng.length; i++) {
					if (tt.npcmng.npc[i] != null)
						tt.npcmng.npc[i] = null;
				}
			}
		});
	}

	@Override
	public void paint(Graphics g) {
		g.drawImagef(t3.image("backGround"), 0, 0, 0, 0, 1, 1, 0,
				-1);
		g.drawImagef(t3.image("rotateBg"), 240, 200, 0.5f, 0.5f, 3,
				3, rotationOfRotationBg, -1);
		g.drawImagef(t3.image("wallright"), 460, 400, 0.5f, 0.5f,
				1, 1, 0, -1);
		g.drawImagef(t3.image("wallleft"), 20, 400, 0.5f, 0.5f, 1,
				1, 0, -1);
		g.drawImagef(t3.image("whiteSpot"), x, 400, 0.5f, 0.5f,
				size, size, 0, -1);
		// Stacks the panel above the lamp: with a lamp 100 tall and a panel 300 tall, the panel is
		// drawn at y = 800 - 100 - 150 = 550.
		g.drawImagef(t3.image("gameOver_bg"),
				240,
				800
						- t3.image("gameOver_lemp").getHeight()
						- t3.image("gameOver_bg").getHeight() / 2,
				0.5f, 0.5f, 1, 1, 0, -1);
		// Offsetting by half the lamp height puts its y that far above 800; a lamp 100 tall is
		// drawn at 750.
		g.drawImagef(t3.image("gameOver_lemp"), 240,
				800 - t3.image("gameOver_lemp").getHeight() / 2,
				0.5f, 0.5f, 1, 1, 0, -1);
		g.drawNumber(t3.image("number_timeN"), 205, 221, 0.5f,
				0.5f, 1, 1, 0, (int) tt.hightOfTimeMode, 0, -1);
		g.drawNumber(t3.image("number_timeN"), 205, 370, 0.5f,
				0.5f, 1, 1, 0, (int) tt.hightestOfTimeMode, 0, -1);

	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	float x, size;
	int statusOfSizeChange;

	@Override
	public void upDate() {
		// Rotation advances a fixed 2 per tick regardless of elapsed time, unlike the spot, which
		// scales with MainGame.lastTime().
		rotationOfRotationBg += 2;
		// x grows by 0.01 per unit of elapsed time each tick and is only reset in init, so the
		// spot keeps moving right across visits.
		x += 0.01f * MainGame.lastTime();
		// size pulses between about 1 and 2, growing at 0.0005 and shrinking at 0.0002, and may
		// pass either limit by one step before its direction flag flips.
		if (statusOfSizeChange == 0) {
			size += 0.0005f * MainGame.lastTime();
			if (size >= 2) {
				statusOfSizeChange = 1;
			}
		} else if (statusOfSizeChange == 1) {
			size -= 0.0002f * MainGame.lastTime();
			if (size <= 1) {
				statusOfSizeChange = 0;
			}
		}
	}
}
