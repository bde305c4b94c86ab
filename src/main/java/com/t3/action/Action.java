/*
 * Base for timed actions. Each subclass fills an ActionData with one kind of value for a time
 * offset and carries a single tag bit, so ComboAction can merge several actions and copy the
 * matching field.
 */
package com.t3.action;

import com.t3.t3opengl.Colour;
import com.t3.t3opengl.Vector2;

/**
 * <h2>游戏行为动作</h2>
 * Action抽象类 不能构造
 *
 */

public abstract class Action {
	/**
	 * Distinct powers of two, so ComboAction can OR them into one mask and test each bit.
	 */
	public static final int ACTION_MOVE = 1;
	public static final int ACTION_SCALE = 2;
	public static final int ACTION_ROTATE = 4;
	public static final int ACTION_COLOUR = 8;
	public static final int ACTION_ANCHOR = 16;

	
	public static final float DEFAULT_ROTATE = 0;
	public static final Vector2 DEFAULT_MOVE = new Vector2(0 , 0) ;
	public static final Vector2 DEFAULT_SCALE = new Vector2(1.0f , 1.0f);
	public static final Vector2 DEFAULT_ANCHOR = new Vector2(0, 0);
	public static final Colour DEFAULT_COLOUR = new Colour(255,255,255,255);
	
	//当前的动作状态
	ActionData d_actionVal;
	//动作标签
	int d_tag;
	// 数据区
	int d_delay,d_duration;
	
	/**
	 * Subclasses must set d_actionVal and d_tag; countData relies on both.
	 */
	public Action(){}
	
	// 返回动作数据区
	public abstract ActionData countData(int offset);

	//设置动作 数据
	public void setDelay(int Delay) {
		this.d_delay = Delay;
	}

	public void setDuration(int Duration) {
		this.d_duration = Duration;
	}
}
