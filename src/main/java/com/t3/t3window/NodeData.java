package com.t3.t3window;

import com.t3.t3opengl.Colour;
import com.t3.t3opengl.Vector2;

/**
 * A window's pose: position, anchor, scale, angle and colour, with its window state.
 */
public class NodeData {
	public Vector2 pos = new Vector2();
	public Vector2 anchor = new Vector2();
	/**
	 * Scale starts at 1 on both axes, the window's natural size.
	 */
	public Vector2 scale = new Vector2(1, 1);
	public float angle = 0;
	public Colour colour = new Colour();
	/**
	 * A new window starts shown.
	 */
	public int state = Window.WINDOW_STATE_SHOW;
}
