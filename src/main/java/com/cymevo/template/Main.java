package com.cymevo.template;

import com.ObneVex.Scene.Game;
import com.ObneVex.Scene.Help;
import com.ObneVex.Scene.Pause;
import com.ObneVex.Scene.Revive;
import com.ObneVex.Scene.Shop;
import com.ObneVex.Scene.Title;
import com.ObneVex.Scene.bangDan;
import com.ObneVex.Scene.gameOver;
import com.ObneVex.Scene.timeOver;
import com.t3.Store.SimpleStore;
import com.t3.Xml.ImageXmlParser;
import com.t3.t3opengl.MainGame;
import com.t3.t3opengl.t3;

/**
 * The game's activity: a 480x800 portrait screen, the saved data (the store named "date"), and
 * the loading steps Loading runs one per frame.
 */
public class Main extends MainGame {
	public static SimpleStore data;

	@Override
	public void init() {
		// Before anything touches t3: the scene manager and every scene size themselves from this.
		setSize(480, 800);
	}

	@Override
	public void main() {
		// Main.data is null until main runs, so GameBill and every save depend on this line.
		data = SimpleStore.get("date");
		t3.gameAudio.initialize("");
		// The claw's and the boss's loops are stopped only while they loop.
		t3.gameAudio.get("zhuaZuanSound").setLooping(true);
		t3.gameAudio.get("boss_lp").setLooping(true);
	}

	/**
	 * Step 0 loads the plain images and number fonts, step 1 the imagesets, steps 2-10 register
	 * the scenes (game first: the title uses what it builds), step 11 shows the title.
	 */
	public static void onLoading(int step) {
		// Each call does exactly one step. Any step outside 0-11 does nothing.
		switch (step) {
		case 0:
			t3.imgMgr.loadImageForDir("image");
			break;
		case 1:
			ImageXmlParser.get().read("imageset.xml");
			break;
		case 2:
			t3.sceneMgr.addScene(new Game("game"), true);
			break;
		case 3:
			t3.sceneMgr.addScene(new Title("title"), true);
			break;
		case 4:
			t3.sceneMgr.addScene(new bangDan("bangdan"), true);
			break;
		case 5:
			t3.sceneMgr.addScene(new Help("help"), true);
			break;
		case 6:
			t3.sceneMgr.addScene(new Shop("shop"), true);
			break;
		case 7:
			t3.sceneMgr.addScene(new Pause("pause"), true);
			break;
		case 8:
			t3.sceneMgr.addScene(new Revive("revive"), true);
			break;
		case 9:
			t3.sceneMgr.addScene(new gameOver("gameover"), true);
			break;
		case 10:
			t3.sceneMgr.addScene(new timeOver("timeover"), true);
			break;
		case 11:
			// The title shows only after every scene is registered, since it can lead to any of
			// them.
			t3.sceneMgr.getScene("title").show(true);
			break;
		}
	}

	@Override
	public void againLoad() {
		// All images are reloaded together, not only the ones in use.
		t3.imgMgr.againLoadAll();
	}
}
