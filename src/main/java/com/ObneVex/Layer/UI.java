/*
 * HUD layer. The constructor wires buttons for pause, speed-up, and the magnet, protect, revive
 * and rocket items. Item presses check the count, an active flag and that the player is alive,
 * then spend one item and set flags in tt. A press with no items left calls GameBill.bill. Each
 * update sets the energy bar ratio and clamps energy to 100. Once pass.time reaches 6000, a cloud
 * descends and sets BackGround.bg2True midway.
 */
package com.ObneVex.Layer;

import com.ObneVex.Game.Npc.PlayerHuoJian;
import com.ObneVex.Game.Player;
import com.ObneVex.Game.pass;
import com.t3.t3opengl.MainGame;
import com.t3.t3opengl.t3;
import com.t3.t3window.Button;
import com.t3.t3window.Graphics;
import com.t3.t3window.Layer;
import com.cymevo.template.GameBill;
import com.cymevo.template.tt;

public class UI extends Layer{

	/**
	 * Horizontal scale of the energy bar, where 1 is a full bar.
	 */
	float energyRatio = 1;
	/**
	 * Set to 1 when the rocket comes from full energy and to 2 when it comes from a rocket item.
	 */
	public static int typeOfHuoJian = 0;
	/**
	 * The cloud starts above the screen. At 1 per time unit it reaches 400 after 1600 units.
	 */
	float yOfCloud = -1200;
	float gaidong;
	
	
	public UI(float anchorX, float anchorY, float width, float height,
			float offsetX, float offsetY) {
		super(anchorX, anchorY, width, height, offsetX, offsetY);
		Button b = new Button(430,30,t3.image("pauseBtn")){
			@Override
			public void down(int numberID) {
				t3.sceneMgr.getScene("game").showScene("pause", false);
			}
		};
		addChild(b);
		b = new Button(400,760,t3.image("jiaSuBtn1"),t3.image("jiaSuBtn2")){
			@Override
			public void down(int numberID) {
				// Allowed only while the player is alive and no rocket is active or created. With
				// 100 energy it spawns NPC type 8. Otherwise it only sets tt.playerJiaSu.
				if (Player.hp > 0 && !tt.hadHuoJian && !PlayerHuoJian.huoJianHadCreate) {
					if (tt.numOfEnergyBall >= 100) {
						tt.npcmng.Create(8, 0, 0);
						UI.typeOfHuoJian= 1;
					}else {
						tt.playerJiaSu = true;
					}
				}
			}
		};
		addChild(b);
		
		b = new Button(80,680,t3.image("btnCiTie")){
			@Override
			public void down(int numberID) {
				// Only one magnet can be active at a time, and each press spends one. With none
				// left, the bill is opened instead.
				if (tt.numOfCiTie >= 1 && !tt.hadCreateCiTie && Player.hp > 0) {
					tt.numOfCiTie -=1;
					tt.hadCreateCiTie = true;
				}else if (tt.numOfCiTie <= 0) {
					GameBill.bill("000");
				}
			}
		};
		addChild(b);	
		
		b = new Button(180,680,t3.image("btnProtect")){
			@Override
			public void down(int numberID) {
				// Follows the same spend-one rule as the magnet, guarded by hadProtect.
				if (tt.numOfProtect >0 && !tt.hadProtect && Player.hp > 0) {
					tt.numOfProtect -=1;
					tt.hadProtect = true;
				}else if (tt.numOfProtect <= 0) {
					GameBill.bill("002");
				}
			}
		};
		addChild(b);	
		
		// Pressing does nothing here. Only the revive count is shown.
		b = new Button(280,680,t3.image("btnRevive")){
			@Override
			public void down(int numberID) {
			}
		};
		addChild(b);	
		
		b = new Button(380,680,t3.image("btnHuoJian")){
			@Override
			public void down(int numberID) {
				// Spends a rocket item and spawns NPC type 8 under the same alive and
				// no-active-rocket checks as the speed-up button.
				if (tt.numOfHuoJian >= 1 && !tt.hadHuoJian && Player.hp > 0 &&  !PlayerHuoJian.huoJianHadCreate) {
					tt.numOfHuoJian -=1;
					tt.npcmng.Create(8, 0, 0);
					tt.hadHuoJian = true;
					UI.typeOfHuoJian = 2;
				}else if (tt.numOfHuoJian <= 0) {
					GameBill.bill("001");
				}
			}
		};
		addChild(b);	
		
	}

	@Override
	public void paint(Graphics g) {
		g.drawImagef(t3.image("tiaoCao"), 60, 760, 0f, 0.5f, 1, 1, 0, 0xffffffff);
		g.drawImagef(t3.image("tiaoTou"), 60, 760, 0f, 0.5f, 1, 1, 0, 0xffffffff);
		// The bar is anchored at its left edge, so energyRatio stretches it rightward from x 95.
		g.drawImagef(t3.image("tiao"), 95, 760, 0f, 0.5f, energyRatio, 1, 0, 0xffffffff);
		g.drawImagef(t3.image("baifenhao"), 210, 760, 0f, 0.5f, 1, 1, 0, 0xffffffff);
		g.drawNumber(t3.image("numOfBlueN"), 190, 760, 1f, 0.5f, 1, 1, 0, (int)tt.numOfEnergyBall, 0, 0xffffffff);
		
		g.drawImagef(t3.image("X"), 105, 700, 0.5f, 0.5f, 1, 1, 0, 0xffffffff);
		g.drawNumber(t3.image("numOfBlueN"), 125, 700, 0.5f, 0.5f, 1, 1, 0, tt.numOfCiTie, 0, 0xffffffff);
		g.drawImagef(t3.image("X"), 205, 700, 0.5f, 0.5f, 1, 1, 0, 0xffffffff);
		g.drawNumber(t3.image("numOfBlueN"), 225, 700, 0.5f, 0.5f, 1, 1, 0, tt.numOfProtect, 0, 0xffffffff);
		g.drawImagef(t3.image("X"), 305, 700, 0.5f, 0.5f, 1, 1, 0, 0xffffffff);
		g.drawNumber(t3.image("numOfBlueN"), 325, 700, 0.5f, 0.5f, 1, 1, 0, tt.numOfRevive, 0, 0xffffffff);
		g.drawImagef(t3.image("X"), 405, 700, 0.5f, 0.5f, 1, 1, 0, 0xffffffff);
		g.drawNumber(t3.image("numOfBlueN"), 425, 700, 0.5f, 0.5f, 1, 1, 0, tt.numOfHuoJian, 0, 0xffffffff);
		if (pass.time >= 6000) {
			g.drawImagef(t3.image("cloudddd"), 240,yOfCloud, 0.5f,0.5f, 1f,1f, 0, 0xffffffff);
		}
	}

	@Override
	public void upDate() {
		// The ratio is taken before the clamp below, so this frame uses the unclamped count.
		energyRatio = tt.numOfEnergyBall/100;
		if (tt.numOfEnergyBall > 100) {
			tt.numOfEnergyBall = 100;
		}
		
		// The cloud moves 1 per time unit. At 400 it swaps the background. At 1200 it parks at
		// -8000, so it needs 9200 more units to return to 1200.
		if (pass.time >= 6000) {
			yOfCloud += 1 * MainGame.lastTime();
			if (yOfCloud >= 400 && !BackGround.bg2True) {
				BackGround.bg2True = true;
			}
			if (yOfCloud >= 1200) {
				yOfCloud = -8000;
				
			}
		}
	}

}
