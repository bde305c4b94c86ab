/*
 * Colour action built like Anchor: By shares one Colour for start and end, so the colour stays
 * constant. To interpolates each channel linearly over duration into the Colour created in the
 * constructor.
 */
package com.t3.action;

import com.t3.t3opengl.Colour;

/**
 * <h2>颜色变化动作</h2>
 * 1. public 暴露给用于使用.
 * 2. 支持延时
 *
 */



public class Color extends Action {
	Colour d_start ,d_end;
	
	public static Color By(Colour colour) {
		Color _colour = new Color();
		// Identity between start and end signals a constant colour to countData.
		_colour.d_end = _colour.d_start = colour;
		_colour.d_actionVal.d_colour = _colour.d_start;
		return _colour;
	}
	


	public static Color To(Colour startColour ,Colour endColour ,int duration  , int delay) {
		Color _colour = new Color();
		_colour.d_start = startColour;
		_colour.d_end = endColour;
		_colour.d_delay = delay;
		_colour.d_duration = duration;
		return _colour;
	}
	

	
	
//============================================================
//public 
	//============================================================
	public Color(){
		d_actionVal = new ActionData();
		// 8 is ACTION_COLOUR.
		d_tag = 8;
		d_duration = 0;
		d_delay = 0;
		d_actionVal.d_colour = new Colour();
	}
	
	

	//============================================================	

	@Override
	public ActionData countData(int offset) {
		if (d_end == d_start) {
			return this.d_actionVal;
		} else {
			// Alpha from 0 to 255 with duration 100 at offset 40 gives 102; channels are passed in
			// alpha, red, green, blue order.
			float time = offset / (float) d_duration;
			d_actionVal.d_colour.setARGB( 
					d_start.getAlpha() +( d_end.getAlpha() -  d_start.getAlpha()) * time,
					d_start.getRed() +( d_end.getRed() -  d_start.getRed()) * time,
					d_start.getGreen() +( d_end.getGreen() -  d_start.getGreen()) * time,
					d_start.getBlue() +( d_end.getBlue() -  d_start.getBlue()) * time);
			return this.d_actionVal;
		}
	}
}
