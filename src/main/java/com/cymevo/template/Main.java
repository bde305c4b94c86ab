package com.cymevo.template;

import com.t3.Store.SimpleStore;
import com.t3.t3opengl.MainGame;

/**
 * The game's activity: a 480x800 portrait screen, the saved data in date, and the loading steps
 * Loading runs one per frame.
 */
public class Main extends MainGame {
	public static SimpleStore date;

	@Override
	public void init() {
		setSize(480, 800);
	}

	@Override
	public void main() {
		date = SimpleStore.get("date");
	}

	public static void onLoading(int step) {
	}
}
