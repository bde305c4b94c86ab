package com.t3;

/**
 * The sounds every Button and StateButton plays on press and release, unless set per button.
 * Button compares them with "" by reference, so the literal "" stays silent.
 */
public class ButtonSfx {
	/**
	 * Assigning another name changes the sound of every button that has none of its own.
	 */
	public static String downSfx = "";
	public static String upSfx = "";
}
