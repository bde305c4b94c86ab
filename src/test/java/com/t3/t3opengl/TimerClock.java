package com.t3.t3opengl;

/** Sets a TimerMgr's clock, which MainGame otherwise moves once a frame. */
public class TimerClock {
	public static void set(TimerMgr timers, long time) {
		// Tests set this directly so that elapsed times never depend on the wall clock.
		timers.listTime = time;
	}
}
