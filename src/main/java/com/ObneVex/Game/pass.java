/*
 * Schedules spawns for game mode 2 from an update counter. Each upDate call in that mode
 * increments time and, on multiples of fixed or phase-dependent periods, asks tt.npcmng to create
 * npcs of numbered types. The counter also picks a phase that sets tt.phase, the background speed
 * factor and the period of type 5 formations, and the phase chooses the regular npc mix. Boss and
 * Zhuazi instances are stored in tt.bss and tt.zhuazi. The regular npc mix is spawned only while
 * tt.bss is null.
 */
package com.ObneVex.Game;

import com.cymevo.template.tt;

import java.util.Random;

public class pass {
	/**
	 * Static counter, so every instance reads the same value and each new pass restarts the
	 * schedule from 0.
	 */
	public static int time=0;
	public int typeOfNpc=0;
	int typeCoinZL=0;
	/**
	 * Period, in updates, between type 5 formations; the phase table overwrites it on each update.
	 */
	int pinLvOfCoinZL=120;
	int JustFor_npc_ci;
	Random r=new Random();
	
	public pass(){
		time=0;
	}
	
	public void upDate(){
		// Outside mode 2 nothing advances and time stays where it is.
		if(tt.mode==2){
			time++;
			
			// An npc of type 9 every 40 updates.
			if(time%40==0){
				tt.npcmng.Create(9, 0, 0);
			}
			if(time%300==0){
				tt.npcmng.Create(10, 0, 0);
			}
			
			
			// This check runs before the phase table, so it uses the period set on the previous
			// update.
			if(time%pinLvOfCoinZL==0){
				// Picks 0..10. Values 8, 9 and 10 all give the same horizontal row, so that
				// formation comes up 3 times in 11 and each other formation once in 11.
				typeCoinZL=Math.abs(r.nextInt()%11);
			    if(typeCoinZL==0){
			    	// Formations start above the top edge at negative y, with rows 60 apart.
			    	tt.npcmng.Create(5, 70, -60);
					tt.npcmng.Create(5, 70, -120);
					tt.npcmng.Create(5, 70, -180);
					tt.npcmng.Create(5, 70, -240);
				}else if(typeCoinZL==1){
					tt.npcmng.Create(5, 120, -60);
					tt.npcmng.Create(5, 180, -120);
					tt.npcmng.Create(5, 240, -180);
					tt.npcmng.Create(5, 300, -240);
					tt.npcmng.Create(5, 360, -300);
				}else if(typeCoinZL==2){
					tt.npcmng.Create(5, 410, -60);
					tt.npcmng.Create(5, 410, -120);
					tt.npcmng.Create(5, 410, -180);
					tt.npcmng.Create(5, 410, -240);
				}else if(typeCoinZL==3){
					tt.npcmng.Create(5, 360, -60);
					tt.npcmng.Create(5, 300, -120);
					tt.npcmng.Create(5, 240, -180);
					tt.npcmng.Create(5, 180, -240);
					tt.npcmng.Create(5, 120, -300);
				}else if(typeCoinZL==4){
					
					tt.npcmng.Create(5, 240, -60);

					tt.npcmng.Create(5, 300, -120);
					tt.npcmng.Create(5, 180, -120);

					tt.npcmng.Create(5, 360, -180);
					tt.npcmng.Create(5, 120, -180);

					tt.npcmng.Create(5, 180, -240);
					tt.npcmng.Create(5, 300, -240);

					tt.npcmng.Create(5, 240, -300);
				}else if(typeCoinZL==5){
					
					tt.npcmng.Create(5, 120, -60);
					tt.npcmng.Create(5, 360, -60);
					
					
					tt.npcmng.Create(5, 180, -120);
					tt.npcmng.Create(5, 300, -120);
					
					
					tt.npcmng.Create(5, 240, -180);
					
					
					tt.npcmng.Create(5, 300, -240);
					tt.npcmng.Create(5, 180, -240);
					
					
					tt.npcmng.Create(5, 360, -300);
					tt.npcmng.Create(5, 120, -300);

				}else if(typeCoinZL==6){
					
					tt.npcmng.Create(5, 70, -60);
					tt.npcmng.Create(5, 70, -120);
					tt.npcmng.Create(5, 70, -180);
					tt.npcmng.Create(5, 70, -240);
					tt.npcmng.Create(5, 70, -300);
					tt.npcmng.Create(5, 70, -360);
					tt.npcmng.Create(5, 70, -420);
					tt.npcmng.Create(5, 70, -480);
				}else if(typeCoinZL==7){
					
					tt.npcmng.Create(5, 410, -60);
					tt.npcmng.Create(5, 410, -120);
					tt.npcmng.Create(5, 410, -180);
					tt.npcmng.Create(5, 410, -240);
					tt.npcmng.Create(5, 410, -300);
					tt.npcmng.Create(5, 410, -360);
					tt.npcmng.Create(5, 410, -420);
					tt.npcmng.Create(5, 410, -480);
				}else if(typeCoinZL==8||typeCoinZL==9||typeCoinZL==10){
					
					tt.npcmng.Create(5, 100, -60);
					tt.npcmng.Create(5, 170, -60);
					tt.npcmng.Create(5, 240, -60);
					tt.npcmng.Create(5, 310, -60);
					tt.npcmng.Create(5, 380, -60);
				}
			}
		
			
			
			// The bounds are exclusive. At exactly 1500, 2400, 3400, 4500, 5700, 7000, 8400 or
			// 9900 no branch runs, and the previous values stay for that update. Past 9900 the
			// phase 9 values remain. For example, time 700 is phase 1 and time 701 is phase 2.
			if(time<=700){
				tt.phase=1;tt.bgSpeedUp=1;pinLvOfCoinZL=150;
			}else if(time>700&&time<1500){
				tt.phase=2;tt.bgSpeedUp=1.1f;pinLvOfCoinZL=145;
			}else if(time>1500&&time<2400){
				tt.phase=3;tt.bgSpeedUp=1.2f;pinLvOfCoinZL=135;
			}else if(time>2400&&time<3400){
				tt.phase=4;tt.bgSpeedUp=1.3f;pinLvOfCoinZL=120;
			}else if(time>3400&&time<4500){
				tt.phase=5;tt.bgSpeedUp=1.4f;pinLvOfCoinZL=100;
			}else if(time>4500&&time<5700){
				tt.phase=6;tt.bgSpeedUp=1.5f;pinLvOfCoinZL=85;
			}else if(time>5700&&time<7000){
				tt.phase=7;tt.bgSpeedUp=1.6f;pinLvOfCoinZL=80;
			}else if(time>7000&&time<8400){
				tt.phase=8;tt.bgSpeedUp=1.7f;pinLvOfCoinZL=75;
			}else if(time>8400&&time<9900){
				tt.phase=9;tt.bgSpeedUp=1.8f;pinLvOfCoinZL=70;
			}
			
			if(time%1000==0){
				tt.npcmng.Create(12, 0, 0);
			}
			
			// A boss is created only when neither a boss nor a Zhuazi exists. At time 5000 the
			// phase is 6. At 15000 the boss is created before the Zhuazi check below, so that
			// update creates no Zhuazi.
			if(time%5000==0&&tt.phase>=5){
				if(tt.bss==null&&tt.zhuazi==null){
				tt.bss=new boss();
				}
			}
			
			if(tt.bss==null){
				
				// A Zhuazi comes at every 3000th update from phase 4 on, for example at 3000, 6000
				// and 9000, if none exists.
				if(tt.phase>=4f&&time%3000==0){
					if(tt.zhuazi==null){
					tt.zhuazi=new Zhuazi();
					}
				}
			
			// Phases 1 to 3 spawn a type 1..3 npc at periods of 130, 115 and 110, and a type 2
			// always comes with a type 11.
			switch(tt.phase){
			case 1:
				if(time%130==0){
					typeOfNpc=Math.abs(r.nextInt()%3)+1;
					tt.npcmng.Create(typeOfNpc, 0, 0);
					if(typeOfNpc==2){
						tt.npcmng.Create(11, 0, 0);
					}
				}
				break;
			case 2:
				if(time%115==0){
					typeOfNpc=Math.abs(r.nextInt()%3)+1;
					tt.npcmng.Create(typeOfNpc, 0, 0);
					if(typeOfNpc==2){
						tt.npcmng.Create(11, 0, 0);
					}
				}
				break;
			case 3:
				if(time%110==0){
					typeOfNpc=Math.abs(r.nextInt()%3)+1;
					tt.npcmng.Create(typeOfNpc, 0, 0);
					if(typeOfNpc==2){
						tt.npcmng.Create(11, 0, 0);
					}
				}
				break;
			case 4:
				if(time%100==0){
					// From phase 4 a roll may give type 7 instead: 1 in 5 here, and 1 in 6 in
					// phases 5 to 9, where the ordinary pick widens to 1..4.
					JustFor_npc_ci=Math.abs(r.nextInt()%5)+1;
					if(JustFor_npc_ci==1){
						tt.npcmng.Create(7, 0, 0);
					}else{
						typeOfNpc=Math.abs(r.nextInt()%3)+1;
						tt.npcmng.Create(typeOfNpc, 0, 0);
						if(typeOfNpc==2){
							tt.npcmng.Create(11, 0, 0);
						}
					}
				}
				break;
			case 5:
				if(time%90==0){
					JustFor_npc_ci=Math.abs(r.nextInt()%6)+1;
					if(JustFor_npc_ci==1){
						tt.npcmng.Create(7, 0, 0);
					}else{
						typeOfNpc=Math.abs(r.nextInt()%4)+1;
						tt.npcmng.Create(typeOfNpc, 0, 0);
						if(typeOfNpc==2){
							tt.npcmng.Create(11, 0, 0);
						}
					}
				}
				break;
			case 6:
				if(time%85==0){
					JustFor_npc_ci=Math.abs(r.nextInt()%6)+1;
					if(JustFor_npc_ci==1){
						tt.npcmng.Create(7, 0, 0);
					}else{
						typeOfNpc=Math.abs(r.nextInt()%4)+1;
						tt.npcmng.Create(typeOfNpc, 0, 0);
						if(typeOfNpc==2){
							tt.npcmng.Create(11, 0, 0);
						}
					}
				}
				break;
			case 7:
				if(time%80==0){
					JustFor_npc_ci=Math.abs(r.nextInt()%6)+1;
					if(JustFor_npc_ci==1){
							tt.npcmng.Create(7, 0, 0);
					}else{
						typeOfNpc=Math.abs(r.nextInt()%4)+1;
						tt.npcmng.Create(typeOfNpc, 0, 0);
						if(typeOfNpc==2){
							tt.npcmng.Create(11, 0, 0);
						}
					}
				}
				break;
			case 8:
				if(time%75==0){
					JustFor_npc_ci=Math.abs(r.nextInt()%6)+1;
					if(JustFor_npc_ci==1){
						tt.npcmng.Create(7, 0, 0);
					}else{
						typeOfNpc=Math.abs(r.nextInt()%4)+1;
						tt.npcmng.Create(typeOfNpc, 0, 0);
						if(typeOfNpc==2){
							tt.npcmng.Create(11, 0, 0);
						}
					}
				}
				
				// Phase 8 adds a type 12 every 350 updates on top of the one spawned every 1000.
				if(time%350==0){
					tt.npcmng.Create(12, 0, 0);
				}
				break;
			case 9:
				if(time%70==0){
					JustFor_npc_ci=Math.abs(r.nextInt()%6)+1;
					if(JustFor_npc_ci==1){
						tt.npcmng.Create(7, 0, 0);
					}else{
						typeOfNpc=Math.abs(r.nextInt()%4)+1;
						tt.npcmng.Create(typeOfNpc, 0, 0);
						if(typeOfNpc==2){
							tt.npcmng.Create(11, 0, 0);
						}
					}
				}
				break;
			}
			}
			
			
			
			
			
			
		}
	}
	
	

}
