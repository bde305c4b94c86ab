/*
 * A revive prompt with two buttons. Yes spends one revive, restores hp and the start position,
 * returns to game and grants 60 of timeOfWuDi, which Game.upDate counts down. With no revives
 * left, Yes calls GameBill.bill("003") instead. No sets Player.hadToRevive and returns to game.
 */
package com.ObneVex.Scene;

import android.view.KeyEvent;

import com.ObneVex.Game.Player;
import com.t3.t3opengl.t3;
import com.t3.t3window.Button;
import com.t3.t3window.Graphics;
import com.t3.t3window.Scene;
import com.cymevo.template.GameBill;
import com.cymevo.template.tt;

public class Revive extends Scene {
	public Revive(String id) {
		
		super(id);
	}

	public void init() {
		// revive buttons
		addChild(new Button((float) (115), (float) (480), t3.image("Yes")) {
			  public void down(int id) {
				
				// The count is checked first so it never goes below 0.
				if(tt.numOfRevive>0){
					tt.numOfRevive--;
					Player.hp=1;
					Revive.this.back2Scene("game");
					Player.hp=1;
					tt.player.x = 65;
					tt.bgSpeedNormal = 0.3f;
					tt.touchScreen=false;
					tt.player.yOfDie = 550;
					tt.player.vOfDie = 0;
					tt.player.dieRight = tt.player.dieLeft = false;
					tt.player.playerPosition = Player.LEFT;
					Player.playerAction = Player.RUNLEFT;
					// Game.upDate lowers timeOfWuDi by one per update, and mode-2 hits are ignored
					// while it is above 0, giving 60 updates of protection.
					tt.timeOfWuDi = 60;
				}else{
					// With no revives left, the scene is not changed here, so the prompt stays up.
					GameBill.bill("003");
				}
				
				
			 }
				 
			 });
			addChild(new Button((float) (365), (float) (480), t3.image("No")) {
			  public void down(int id) {
				// hp is left as it is; only the flag is set before returning to game.
				Player.hadToRevive = true;
				Revive.this.back2Scene("game"); 
				
			 }
			});
	}


	public void upDate() {

	}

	@Override
	public boolean OnTouchPressed(int id, float x, float y) {
		return false;
	}

	@Override
	public boolean OnTouchMoved(int id, float x, float y) {
		return false;
	}

	@Override
	public boolean OnTouchReleased(int id, float x, float y) {
		return false;
	}

	@Override
	public void enter() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void exit() {
		
	}
	
	
	public void paint(Graphics g) {
		g.drawImagef(t3.image("reviveBg"), 240, 400, 0.5f, 0.5f, 1, 1, 0, -1);
	}
	

	@Override
	public void pause() {
		
	}


	@Override
	public void action_end(int id) {
	
	}


	@Override
	public boolean KeyPressed(int keyCode, KeyEvent event) {
		return false;
	}


	@Override
	public boolean KeyReleased(int keyCode, KeyEvent event) {
		return false;
	}
}
