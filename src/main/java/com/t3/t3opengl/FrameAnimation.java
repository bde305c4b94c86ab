/*
 * Plays a FrameSequence by holding one current Frame and a timer from the shared timer manager,
 * and draws that frame's images through a transform. play picks the first or last frame, depending
 * on direction, and starts the timer for that frame's duration. Each upDate reads how far the
 * timer overran and walks the next frames to find where that time lands. When it runs off the end
 * of the sequence, the mode decides what happens next. paint draws nothing until a frame is set.
 */
package com.t3.t3opengl;

import com.t3.t3window.Graphics;

public class FrameAnimation {

	public static final int MODE_ONCE = 0;
	public static final int MODE_ONCE_BEGIN = 1;
	public static final int MODE_ONCE_END = 2;
	public static final int MODE_LOOP = 3;
	public static final int MODE_LOOP_ = 4;

	Frame frame = null;
	FrameSequence d_fs = null;
	int frame_id = 0;
	/**
	 * Each instance requests its own timer when it is created, and release hands that timer back.
	 */
	int timer_id = t3.timerMgr.request_timer();
	int now_frame = 0;
	int mode = MODE_LOOP;
	/**
	 * When true, playback runs from index 0 upward; when false, from the last index downward.
	 * setBacktrack(true) sets it to false.
	 */
	boolean positive = true;
	float speed = 1.0f;

	Matrix d_mat = new Matrix();
	Vector2 multiply = new Vector2();
	Colour color = new Colour();

	public void Pause() {
		t3.timerMgr.timer_pause(timer_id);
	}

	public int getPlayId() {
		return d_fs != null ? d_fs.getId() : -1;
	}

	public boolean isPlaying() {
		return t3.timerMgr.timer_isRun(timer_id);
	}

	public void paint(Graphics g, float x, float y, float ax, float ay,
			float sx, float sy, float angle, int argb) {
		if (frame == null)
			return;
		// The order matters: subtracting the anchor first, then scaling, rotating and moving to x,
		// y, makes scale and rotation act about the anchor point.
		d_mat.LoadIdentity();
		d_mat.Translate(-ax, -ay);
		d_mat.Scale(sx, sy);
		d_mat.Rotate(angle);
		d_mat.Translate(x, y);
		for (int i = 0; i < frame.d_size; i++) {
			multiply.setXY(frame.getFrame(i).d_pos.d_x,
					frame.getFrame(i).d_pos.d_y);
			// Each image's offset goes through the same matrix, so it is scaled and rotated along
			// with the whole frame.
			d_mat.Multiply(d_mat, multiply, multiply);
			// The working colour is reset to the caller's tint on every pass and then multiplied
			// per channel by the image's own colour. A tint of -1 (all bits set) leaves the image
			// colour as it is.
			color.setARGB(argb);
			color.setARGB(color.d_alpha * frame.getFrame(i).d_colour.d_alpha,
					color.d_red * frame.getFrame(i).d_colour.d_red,
					color.d_green * frame.getFrame(i).d_colour.d_green,
					color.d_blue * frame.getFrame(i).d_colour.d_blue);
			// The image's scale is multiplied by the caller's scale, and its angle is added to the
			// caller's angle.
			g.drawImage(frame.getFrame(i).d_im, multiply.d_x, multiply.d_y,
					frame.getFrame(i).d_anchor.d_x,
					frame.getFrame(i).d_anchor.d_y, frame.getFrame(i).d_scale.d_x
							* sx, frame.getFrame(i).d_scale.d_y * sy,
					frame.getFrame(i).d_angle + angle, color.d_argb);
		}
	}

	/*
	 * 锚点使用百分比坐标（0.0到1.0）
	 */
	public void paintf(Graphics g, float x, float y, float ax, float ay,
			float sx, float sy, float angle, int argb) {
		if (d_fs == null)
			return;
		// Fractional anchors become pixels through the sequence size: ax 0.5 with a width of 64
		// gives 32.
		paint(g, x, y, ax * d_fs.size.d_width, ay * d_fs.size.d_height, sx, sy,
				angle, argb);
	}

	public void play() {
		if (d_fs == null || d_fs.getLength() == 0) {
			t3.timerMgr.timer_cancel(timer_id);
			frame = null;
			frame_id = 0;
		} else {
			if (positive) {
				frame_id = 0;
				frame = d_fs.get(frame_id);
			} else {
				frame_id = d_fs.getLength() - 1;
				frame = d_fs.get(frame_id);
			}
			t3.timerMgr.timer_start(timer_id, frame.d_time, speed);
		}
	}

	public void playEnd(String seq) {

	}

	public void playFrameSequence(int id) {
		setFrameSequence(t3.frameMgr.getFrameSequence(id));
		play();
	}

	public void playFrameSequence(FrameSequence fs) {
		setFrameSequence(fs);
		play();
	}

	public void playOver(FrameSequence fs) {

	}

	public void release() {
		t3.timerMgr.release_timer(timer_id);
	}

	public void resume() {
		t3.timerMgr.timer_resume(timer_id);
	}

	public void setBacktrack(boolean active) {
		positive = !active;
	}

	public void setFrameSequence(int id) {
		setFrameSequence(t3.frameMgr.getFrameSequence(id));
	}

	/**
	 * A null or empty sequence clears the current frame but leaves d_fs as it was.
	 */
	public void setFrameSequence(FrameSequence fs) {
		if (fs == null || fs.getLength() == 0) {
			frame = null;
			frame_id = 0;
		} else
			d_fs = fs;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setSpeed(float speed) {
		this.speed = speed;
	}

	public void stop() {
		t3.timerMgr.timer_cancel(timer_id);
		frame = null;
		frame_id = 0;
	}

	public void upDate() {
		TimerMgr t = t3.timerMgr;
		if (t.timer_isOvertime(timer_id)) {
			// The overrun is carried into the following frames so that a late tick loses no time.
			// With 100-length frames and an overrun of 150 from frame 0, frame 1 is skipped (100 <
			// 150), frame 2 is chosen (100 + 100 >= 150), and the timer restarts with 100 - (150 -
			// 100) = 50.
			int overtime = t.timer_getOvertime(timer_id);
			int time = 0;
			boolean find = false;
			if (positive) {
				for (int i = frame_id + 1; i < d_fs.getLength(); i++) {
					Frame f = d_fs.get(i);
					if (time + f.d_time >= overtime) {
						frame = f;
						frame_id = i;
						find = true;
						t.timer_start(timer_id, f.d_time
								- (overtime - time), speed);
						break;
					}
					time += f.d_time;
				}
			} else {
				for (int i = frame_id - 1; i >= 0; i--) {
					Frame f = d_fs.get(i);
					if (time + f.d_time >= overtime) {
						frame = f;
						find = true;
						frame_id = i;
						t.timer_start(timer_id, f.d_time
								- (overtime - time), speed);
						break;
					}
					time += f.d_time;
				}
			}
			// No frame absorbed the overrun, so the sequence has ended in this direction. The
			// leftover time is dropped, and the mode chooses the next step.
			if (!find) {
				switch (mode) {
				case MODE_ONCE:
					frame = null;
					frame_id = 0;
					t.timer_cancel(timer_id);
					break;
				case MODE_LOOP:
					if (positive) {
						frame_id = 0;
						frame = d_fs.get(0);
						t.timer_start(timer_id, frame.d_time, speed);
					} else {
						frame_id = d_fs.getLength() - 1;
						frame = d_fs.get(frame_id);
						t.timer_start(timer_id, frame.d_time, speed);
					}
					break;
				// Ping-pong: the direction flips and playback restarts one frame in from the end
				// just reached, so that end frame is not shown twice. A one-frame sequence stays
				// on frame 0.
				case MODE_LOOP_:
					if (positive) {
						positive = false;
						if (d_fs.getLength() > 1) {
							frame_id = d_fs.getLength() - 2;
							frame = d_fs.get(frame_id);
						} else {
							frame_id = d_fs.getLength() - 1;
							frame = d_fs.get(frame_id);
						}
						t.timer_start(timer_id, frame.d_time, speed);
					} else {
						positive = true;
						if (d_fs.getLength() > 1) {
							frame_id = 1;
							frame = d_fs.get(frame_id);
						} else {
							frame_id = 0;
							frame = d_fs.get(frame_id);
						}
						t.timer_start(timer_id, frame.d_time, speed);
					}
					break;
				// The timer stops but frame stays set, so paint keeps drawing the first frame
				// here, or the last one for MODE_ONCE_END. MODE_ONCE clears frame instead, so
				// nothing is drawn.
				case MODE_ONCE_BEGIN:
					frame_id = 0;
					frame = d_fs.get(frame_id);
					t.timer_cancel(timer_id);
					break;

				case MODE_ONCE_END:
					frame_id = d_fs.getLength() - 1;
					frame = d_fs.get(frame_id);
					t.timer_cancel(timer_id);
					break;
				}
				// Reached for every mode at the end of a pass, including the looping modes.
				playOver(d_fs);
				playEnd(d_fs.name);
			}
		}
	}

}
