package com.t3.action;

import com.t3.t3opengl.Colour;
import com.t3.t3opengl.Vector2;

/**
 * <h2>动作数据</h2>
 * The pose an action or a combo yields at one moment: move, scale, rotate, colour and anchor.
 */
public class ActionData {
	/**
	 * The resting pose, handed out when a player has no data of its own.
	 */
	public static final ActionData DEFAULT = new ActionData();

	public Vector2 d_move;
	public Vector2 d_scale;
	public float d_rotate;
	public Colour d_colour;
	public Vector2 d_anchor;

	/**
	 * A new ActionData therefore always starts at the resting pose.
	 */
	public ActionData() {
		normal();
	}

	/**
	 * Resets every part to the Action defaults, so a new play starts from the resting pose.
	 */
	public void normal() {
		d_move = new Vector2(Action.DEFAULT_MOVE);
		d_scale = new Vector2(Action.DEFAULT_SCALE);
		// Rotation is a primitive, so it is reset by value.
		d_rotate = Action.DEFAULT_ROTATE;
		// A fresh Colour built from the argb int, so tinting this pose never changes
		// DEFAULT_COLOUR.
		d_colour = new Colour(Action.DEFAULT_COLOUR.d_argb);
		d_anchor = new Vector2(Action.DEFAULT_ANCHOR);
	}
}
