/*
 * Animates one rotation angle. By holds a fixed angle, and To interpolates linearly from start to
 * end over d_duration; countData writes the result into the ActionData it returns.
 */
package com.t3.action;

public class Rotate extends Action {

	float d_end;
	float d_start;

	public Rotate() {
		super();
		d_actionVal = new ActionData();
		d_tag = 4;
		d_duration = 0;
		d_delay = 0;
		d_actionVal.d_rotate = 0;
	}

	public static Rotate By(float to) {
		Rotate r = new Rotate();
		r.d_start = r.d_end = to;
		r.d_actionVal.d_rotate = r.d_start;
		return r;
	}

	public static Rotate To(float s, float e, int time, int delay) {
		Rotate r = new Rotate();
		r.d_start = s;
		r.d_end = e;
		r.d_delay = delay;
		r.d_duration = time;
		r.d_actionVal.d_rotate = s;
		return r;
	}

	@Override
	public ActionData countData(int time) {
		// When start and end are equal, countData returns the stored angle unchanged. For To(0,
		// 90, 100, 0) at time 50, s is 0.5, which gives 45.
		if (d_end == d_start)
			return d_actionVal;

		float s = (float) time / d_duration;
		d_actionVal.d_rotate = d_start + (d_end - d_start) * s;

		return d_actionVal;
	}

}
