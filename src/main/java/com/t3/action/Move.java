package com.t3.action;

import com.t3.t3opengl.Vector2;

/**
 * Interpolates a position from d_start to d_end over d_duration; a Move built with By keeps a
 * fixed offset and is never interpolated.
 */
public class Move extends Action {

	Vector2 d_end;
	Vector2 d_start;

	public Move() {
		super();
		d_actionVal = new ActionData();
		d_tag = 1;
		d_duration = 0;
		d_delay = 0;
		d_actionVal.d_move = new Vector2();
	}

	public static Move By(float x, float y) {
		Move m = new Move();
		// Start and end are the same object, so countData takes its reference-equality shortcut
		// and returns the fixed value.
		m.d_start = m.d_end = new Vector2(x, y);
		m.d_actionVal.d_move = m.d_start;
		return m;
	}

	public static Move By(Vector2 to) {
		Move m = new Move();
		m.d_start = m.d_end = to;
		m.d_actionVal.d_move = m.d_start;
		return m;
	}

	public static Move To(float sx, float sy, float ex, float ey, int time,
			int delay) {
		Move m = new Move();
		m.d_start = new Vector2(sx, sy);
		m.d_end = new Vector2(ex, ey);
		m.d_delay = delay;
		m.d_duration = time;
		return m;
	}

	public static Move To(Vector2 s, Vector2 e, int time, int delay) {
		Move m = new Move();
		m.d_start = s;
		m.d_end = e;
		m.d_delay = delay;
		m.d_duration = time;
		return m;
	}

	@Override
	public ActionData countData(int time) {
		if (d_end == d_start)
			return d_actionVal;

		// A zero d_duration goes straight to the end point; time equal to d_duration gives s = 1,
		// the end point.
		float s = d_duration == 0 ? 1 : (float) time / d_duration;
		d_actionVal.d_move.setXY(d_start.getX()
				+ (d_end.getX() - d_start.getX()) * s, d_start.getY()
				+ (d_end.getY() - d_start.getY()) * s);
		return d_actionVal;
	}
}
