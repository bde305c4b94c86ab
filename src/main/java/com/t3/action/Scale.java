/*
 * Produces scale factors for an action. By gives a fixed pair, while To interpolates linearly
 * between two vectors over d_duration. countData returns the same ActionData object every time and
 * updates it in place.
 */
package com.t3.action;

import com.t3.t3opengl.Vector2;

public class Scale extends Action {

	Vector2 d_end;
	Vector2 d_start;

	public Scale() {
		super();
		d_actionVal = new ActionData();
		d_tag = 2;
		d_duration = 0;
		d_delay = 0;
		d_actionVal.d_scale = new Vector2();
	}

	public static Scale By(float sx, float sy) {
		Scale m = new Scale();
		m.d_start = m.d_end = new Vector2(sx, sy);
		m.d_actionVal.d_scale = m.d_start;
		return m;
	}

	/**
	 * Start and end are the same reference, so countData returns the stored value without
	 * interpolating.
	 */
	public static Scale By(Vector2 to) {
		Scale m = new Scale();
		m.d_end = to;
		m.d_start = to;
		m.d_actionVal.d_scale = m.d_start;
		return m;
	}

	public static Scale To(float sx, float sy, float ex, float ey, int time,
			int delay) {
		Scale m = new Scale();
		m.d_start = new Vector2(sx, sy);
		m.d_end = new Vector2(ex, ey);
		m.d_delay = delay;
		m.d_duration = time;
		return m;
	}

	public static Scale To(Vector2 s, Vector2 e, int time, int delay) {
		Scale m = new Scale();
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

		// s is elapsed time over duration: To(1, 1, 3, 3, 200, 0) at time 100 gives s = 0.5 and a
		// scale of 2, 2.
		float s = (float) time / d_duration;
		// Writes into the d_scale vector made by the constructor; callers that keep the returned
		// ActionData see it change on every call.
		d_actionVal.d_scale.setXY(d_start.getX()
				+ (d_end.getX() - d_start.getX()) * s, d_start.getY()
				+ (d_end.getY() - d_start.getY()) * s);
		return d_actionVal;
	}
}
