/*
 * Drives a boss enemy that follows a fixed route of waypoints and stops at several of them to play
 * a one-shot fire animation. UpDate advances the red tint, the contact cooldown, both animations
 * and the status steps on each call, and hitCheck lowers hp. The fire animation's playEnd callback
 * clears fire, which lets the waiting steps move on. Once hp is 1 the boss stops moving, spawns
 * effect 7 at random offsets for 100 updates and then sets hp to 0.
 */
package com.ObneVex.Game;

import com.ObneVex.Game.Npc.NpcBase;
import com.t3.t3opengl.FrameAnimation;
import com.t3.t3opengl.FrameSequence;
import com.t3.t3opengl.MainGame;
import com.t3.t3opengl.t3;
import com.t3.t3window.Graphics;
import com.cymevo.template.HitObject;
import com.cymevo.template.tt;

import java.util.Random;

public class boss extends HitObject{
	Random r=new Random();
	public int hp=5;
	float x=240, y=-250;
	/**
	 * Route: 0 descends to y 250, 1 goes right to x 400, 2 goes left to 80, 3 goes down to 550 and
	 * 4 goes right to 240. Steps 5 to 9 then repeat: rise to 250, left to 80, right to 400, down
	 * to 550, and back to 240. Steps that move only while fire is false wait until the fire
	 * animation ends.
	 */
	int status=0;//0方向下,1右,2左,3下,4右……
	int statustime = 0;
	
	/**
	 * Updates left before another player contact can count; it is set to 60 on each counted
	 * contact.
	 */
	int timeOfCanHitZhua;
	
	FrameSequence fs=tt.npcmng.fs_boss;
	FrameSequence fs1=tt.npcmng.fs_bossfire;
	FrameAnimation fa=new FrameAnimation();
	
	boolean fire;
	FrameAnimation fa1;
	float v;
	int color;
	int colortime;
	public boss(){
		super();
		fa.setMode(FrameAnimation.MODE_LOOP);
		fire=false;
		// When the one-shot fire animation finishes, movement resumes, npc 15 is spawned at the
		// boss position, and the looping sound restarts if the player still has hp.
		fa1=new FrameAnimation(){
			@Override
			public void playEnd(String animationName){
				boss.this.fire=false;
				tt.npcmng.Create(15, boss.this.x, boss.this.y);
				if(Player.hp>0){
					t3.gameAudio.playSound("boss_lp");
				}
				t3.gameAudio.playSfx("bossFire");
			}
		};
		fa1.setMode(FrameAnimation.MODE_ONCE);
		fa.playFrameSequence(fs);
		v=10;
		color=-1;
		colortime = 0;
		lengthY = 0;
		lengthX = 0;
		t3.gameAudio.playSound("boss_lp");

	}
	public void Paint(Graphics g){
		// fire picks which animation is drawn; both use the same position, anchor and 0.6 scale.
		if(fire==false){
			fa.paintf(g, x, y, 0.5f, 0.5f, 0.6f, 0.6f, 0, color);
		}else{
			fa1.paintf(g, x, y, 0.5f, 0.5f, 0.6f, 0.6f, 0, color);
		}
	}
	float lengthY,lengthX;
	public void UpDate(){
		// -65536 is the red tint shown after being hit
		if(color==-65536){
			colortime++;
			if(colortime>=5){
				color=-1;
				colortime=0;
			}
		}
		if(timeOfCanHitZhua>0){
			timeOfCanHitZhua--;
		}
		fa.upDate();
		fa1.upDate();
		// Movement runs only while hp is above 1; hp 1 is the dying state handled below.
		if(hp>1){
		if(status==0){
			y+=MainGame.lastTime() * 0.2f;
			if(y>=250){
				status=1;
				fire=true;
				fa1.playFrameSequence(fs1);
			}
		}else if(status==1){
			if(fire==false){
				x+=MainGame.lastTime() * 0.1f;
				if(x>=400){
					status=2;
					fire=true;
					fa1.playFrameSequence(fs1);
					t3.gameAudio.stopSound("boss_lp");
				}
			}
		}else if(status==2){
			if(fire==false){
				x-=MainGame.lastTime() * 0.1f;
				if(x<=80){
					status=3;
					fire=true;
					fa1.playFrameSequence(fs1);
					t3.gameAudio.stopSound("boss_lp");
				}
			}
		}else if(status==3){
			if(fire==false){
				y+=MainGame.lastTime() * 0.1f;
				if(y>=550){
					status=4;
				}
			}
		}else if(status==4){
			x+=MainGame.lastTime() * 0.1f;
			if(x>=240){
				status=5;
				x=240;
			}
		}else if(status==5){
			// Rising moves by v per update, not scaled by time. v starts at 10 and drops by
			// 0.01*lastTime until it is no longer above 2, so the climb slows as it nears 250.
			y-=v;
			if(v>2){
				v-=0.01f * MainGame.lastTime();
			}
			if(y<=250){
				y=250;
				status=6;
				fire=true;
				fa1.playFrameSequence(fs1);
				t3.gameAudio.stopSound("boss_lp");
			}
		}else if(status==6){
			if(fire==false){
				x-=MainGame.lastTime() * 0.1f;
				if(x<=80){
					status=7;
					fire=true;
					fa1.playFrameSequence(fs1);
					t3.gameAudio.stopSound("boss_lp");
				}
			}
		}else if(status==7){
			if(fire==false){
				x+=MainGame.lastTime() * 0.1f;
				if(x>=400){
					status=8;
					fire=true;
					fa1.playFrameSequence(fs1);
					t3.gameAudio.stopSound("boss_lp");
				}
			}
		}else if(status==8){
			if(fire==false){
				y+=MainGame.lastTime() * 0.1f;
				if(y>=550){
					status=9;
				}
			}
		}else if(status==9){
			// Reaching x 240 closes the loop back to step 5 with v reset to 10.
			x-=MainGame.lastTime() * 0.1f;
			if(x<=240){
				status=5;
				x=240;
				v=10;
			}
		}else if(status==10){
			y-=v;
			if(v>2){
				v-=0.01f * MainGame.lastTime();
			}
			if(y<=250){
				y=250;
				status=1;
				fire=true;
				fa1.playFrameSequence(fs1);
				t3.gameAudio.stopSound("boss_lp");
			}
		}

		}else if(hp<=1){
			if(t3.gameAudio.get("boss_lp").isLooping()){
				t3.gameAudio.stopSound("boss_lp");
			}

			// Every 10th dying update spawns effect 7, and at 100 hp becomes 0, so 10 effects
			// appear in all.
			statustime++;
			if(statustime%10==0){
				// abs of the remainder gives 0..165 and 0..243, so the offsets span -83..82 and
				// -122..121 around the boss.
				lengthX=Math.abs(r.nextInt()%166)-83;
				lengthY=Math.abs(r.nextInt()%244)-122;

				tt.effectmng.create(7, x-lengthX, y+30+lengthY);
			}
			if(statustime>=100){
				hp=0;
			}

		}
	}

	@Override
	public boolean hitCheck(HitObject obj) {
		// Hits count only while the boss is still moving and the player has hp left; the method
		// always returns false.
		if(hp > 1 && Player.hp > 0 ){
			if(obj.type==tt.HuoJian){
				if(isHitHuoJian((NpcBase) obj)){
					// A HuoJian overlap sets the dying state at once, whatever hp remains.
					hp=1;
				}
			}
			if(obj.type==tt.PLAYER){
				if(timeOfCanHitZhua<=0){
					// A counted contact costs the boss 1 hp with or without protection. With hp 5,
					// four contacts at least 60 updates apart bring it to 1 and start the dying
					// sequence.
					if(isHitPlayer((Player) obj)){
						color = -65536;
						if(!tt.hadProtect){
							hp-=1;
							tt.hitted=true;
							tt.effectmng.create(4, x, y);
							timeOfCanHitZhua=60;
							t3.gameAudio.playSfx("zhuaBeHitted");
						}
						else{
							// Protection is cleared only while the player is running left or right
							// and timeOfWuDi has run out.
							if(Player.playerAction == Player.RUNLEFT || Player.playerAction == Player.RUNRIGHT)
							{
								if(tt.timeOfWuDi<=0){
									tt.hadProtect=false;
									t3.gameAudio.playSfx("grav_change_2");
								}
							}
							hp-=1;
							timeOfCanHitZhua=60;
							t3.gameAudio.playSfx("zhuaBeHitted");
						}
					}
				}
			}
		}

	
		return false;
	}

	@Override
	public void onHit(int t) {
		
	}
	public boolean isHitHuoJian(NpcBase r){
		// Box test on centres: closer than 118.5 in x and 161.4 in y.
		if(Math.abs(x-r.x)<118.5f&&Math.abs(y-r.y)<161.4f){
			return true;
		} else{
			return false;
		}
	}
	public boolean isHitPlayer(Player p){
		// Vertical overlap is tested against the fixed y 550, so contact is possible only once the
		// boss is below y 397.6.
		if(Math.abs(x-p.x)<122.0f&&Math.abs(y-550)<152.4f){
			return true;
		}else{
			return false;
		}
	}
}
