/*
 * Holds the game's shared state as public static fields: references to the background, player,
 * boss, UI and the NPC, prop and effect managers, plus counters, flags and speeds. It has no
 * methods, so any class that imports it reads and writes these fields directly. Nothing here
 * resets them, and static values stay for the life of the process.
 */
package com.cymevo.template;

import com.ObneVex.Game.Npc.NpcManager;
import com.ObneVex.Game.Player;
import com.ObneVex.Game.Zhuazi;
import com.ObneVex.Game.backGround.bkgmng;
import com.ObneVex.Game.boss;
import com.ObneVex.Game.effect.effectManager;
import com.ObneVex.Game.pass;
import com.ObneVex.Game.prop.PropManager;
import com.ObneVex.Layer.UI;

public class tt {
	public static bkgmng	bg;
	public static Player	player;
	public static pass		ps;
	public static boss		bss;
	public static Zhuazi	zhuazi;
	public static UI ui;
	public static NpcManager npcmng;
	public static PropManager propmng;
	public static effectManager effectmng;
	/**
	 * All five floats start at 0 and keep whatever value any class last wrote.
	 */
	public static float hightest = 0,hight2 = 0,hight3 = 0,hight4 = 0,hight5 = 0;
	public static boolean hadBuyXiaoJi = false,hadBuyXiSi = false;	 
	/**
	 * Each of the four counts starts at 2.
	 */
	public static int  numOfProtect = 2,numOfCiTie = 2,numOfRevive = 2,numOfHuoJian = 2;	//道具最初个数
	public static int playerType = 1;	
	public static boolean hadCreateCiTie = true,hadCreateHuoJian = false,hadHuoJian = false; 
	public static int a = 0;
	public static boolean goushu = false;
	public static int num = 0;
	public static int counter = 0;
	public static boolean gameOver = false;
	public static boolean playRunFast = false;
	public static int phase = 1;
	/**
	 * `bgSpeedUp` (1) is about 3.3 times `bgSpeedNormal` (0.3).
	 */
	public static float bgSpeedUp = 1,bgSpeedNormal = 0.3f;
	public static boolean newJiLu = false;
	public static boolean touchScreen = false;	
	
	public static boolean hitted = false;
	public static boolean huoJian = false;
	public static int timeOfMode1 = 0;
	public static int sound = 0;
	public static float hight = 0;
	public static float hightOfTimeMode = 0;
	public static float hightestOfTimeMode = 0;
	public static boolean wuDi = false;
	public static int timeOfWuDi = 0;
	public static boolean hadProtect = false;
	/**
	 * `PLAYER` (100) and `HuoJian` (101) differ but are not `final`, so any class can reassign
	 * them.
	 */
	public static int PLAYER = 100;
	public static int HuoJian = 101;
	public static float numOfEnergyBall = 0;
	public static int mode = 0;
	public static boolean playerJiaSu = false;
	public static boolean jiaShi = false;
	public static boolean shake = false;
}
