package com.t3;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.t3.t3opengl.MainGame;

/**
 * Carries t3.message texts to the main thread. "886" (bye-bye) ends the game.
 */
public class MsgHandler extends Handler {
	public static final String EXIT = "886";

	public MsgHandler() {
		// The main looper makes MainGame.exit run on the main thread.
		super(Looper.getMainLooper());
	}

	public void sendMessage(String msg) {
		sendMessage(obtainMessage(0, msg));
	}

	@Override
	public void handleMessage(Message msg) {
		// Written this way round, a null or non-String obj simply fails the test and never throws.
		if (EXIT.equals(msg.obj)) {
			MainGame.exit();
		}
	}
}
