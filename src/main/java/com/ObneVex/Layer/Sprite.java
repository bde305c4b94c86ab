/*
 * Main gameplay layer. Its constructor creates the shared managers in tt: NPCs with 30 slots, the
 * player, pass, props with 3000 slots and effects with 50. Each update picks a colour for the
 * time-mode number from tt.bgSpeedUp, then advances the managers. Optional tt.zhuazi and tt.bss
 * are updated only while present and are dropped once their hp reaches zero. Paint draws in a
 * fixed order, so later items appear on top.
 */
package com.ObneVex.Layer;

import com.ObneVex.Game.Npc.NpcManager;
import com.ObneVex.Game.Player;
import com.ObneVex.Game.effect.effectManager;
import com.ObneVex.Game.pass;
import com.ObneVex.Game.prop.PropManager;
import com.t3.t3opengl.t3;
import com.t3.t3window.Graphics;
import com.t3.t3window.Layer;
import com.cymevo.template.tt;

public class Sprite extends Layer{

	/**
	 * Tint for the number shown in mode 1. It starts at -1 until the first update sets a band
	 * colour.
	 */
	int colorOfHightNum;
	
	public Sprite(float anchorX, float anchorY, float width, float height,
			float offsetX, float offsetY) {
		super(anchorX, anchorY, width, height, offsetX, offsetY);
		tt.npcmng = new NpcManager(30);
		tt.player = new Player();
		tt.ps = new pass();
		// Capacity is large because every spark and energy ball takes a slot until it dies.
		tt.propmng = new PropManager(3000);
		colorOfHightNum = -1;
		tt.effectmng = new effectManager(50);
	}
	


	@Override
	public void paint(Graphics g) {
		// Draw order sets layering: NPCs, player, props, zhuazi, bss, effects, then the number.
		tt.npcmng.Paint(g);
		tt.player.paint(g);
		tt.propmng.Paint(g);
		if (tt.zhuazi != null) {
			tt.zhuazi.Paint(g);	
		}
		if (tt.bss != null) {
			tt.bss.Paint(g);
		}
		tt.effectmng.paint(g);
		// Mode 2 shows tt.hight at double scale. Mode 1 shows tt.hightOfTimeMode, scaled and
		// tinted by the current speed-up.
		if(tt.mode == 2){
			g.drawNumber(t3.image("numberN"), 240,100, 0.5f,0.5f, 2, 2, 0, (int)tt.hight, 0, -1);
		}else if (tt.mode == 1) {
			g.drawNumber(t3.image("number_timeN"), 240,250, 0.5f,0.5f, tt.bgSpeedUp, tt.bgSpeedUp, 0, (int)tt.hightOfTimeMode, 0, colorOfHightNum);
		}
	}

	@Override
	public void upDate() {
		// Bands are checked top-down and the first match wins. For example, bgSpeedUp 1.5 falls in
		// 1.4..1.6 and gives 0xffff0000.
		if(tt.bgSpeedUp <= 1.1f){
			colorOfHightNum = 0xffFFFFFF;
		}else if (tt.bgSpeedUp > 1.1 && tt.bgSpeedUp < 1.2f) {
			colorOfHightNum = 0xff00FF00;
		}else if (tt.bgSpeedUp >= 1.2f && tt.bgSpeedUp < 1.4f) {
			colorOfHightNum = 0xffCCCC00;
		}else if (tt.bgSpeedUp >= 1.4f && tt.bgSpeedUp < 1.6f) {
			colorOfHightNum = 0xffff0000;
		}else if (tt.bgSpeedUp >= 1.6f && tt.bgSpeedUp < 1.8f) {
			colorOfHightNum = 0xff000099;
		}else if (tt.bgSpeedUp >= 1.8f && tt.bgSpeedUp < 2.0f) {
			colorOfHightNum = 0xff00FF66;
		}else if (tt.bgSpeedUp >= 2.0f && tt.bgSpeedUp < 2.2f) {
			colorOfHightNum = 0xff000000;
		}else if (tt.bgSpeedUp >= 2.0f && tt.bgSpeedUp < 2.2f) {
			colorOfHightNum = 0xff00FFFF;
		}else if (tt.bgSpeedUp >= 2.2f && tt.bgSpeedUp < 2.4f) {
			colorOfHightNum = 0xffFF9966;
		}else if (tt.bgSpeedUp >= 2.4f && tt.bgSpeedUp < 2.6f) {
			colorOfHightNum = 0xff66FFFF;
		}else if (tt.bgSpeedUp >= 2.6f && tt.bgSpeedUp < 2.8f) {
			colorOfHightNum = 0xFFFF0033;
		}else if (tt.bgSpeedUp >= 2.8f && tt.bgSpeedUp < 3.0f) {
			colorOfHightNum = 0xFFCCFF00;
		}else if (tt.bgSpeedUp >= 3.0f) {
			colorOfHightNum = 0xFF000033;
		}
		
		
		// The managers update before zhuazi and bss, and in this order each frame.
		tt.npcmng.UpDate();
		tt.player.upDate();
		tt.ps.upDate();
		tt.propmng.UpDate();
		tt.effectmng.upDate();
		// Clearing the reference stops both update and paint on later frames.
		if (tt.zhuazi!= null) {
			tt.zhuazi.UpDate();
			if (tt.zhuazi.hp <= 0) {
				tt.zhuazi = null;
			}
		}
		
		if (tt.bss != null) {
			tt.bss.UpDate();
			if (tt.bss.hp <= 0) {
				tt.bss = null;
			}
		}
	}

}
