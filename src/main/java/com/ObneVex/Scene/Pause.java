/*
 * A pause overlay with three buttons. Try again restarts the music if needed, returns to game and
 * resets the run state held in tt, Player, pass and Game.timeOfSpeedUp. Go on returns to game
 * unchanged. Back to menu hides both the pause and game scenes, goes to title and resets the
 * player, distance, energy and npc state. paint draws the frame and the text images.
 */
package com.ObneVex.Scene;

import android.view.KeyEvent;

import com.ObneVex.Game.Player;
import com.ObneVex.Game.pass;
import com.t3.t3opengl.t3;
import com.t3.t3window.Button;
import com.t3.t3window.Graphics;
import com.t3.t3window.Scene;
import com.cymevo.template.tt;

public class Pause extends Scene {

	public Pause(String id) {
		super(id);
	}

	public void init() {
		// The resets run inside the same down call that returns to game. They set the player back
		// to the left lane running left at x 65, zero the distances and energy, and stop any
		// speed-up.
		addChild(new Button((float) (240), (float) (460), t3.image("tryAgainBtn")) {
			  public void down(int id) {
				  if(!(t3.gameAudio.get("mainMusic").isPlaying())){
					  t3.gameAudio.playSound("mainMusic");
					}
				  Pause.this.back2Scene("game");
				  pass.time =0;
					Player.hp =1;
					tt.player.x = 65;
					tt.bgSpeedNormal = 0.3f;
					tt.touchScreen=false;
					tt.hight = 0;
					tt.hightOfTimeMode=0;
					tt.numOfEnergyBall=0;
					tt.player.yOfDie = 550;
					tt.player.vOfDie = 0;
					tt.player.dieRight = tt.player.dieLeft = false;
					tt.player.playerPosition = Player.LEFT;
					Player.playerAction = Player.RUNLEFT;
					if(tt.zhuazi!=null)
					   	tt.zhuazi = null;
			 		// Each npc and prop slot up to its manager's length is emptied by nulling it.
			 		for(int i=0;i<tt.npcmng.length;i++){
			     		if(tt.npcmng.npc[i]!=null)
			     		   tt.npcmng.npc[i]=null;
			     	}
			     	for(int i=0;i<tt.propmng.length;i++){
			     		if(tt.propmng.prop[i]!=null)
			     		   tt.propmng.prop[i]=null;
			     	}
			     	tt.counter = 0;
			     	tt.num = 0;
			     	tt.goushu = false;
			     	tt.playRunFast = false;
			     	Game.timeOfSpeedUp=0;
			  }
				 
			 });
			addChild(new Button((float) (110), (float) (460), t3.image("GoOnBtn")) {
			  public void down(int id) {
				// The scene is looked up by its "pause" id and returns to game with no state
				// changed, so play continues where it stopped.
				t3.sceneMgr.getScene("pause").back2Scene("game");
			 }
			});
			addChild(new Button((float) (370), (float) (460), t3.image("backToMenuBtn_pause")) {
			 public void down(int id) {
				// Both the pause and game scenes are hidden before the title is shown, so neither
				// stays on top of it.
				t3.sceneMgr.getScene("pause").hide(false);
				t3.sceneMgr.getScene("game").hide(false);
				Pause.this.gotoScene("title", true);
				pass.time =0;
				Player.hp =1;
				tt.player.x = 65;
				tt.bgSpeedNormal = 0.3f;
				tt.touchScreen=false;
				tt.hight = 0;
				tt.numOfEnergyBall=0;
				tt.player.yOfDie = 550;
				tt.player.vOfDie = 0;
				tt.player.dieRight = tt.player.dieLeft = false;
				tt.player.playerPosition = Player.LEFT;
				Player.playerAction = Player.RUNLEFT;
				if(tt.zhuazi!=null)
				   	tt.zhuazi = null;
		 		// Only the npc slots are emptied on the way to the title.
		 		for(int i=0;i<tt.npcmng.length;i++){
		     		if(tt.npcmng.npc[i]!=null)
		     		   tt.npcmng.npc[i]=null;
		     	}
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

	
	public void paint(Graphics g) {
		g.drawImagef(t3.image("pauseKuang"), 240, 400, 0.5f, 0.5f, 1, 1, 0, -1);
		g.drawImagef(t3.image("pauseZi"), 240, 380, 0.5f, 0.5f, 1, 1, 0, -1);
		
		
	}

	@Override
	public void enter() {

	}


	public void exit() {
	}


	public void resume() {
	}
	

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
