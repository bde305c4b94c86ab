/*
 * Groups the images drawn together for one step of a sequence, each held as a FrameDef with its
 * own placement and tint, with d_time as the step's length.
 */
package com.t3.t3opengl;

import java.util.Vector;

public class Frame {

	Vector<FrameDef> frame;
	int d_time;
	/**
	 * Counts the entries in frame and is kept in step by addFrame; FrameAnimation.paint loops up
	 * to it.
	 */
	int d_size;

	public Frame() {
		frame = new Vector<FrameDef>();
		d_time = 0;
		d_size = 0;
	}

	public Frame(Image im, Vector2 pos, Vector2 anchor, Vector2 scale,
			int argb, float angle, int time) {
		frame = new Vector<FrameDef>();
		frame.add(new FrameDef(im, pos, anchor, scale, argb, angle));
		d_time = time;
		d_size = 1;
	}

	public void addFrame(Image im, Vector2 pos, Vector2 anchor, Vector2 scale,
			int argb, float angle) {
		frame.add(new FrameDef(im, pos, anchor, scale, argb, angle));
		d_size += 1;
	}

	public FrameDef getFrame(int index) {
		return frame.get(index);
	}

	public void setTime(int t) {
		d_time = t;
	}

}
