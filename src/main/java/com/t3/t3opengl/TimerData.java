package com.t3.t3opengl;

/**
 * One timer of TimerMgr: its id, how long it keeps, its speed, its start and end times and its
 * state.
 */
public class TimerData {
	/**
	 * States run from 1 to 6. A new timer holds STATE_STOP until started.
	 */
	public static final int STATE_RUN = 1;
	public static final int STATE_STOP = 2;
	public static final int STATE_PAUSE = 3;
	public static final int STATE_INVALID = 4;
	public static final int STATE_RELEASE = 5;
	public static final int STATE_OVERTIME = 6;

	int d_id;
	int d_keep;
	float d_speed = 1.0f;
	long d_start;
	long d_end;
	long d_quickenTime;
	int d_state = STATE_STOP;
}
