/*
 * Owns a fixed-size array of NPC slots and the animation frame sequences those NPCs share. The
 * constructor loads each sequence once, and the NPC types shown here read them back through
 * tt.npcmng, so that reference must point at a built manager before Create runs for them. Each
 * frame, UpDate advances every live NPC, lets it collide with all live NPCs, and frees slots whose
 * NPC has no hit points left or has fallen past y 900. Paint then draws the survivors.
 */
package com.ObneVex.Game.Npc;

import com.t3.t3opengl.FrameSequence;
import com.t3.t3opengl.Image;
import com.t3.t3opengl.t3;
import com.t3.t3window.Graphics;
import com.cymevo.template.HitObject;

public class NpcManager {

	/**
	 * Null entries are free slots: Create fills the first null one, and UpDate writes null back
	 * when an NPC dies or leaves the screen.
	 */
	public NpcBase[] npc;// npc数组
	/**
	 * Capacity given to the constructor; it sizes npc, while the loops bound themselves by
	 * npc.length.
	 */
	public int length;// length:创建npc的数量

	public FrameSequence fs_blueBear;

	Image[] naoZhong;
	public FrameSequence fs_naoZhong;
	public FrameSequence fs_monster1;
	public FrameSequence fs_monster2;
	public FrameSequence fs_energyBall;
	public FrameSequence fs_boll1;
	public FrameSequence fs_boll2;
	public FrameSequence fs_heiGuai;
	public FrameSequence fs_PlayerHuoJian;
	public FrameSequence fs_PlayerHuoJian2;
	public FrameSequence fs_PlayerHuoJian3;

	Image[] zhua;
	public FrameSequence fs_zhua;

	Image[] effect_huoJian;
	public FrameSequence fs_huoJianEffect;
	Image[] hudun;
	public FrameSequence fs_hudun;

	Image[] zhuaBaoZha;
	public FrameSequence fs_zhuaBaoZha;

	Image[] zhuaZha;
	public FrameSequence fs_zhuaZha;

	Image[] boss;
	public FrameSequence fs_boss;
	Image[] boss_fire;
	public FrameSequence fs_bossfire;

	/**
	 * Adds frames in index order; imageset frames are looked up by the names "0", "1" and so on,
	 * and the other sequences use the images loaded one by one into the arrays. The last addFrame
	 * argument is set per sequence, from 50 for zhuaZha up to 600 for blueBear.
	 */
	public NpcManager(int l) {

		length = l;
		npc = new NpcBase[length];
		fs_blueBear = new FrameSequence("monster3", 70, 70);
		for (int i = 0; i < 2; i++) {
			fs_blueBear
					.addFrame(t3.imgMgr.getImageset("monster3")
							.getImage("" + i), 0, 0, 600);
		}
		fs_monster1 = new FrameSequence("monster1", 100, 100);
		for (int i = 0; i < 4; i++) {
			fs_monster1.addFrame(t3.imgMgr.getImageset("monster1")
					.getImage("" + i), 0, 0, 100);
		}

		fs_monster2 = new FrameSequence("monster2", 110, 110);
		for (int i = 0; i < 4; i++) {
			fs_monster2.addFrame(t3.imgMgr.getImageset("monster2")
					.getImage("" + i), 0, 0, 100);
		}

		fs_energyBall = new FrameSequence("energyBall", 80, 80);
		for (int i = 0; i < 4; i++) {
			fs_energyBall.addFrame(t3.imgMgr
					.getImageset("energyBall").getImage("" + i), 0, 0, 100);
		}

		fs_boll1 = new FrameSequence("boll1", 80, 80);
		for (int i = 0; i < 4; i++) {
			fs_boll1.addFrame(t3.imgMgr.getImageset("boll1")
					.getImage("" + i), 0, 0, 100);
		}

		fs_boll2 = new FrameSequence("boll2", 80, 80);
		for (int i = 0; i < 4; i++) {
			fs_boll2.addFrame(t3.imgMgr.getImageset("boll2")
					.getImage("" + i), 0, 0, 100);
		}
		fs_heiGuai = new FrameSequence("heiGuai", 72, 53);
		for (int i = 0; i < 3; i++) {
			fs_heiGuai.addFrame(t3.imgMgr.getImageset("heiGuai")
					.getImage("" + i), 0, 0, 200);
		}

		naoZhong = new Image[] { t3.image("t1"),
				t3.image("t2"), t3.image("t3"),
				t3.image("t4"), t3.image("t5"),
				t3.image("t6"), t3.image("t7"),
				t3.image("t8") };
		fs_naoZhong = new FrameSequence("naozhong", 63, 78);
		for (int i = 0; i < 8; i++) {
			fs_naoZhong.addFrame(naoZhong[i], 0, 0, 200);
		}

		// 火箭一
		fs_PlayerHuoJian = new FrameSequence("huoJian", 63, 78);
		for (int i = 0; i < 2; i++) {
			fs_PlayerHuoJian.addFrame(t3.imgMgr
					.getImageset("huoJian").getImage("" + i), 0, 0, 100);
		}
		// 火箭二
		fs_PlayerHuoJian2 = new FrameSequence("huoJian2", 63, 78);
		for (int i = 0; i < 2; i++) {
			fs_PlayerHuoJian2.addFrame(t3.imgMgr
					.getImageset("huoJian2").getImage("" + i), 0, 0, 100);
		}
		// 火箭三
		fs_PlayerHuoJian3 = new FrameSequence("huoJian3", 63, 78);
		for (int i = 0; i < 2; i++) {
			fs_PlayerHuoJian3.addFrame(t3.imgMgr
					.getImageset("huoJian3").getImage("" + i), 0, 0, 100);
		}

		// 爪子的效果
		zhua = new Image[] { t3.image("zhua1"),
				t3.image("zhua2"), t3.image("zhua3") };
		fs_zhua = new FrameSequence("huo", 509, 439);
		for (int i = 0; i < 2; i++) {
			fs_zhua.addFrame(zhua[i], 0.0f, 0.0f, 100);
		}
		effect_huoJian = new Image[] { t3.image("effect_huoJian1"),
				t3.image("effect_huoJian2"),
				t3.image("effect_huoJian3"),
				t3.image("effect_huoJian4") };
		// 火箭效果
		fs_huoJianEffect = new FrameSequence("effect_huoJian", 227, 567);
		for (int i = 0; i < 4; i++) {
			fs_huoJianEffect.addFrame(effect_huoJian[i], 0.0f, 0.0f, 100);
		}

		hudun = new Image[] { t3.image("hudun1"),
				t3.image("hudun2"), t3.image("hudun3"),
				t3.image("hudun4") };
		// 保护罩
		fs_hudun = new FrameSequence("hudun", 148, 148);
		for (int i = 0; i < 4; i++) {
			fs_hudun.addFrame(hudun[i], 0.0f, 0.0f, 300);
		}

		zhuaBaoZha = new Image[] { t3.image("zhuaBomb1"),
				t3.image("zhuaBomb2"),
				t3.image("zhuaBomb3"),
				t3.image("zhuaBomb4"),
				t3.image("zhuaBomb5"),
				t3.image("zhuaBomb6") };
		// 抓子爆炸
		fs_zhuaBaoZha = new FrameSequence("zhuaBaoZha", 128, 128);
		for (int i = 0; i < 6; i++) {
			fs_zhuaBaoZha.addFrame(zhuaBaoZha[i], 0.0f, 0.0f, 100);
		}

		zhuaZha = new Image[] { t3.image("zhuaZha1"),
				t3.image("zhuaZha2"),
				t3.image("zhuaZha3"),
				t3.image("zhuaZha4"),
				t3.image("zhuaZha5") };
		fs_zhuaZha = new FrameSequence("zhuaZha", 120, 160);
		for (int i = 0; i < 5; i++) {
			fs_zhuaZha.addFrame(zhuaZha[i], 0.0f, 0.0f, 50);
		}

		boss = new Image[] { t3.image("bossJump_1"),
				t3.image("bossJump_2"),
				t3.image("bossJump_3") };
		fs_boss = new FrameSequence("boss", 278, 408);
		for (int i = 0; i < 3; i++) {
			fs_boss.addFrame(boss[i], 0.0f, 0.0f, 100);
		}
		boss_fire = new Image[] { t3.image("boss_fire_1"),
				t3.image("boss_fire_2"),
				t3.image("boss_fire_3") };
		fs_bossfire = new FrameSequence("boss_fire", 290, 408);
		for (int i = 0; i < 3; i++) {
			fs_bossfire.addFrame(boss_fire[i], 0.0f, 0.0f, 300);
		}

	}

	/**
	 * Places one new NPC of the given type in the first free slot. Only type 5 (coin) and type 15
	 * (boss bullet) use x and y; the other constructors pick their own position. If every slot is
	 * full nothing is created, and a type with no case, such as 14, leaves the slot empty.
	 */
	public void Create(int type, float x, float y) {
		for (int i = 0; i < npc.length; i++) {
			if (npc[i] == null) {
				switch (type) {
				case 1:// blueBear
					npc[i] = new Npc_blueBear();
					break;
				case 2: // monster1
					npc[i] = new Npc_monster1();
					break;
				case 3: // monster2
					npc[i] = new Npc_monster2();
					break;
				case 4: // 黑怪
					npc[i] = new Npc_heiGuai();
					break;
				case 5:// 金币
					npc[i] = new Npc_coin(x, y);
					break;
				case 6:// 闹钟
					npc[i] = new Npc_clock();
					break;
				case 7:// 磁铁
					npc[i] = new npc_ci();
					break;
				case 8:// PlayerHuoJian
					npc[i] = new PlayerHuoJian();
					break;
				case 9:// 隔断
					npc[i] = new Npc_geDuan();
					break;
				case 10:// 隔断磁
					npc[i] = new Npc_geDuanCi();
					break;
				case 11:// 横挡
					npc[i] = new Npc_hengDang();
					break;
				case 12:// 护盾
					npc[i] = new hudun();
					break;
				case 13:// 爪子
					npc[i] = new Npc_zhua();
					break;
				case 15:// boss的子弹
					npc[i] = new boss_bullet(x, y);
					break;
				}
				// Leaves the loop after the first free slot whether or not a case matched, so one
				// call creates at most one NPC.
				break;
			}

		}
	}

	/**
	 * Slots are drawn from index 0 upward.
	 */
	public void Paint(Graphics g) {

		for (int i = 0; i < npc.length; i++) {
			if (npc[i] != null) {
				npc[i].Paint(g);
			}
		}
	}

	public void UpDate() {

		for (int i = 0; i < npc.length; i++) {
			if (npc[i] != null) {

				npc[i].UpDate();
				// Offers this NPC as the hit object to every live NPC, itself included; NPCs whose
				// hitCheck tests hit.type against tt.HuoJian react to rocket-type NPCs through
				// this call.
				hitCheck(npc[i]);
				// Removal comes after the update and hit check, so hp set to 0 by either in this
				// pass frees the slot at once. An NPC knocked to 0 hp by another slot's check is
				// freed when the loop next reaches its own slot, which is later this frame or
				// early next frame.
				if (npc[i].hp <= 0) {
					npc[i] = null;
				}
				// 超出此y坐标的npc被移除
				else if (npc[i].y >= 900) {
					npc[i] = null;
				}
			}

		}
	}

	/**
	 * Hands one hit object to every live NPC; the boolean results are ignored, so any reaction
	 * happens inside each NPC's own hitCheck.
	 */
	public void hitCheck(HitObject hit) {
		for (int i = 0; i < npc.length; i++) {
			if (npc[i] != null) {
				npc[i].hitCheck(hit);
			}
		}
	}

}
