/*
 * Keeps two one-shot flags in the "FirstRun" preferences: isFirstCall rereads the flag, so only
 * one call sees true; isFirstRun keeps its class-load value, so it stays true throughout the first
 * run's process.
 */
package com.t3.Store;

/**
 * 首次运行/首次调用的标记,存储在 FirstRun 中.
 *
 */

public class FirstRun {

	private static SimpleStore  store = SimpleStore.get("FirstRun");
	private static boolean isFirstRun = store.getBoolean("FirstRun", true);
	private static boolean isFirstCall = store.getBoolean("FirstCall", true);
	



	public static boolean isFirstCall() {
		 isFirstCall = store.getBoolean("FirstCall", true);
		if(isFirstCall)store.fastPutBoolean("FirstCall", false);
		return isFirstCall;
	}

	public static boolean isFirstRun(){
		if(isFirstRun)store.fastPutBoolean("FirstRun", false);
		return isFirstRun;
	}
}
