/*
 * Runs the play screen. init builds fade-in and fade-out combo actions and adds three layers.
 * upDate runs once per frame: it checks once per run for a new record, moves the screen through a
 * shake loop around 240,400, counts down timers, adds distance for mode 1 or mode 2, handles hits
 * and sets the speed for each mode. exit shifts the five-slot ranking in tt and saves it.
 * action_end then opens gameover or timeover. Run state is shared with other scenes through static
 * fields of tt, Player and prop_clock.
 */
package com.ObneVex.Scene;

import android.view.KeyEvent;

import com.ObneVex.Game.Npc.PlayerHuoJian;
import com.ObneVex.Game.Player;
import com.ObneVex.Game.pass;
import com.ObneVex.Game.prop.prop_clock;
import com.ObneVex.Layer.BackGround;
import com.ObneVex.Layer.Sprite;
import com.ObneVex.Layer.UI;
import com.t3.action.Color;
import com.t3.action.ComboAction;
import com.t3.t3opengl.Colour;
import com.t3.t3opengl.log;
import com.t3.t3opengl.t3;
import com.t3.t3window.Graphics;
import com.t3.t3window.Scene;
import com.cymevo.template.Main;
import com.cymevo.template.tt;

public class Game extends Scene {
		ComboAction showAct,hideAct;
		Sprite sprite;
		UI ui;
		BackGround bg;
		float x,y;
		float rotate = 0;
		int status;//current step of the screen shake
		float moveLength;//shake offset per step
		int shaketime;//completed shake cycles
		float timeOfCiTie;//magnet timer
		/**
		 * Speed-up updates left in mode 2. It is set to five times the whole energy-ball count
		 * when tt.playerJiaSu is raised and drops by one each update. It is static and public so
		 * Pause can reset it.
		 */
		public static int timeOfSpeedUp = 0;
		/**
		 * Set once the record condition is met, which stops further record checks; init and enter
		 * clear it for a new run.
		 */
		public boolean hadCreateNewJiLu;
		
	public Game(String id) {
		super(id);
	}


	public void init() {
		
		// 240,400 is the rest position. The shake moves away from it and returns to it, and it is
		// restored whenever tt.shake is off.
		x = 240;
		y = 400;
		moveLength = 2f;
		status = 0;
		shaketime = 0;
		timeOfCiTie = 0;
		showAct = t3.cactMgr.create(true);
		// The fade-in and fade-out both run over 2000 and 1500 respectively. The hide action's id
		// is compared in action_end to choose the next scene.
		showAct.addAction(Color.To(new Colour(0xff000000),new Colour(0xffffffff), 2000, 0));
		set_show_action(showAct.getID());
		
		hideAct = t3.cactMgr.create(true);
		hideAct.addAction(Color.To(new Colour(0xffffffff),new Colour(0xff000000), 1500, 0));
		set_hide_action(hideAct.getID());
		
		bg = new BackGround(0,0,800,480,0,0);
		addChild(bg);
		sprite = new Sprite(0,0,800,480,0,0);
		addChild(sprite);
		ui = new UI(0,0,480,800, 0, 0);
		addChild(ui);
		timeOfSpeedUp=0;
		hadCreateNewJiLu = false;
	}

	
	public void upDate() {
		// show the new record effect once per run
				if(!hadCreateNewJiLu){
					// With a stored best, tying or passing it counts as a record. With no best
					// (0), the distance must reach 100 first.
					if(tt.hightest!=0){
						if(tt.hightest <= tt.hight){
						tt.newJiLu = true;
						hadCreateNewJiLu = true;
						}
						// newJiLu is consumed at once, so effect 8 is created a single time; after
						// that hadCreateNewJiLu skips this whole block.
						if(tt.newJiLu){
							tt.newJiLu = false;
							tt.effectmng.create(8, 0, 0);
						}
					}else if(tt.hightest ==0){
						if(tt.hight >= 100){
							tt.newJiLu = true;
							hadCreateNewJiLu = true;
						}
						if(tt.newJiLu){
							tt.newJiLu = false;
							tt.effectmng.create(8, 0, 0);
						}
					}
					
				}
		
		// The position is applied before the shake step below, so each step appears on the
		// following update.
		setPosition(x, y);
		if(tt.shake){
			// With moveLength 2, one loop goes x 240→238, y 400→403, x →240→242, y →400→397, x
			// →240, y →400. Each case ends when the next case starts. After two loops shaketime
			// resets and tt.shake is cleared.
			if(status==0){
				x-=moveLength;
				if(x<=240-moveLength){
					status = 1;
				}
			}else if(status ==1){
				y+=moveLength*1.5f;
				if(y >= 400+moveLength*1.5f){
					status = 2;
				}
			}else if(status==2){
				x+=moveLength;
				if(x>=240+moveLength){
					status = 3;
				}
			}else if(status==3){
				y-=moveLength*1.5f;
				if(y<= 400-moveLength*1.5f){
					status = 4;
				}
			}else if(status==4){
				x-=moveLength;
				if(x<=240){
					status = 5;
				}
			}else if(status ==5){
				y+=moveLength*1.5f;
				if(y>=400){
					y =400;
					if(x != 240){
						x = 240;
					}
					status =0;
					shaketime++;
					if(shaketime>=2){
						shaketime = 0;
						tt.shake = false;
					}
				}
			}
		}else if(!tt.shake){
			x = 240;
			y = 400;
		}
		// Once hp is 0 or less, the music stops and the else branch is skipped, so the timers and
		// distance freeze.
		if(Player.hp<=0){
			
			if(t3.gameAudio.get("mainMusic").isPlaying()){
				t3.gameAudio.stopSound("mainMusic");
			}
			t3.gameAudio.stopSound("zhuaZuanSound");
			t3.gameAudio.stopSound("boss_lp");
		}else{
			// magnet timer
			if(tt.hadCreateCiTie){
				timeOfCiTie++;
				// The magnet flag is cleared after 2000 updates.
				if(timeOfCiTie>=2000){
					timeOfCiTie = 0;
					tt.hadCreateCiTie = false;
				}
			}
			
			// invincibility countdown
			if(tt.timeOfWuDi>0){
				tt.timeOfWuDi--;
			}
			// distance travelled
			if(tt.mode==1){
				if(timeOfSpeedUp>0){
					// Distance grows by 0.1 × bgSpeedUp each update, tripled during speed-up.
					// bgSpeedUp is the value set by the previous update: in mode 2 while boosting
					// that is 0.1 × 3 × 3 = 0.9.
					tt.hightOfTimeMode+=0.1f*tt.bgSpeedUp*3;
				}else{
					tt.hightOfTimeMode+=0.1f*tt.bgSpeedUp;
				}
			}else if(tt.mode==2){
				if(timeOfSpeedUp>0){
					tt.hight+=0.1f*tt.bgSpeedUp*3;
				}else{
					tt.hight+=0.1f*tt.bgSpeedUp;
				}
			}
			
		}
		// A hit is consumed once. In mode 1 it costs 10 energy balls, floored at 0. In mode 2 it
		// is fatal unless wuDi is set or timeOfWuDi is still running.
		if(tt.hitted){
			t3.gameAudio.playSfx("NPC1");
			tt.hitted = false;
			if(tt.mode==1){
				tt.numOfEnergyBall -=10;
				if(tt.numOfEnergyBall<=0){
					tt.numOfEnergyBall=0;
				}
			}
			if(tt.mode==2){
				if(!tt.wuDi&&tt.timeOfWuDi<=0){
					Player.hp=0;
				}
			}
		}
		if(tt.mode==1){
			// Speed scales with energy: 25 balls give 1 + 25 × 0.04 = 2.
			tt.bgSpeedUp = 1+tt.numOfEnergyBall*0.04f;
			// When the clock reaches 0, the game scene is hidden and the best time-mode distance
			// is raised if beaten, then written out.
			if(prop_clock.time<=0){
				t3.sceneMgr.getScene("game").hide(true);
				if(tt.hightestOfTimeMode<=tt.hightOfTimeMode){
					tt.hightestOfTimeMode=tt.hightOfTimeMode;
				}
				Main.data.fastPutFloat("hightestOfTimeMode", tt.hightestOfTimeMode);
			}
		}else if(tt.mode==2){
			if(tt.playerJiaSu){
				// The cast truncates, so 12.7 balls give 12 × 5 = 60 updates of speed-up.
				timeOfSpeedUp = ((int) tt.numOfEnergyBall)*5;
				tt.playerJiaSu = false;
			}
			if(timeOfSpeedUp>0){
				tt.bgSpeedUp = 3f;
				timeOfSpeedUp--;
				// Energy drains 0.2 per update unless the rocket is created with a typeOfHuoJian
				// other than 1.
				if(PlayerHuoJian.huoJianHadCreate){
					if(UI.typeOfHuoJian == 1){
						tt.numOfEnergyBall -= 0.2f;
					}
				}else{
					tt.numOfEnergyBall -= 0.2f;
				}
				
				// wuDi is held true only while boosting; it is the flag the mode-2 hit check
				// reads.
				tt.wuDi = true;
				tt.playRunFast = true;
			}else if(timeOfSpeedUp<=0){
				tt.wuDi = false;
				tt.playRunFast = false;
			}
		}
		
	}

	public boolean OnTouchPressed(int id, float x, float y) {
		// A press only sets tt.touchScreen, and only while the player runs left or right. The
		// press is never consumed.
		if((Player.playerAction==Player.RUNLEFT)||(Player.playerAction==Player.RUNRIGHT))
		tt.touchScreen = true;
		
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
		// paint draws nothing and only logs pass.time.
		log.v(pass.time+"");
	}
	

	@Override
	public void enter() {
		// Each entry restarts the 60 clock used by mode 1, along with the music.
		prop_clock.time = 60;
		t3.gameAudio.playSound("mainMusic");
		t3.gameAudio.playSfx("go");
		hadCreateNewJiLu = false;
	}

	@Override
	public void resume() {
		t3.gameAudio.playSound("mainMusic");
	}

	@Override
	public void exit() {
		t3.gameAudio.stopSound("mainMusic");
		t3.gameAudio.stopSound("boss_lp");
		
		// The run's distance takes the first slot it ties or beats, the lower slots shift down
		// one, and hight5 drops out. For example, 500,400,300,200,100 with 350 becomes
		// 500,400,350,300,200.
		if (tt.hightest <= tt.hight) {
	
			tt.hight5 = tt.hight4;
			tt.hight4 = tt.hight3 ;
			tt.hight3 = tt.hight2;
			tt.hight2 = tt.hightest;
			tt.hightest = tt.hight;

		} else if (tt.hight2 <= tt.hight) {
		
			tt.hight5 = tt.hight4;
			tt.hight4 = tt.hight3 ;
			tt.hight3 = tt.hight2 ;
			tt.hight2 = tt.hight;

		} else if (tt.hight3 <= tt.hight) {
			tt.hight5 = tt.hight4;
			tt.hight4 = tt.hight3 ;
			tt.hight3 = tt.hight;

		} else if (tt.hight4 <= tt.hight) {
			tt.hight5 = tt.hight4;
			tt.hight4 = tt.hight;

		} else if (tt.hight5 <= tt.hight) {
			tt.hight5 = tt.hight;
			
		}
		// Saved here, since the title reloads the ranking from Main.data when it is entered.
		Main.data.putFloat("hight2", tt.hight2);
		Main.data.putFloat("hight3", tt.hight3);
		Main.data.putFloat("hight4", tt.hight4);
		Main.data.putFloat("hight5", tt.hight5);
		Main.data.commit();
	}
	

	@Override
	public void pause() {
		t3.gameAudio.pauseSound("mainMusic");
		
	}


	@Override
	public void action_end(int id) {
		// Only the end of the fade-out moves on. Mode 2 shows gameover, mode 1 shows timeover, and
		// any other mode does nothing.
		if(id == hideAct.getID()){
			if(tt.mode==2)
			t3.sceneMgr.getScene("gameover").show(true);
			else if(tt.mode==1)
			t3.sceneMgr.getScene("timeover").show(false);
		}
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
