/*
 * Ordered list of Frames, with time holding the running total of their durations and size being
 * what FrameAnimation.paintf uses to turn fractional anchors into pixels. The addFrame overloads
 * append a new frame and add its duration. addFrameImage puts another image into an existing frame
 * and leaves time unchanged.
 */
package com.t3.t3opengl;

import java.util.Vector;

public class FrameSequence {

	Vector<Frame> sequence;
	int id;
	int time;
	String name;
	Size size;

	public FrameSequence() {
		sequence = new Vector<Frame>();
		id = -1;
		time = 0;
		name = "";
		size = new Size();
	}

	public FrameSequence(String name) {
		sequence = new Vector<Frame>();
		id = -1;
		time = 0;
		this.name = name;
		size = new Size();
	}

	public FrameSequence(String name, float w, float h) {
		sequence = new Vector<Frame>();
		id = -1;
		time = 0;
		this.name = name;
		size = new Size(w, h);
	}

	public void addFrame(int time, Image... im) {
		if (im != null) {
			// Splits time evenly with integer division: 100 over 3 images gives frames of 33 each,
			// yet the total still grows by the full 100. Null images are skipped but still counted
			// in the split.
			int n = time / im.length;
			for (int i = 0; i < im.length; i++) {
				if (im[i] != null)
					sequence.add(new Frame(im[i], new Vector2(0, 0),
							new Vector2(0, 0), new Vector2(1, 1), -1, 0, n));
			}
			this.time += time;
		}
	}

	public void addFrame(Image im, float x, float y, int param) {
		if (im != null) {
			sequence.add(new Frame(im, new Vector2(x, y), new Vector2(0, 0),
					new Vector2(1, 1), -1, 0, param));
			time += param;
		}
	}

	public void addFrame(Image im, Vector2 pos, Vector2 anchor, Vector2 scale,
			int argb, float angle, int time) {
		if (im != null) {
			sequence.add(new Frame(im, pos, anchor, scale, argb, angle, time));
			this.time += time;
		}
	}

	public void addFrameImage(Image im, Vector2 pos, Vector2 anchor,
			Vector2 scale, int argb, float angle, int index) {
		if (im != null && index < sequence.size()) {
			sequence.get(index).addFrame(im, pos, anchor, scale, argb, angle);
		}
	}

	/*
	 * 锚点使用百分比（0.0到1.0）
	 */
	public void addFramef(Image im, Vector2 pos, Vector2 anchor, Vector2 scale,
			int argb, float angle, int time) {
		if (im != null) {
			// Turns the fractional anchor into pixels using the image size and writes the result
			// back into the caller's vector: 0.5 on a 32-wide image gives 16.
			anchor.setXY(anchor.d_x * im.width(), anchor.d_y * im.height());
			sequence.add(new Frame(im, pos, anchor, scale, argb, angle, time));
			this.time += time;
		}
	}

	public Frame get(int i) {
		// Out-of-range indexes, negative ones included, return null rather than throwing.
		return i < sequence.size() && i > -1 ? sequence.get(i) : null;
	}

	public int getId() {
		return id;
	}

	public int getLength() {
		return sequence.size();
	}

	public int getTime() {
		return time;
	}
}
