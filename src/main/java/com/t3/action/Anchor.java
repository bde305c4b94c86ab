/*
 * Action that sets an anchor point. The By forms use one vector as both start and end, so
 * countData returns a fixed anchor. The To forms keep separate vectors, and countData interpolates
 * linearly by offset over duration into the vector made in the constructor.
 */
package com.t3.action;

import com.t3.t3opengl.Vector2;

/**
 * <h2>锚点变化的Action</h2>
 * 1. public 暴露给用于使用.
 * 
 * 2. 支持延时
 * 
 */

public class Anchor extends Action {

	Vector2 d_start, d_end;
	

	
	public static Anchor By(float x, float y ) {
		Anchor _anchor = new Anchor();
		// Start and end are the same object, so countData skips interpolation and keeps this fixed
		// anchor.
		_anchor.d_end = _anchor.d_start = new Vector2(x , y);
		// The vector is shared with the returned data, not copied.
		_anchor.d_actionVal.d_anchor = _anchor.d_start;
		return _anchor;
	}

	public static Anchor By(Vector2 V2) {
		Anchor _anchor = new Anchor();
		_anchor.d_end = _anchor.d_start = V2;
		_anchor.d_actionVal.d_anchor = _anchor.d_start;
		return _anchor;
	}

	public static Anchor To(float startX ,float startY ,float endX ,float endY ,int duration  , int delay) {
		Anchor _anchor = new Anchor();
		_anchor.d_start = new Vector2( startX , startY);
		_anchor.d_end = new Vector2 ( endX , endY );
		_anchor.d_delay = delay;
		_anchor.d_duration = duration;
		return _anchor;		
	}

	public static Anchor To(Vector2 V2Start, Vector2 V2End , int duration  , int delay) {
		Anchor _anchor = new Anchor();
		_anchor.d_start = V2Start;
		_anchor.d_end = V2End;
		_anchor.d_delay = delay;
		_anchor.d_duration = duration;
		return _anchor;
	}
	

	public Anchor(){
		d_actionVal = new ActionData();
		// 16 is ACTION_ANCHOR.
		d_tag = 16;
		d_duration = 0;
		d_delay = 0;
		// This vector is the one mutated by countData in the To forms.
		d_actionVal.d_anchor = new Vector2();
	}
	

	
	
	//============================================================	
//	public
	//============================================================
	@Override
	public ActionData countData(int offset) {
		if (d_end == d_start) {
			return this.d_actionVal;
		} else {
			// Start (0,0), end (10,20), duration 200 and offset 50 give time 0.25 and anchor
			// (2.5,5).
			float time = offset / (float) d_duration;
			d_actionVal.d_anchor.setXY(d_start.getX() + (d_end.getX() - d_start.getX()) * time,
			d_start.getY() + (d_end.getY() - d_start.getY()) * time) ;
			return this.d_actionVal;

		}
	}
}
