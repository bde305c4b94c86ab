/*
 * Groups Actions that play together. addAction ORs each action's tag into a mask and extends the
 * total duration to the latest action end. upDate clamps the offset per action and copies the
 * matching field of each action's result into the caller's ActionData. d_ID is -1 for combos not
 * kept by the manager, which isStore checks.
 */
package com.t3.action;

import java.util.LinkedList;

/**
 * <h2>组合Action</h2>
 * <pre>
 * ComboAction 的创建方式应该依托于ComboActionMgr
 * </pre>
 *
 */


public class ComboAction{
	/**
	 * Shared fallback that ActionPlay returns when no combo is set.
	 */
	public final static ComboAction DEFAULT = new ComboAction();
 	int d_ID;
	private int d_tag;
	private int d_delay,d_duration;
	LinkedList<Action> d_array;
	
	private ComboAction() {
		d_array = new LinkedList<Action>();
		d_tag = 0;
	}
	//仅包内可用
	static ComboAction create(){
		return new ComboAction();
	}
	
	//----------------------------------------------------------------------------
	
	
	public ComboAction addAction(Action Act) {
		d_array.add(Act);//using iteration retrieves data
		d_tag |= Act.d_tag;
	
		// An action ends at delay plus duration. Move 100+300 and colour 0+250 give a total of
		// 400.
		int count = Act.d_delay+ Act.d_duration ;
		
		// 总时长取最长的动作
		if (count >= d_duration) {
			d_duration = count;
		}
		return this;
	}

	
	//------------------------------------------------------------------------------
	public int getDelay(){
		return d_delay;
	}

	public int getDuration() {
		return d_duration;
	}

	public int getID() {
		return d_ID;
	}


	public int getTag() {
		return d_tag;
	}

	
	public boolean isAnchor() {
		return (d_tag & Action.ACTION_ANCHOR) == Action.ACTION_ANCHOR;
	}

	public boolean isColor() {
		return (d_tag & Action.ACTION_COLOUR) == Action.ACTION_COLOUR;
	}
	
	public boolean isMove() {
		return (d_tag & Action.ACTION_MOVE) == Action.ACTION_MOVE;
	}

	public boolean isRotate() {
		return (d_tag & Action.ACTION_ROTATE) == Action.ACTION_ROTATE;
	}
	public boolean isScale() {
		return (d_tag & Action.ACTION_SCALE) == Action.ACTION_SCALE;
	}
	public boolean isStore() {
		return d_ID != -1;
	}
	
	/**
	 * Combo-level delay; addAction leaves it out of d_duration, and ActionPlay adds it to the
	 * timer and subtracts it from run time.
	 */
	public void setDelay(int delay){
		d_delay = delay;
	}

	//增加访问权限 表示此类只允许 动作管理器提取
	ComboAction setID(int id){
		this.d_ID = id;
		return this;
	}
	
	public void upDate(int offset , final ActionData data) {
		int time;
		for (Action i : this.d_array) {
			// An action is skipped until the offset reaches its delay. Past its end, the time is
			// clamped to its duration, so its final value holds.
			time = offset -i.d_delay;
			if (time >= 0) {
				if (time > i.d_duration) {
					time = i.d_duration;
				}
				// A later action of the same kind overrides an earlier one.
				switch (i.d_tag) {
					case Action.ACTION_MOVE:
						data.d_move = i.countData(time).d_move;
						break;
					case Action.ACTION_SCALE:
						data.d_scale = i.countData(time).d_scale;
						break;
					case Action.ACTION_ROTATE:
						data.d_rotate = i.countData(time).d_rotate;
						break;
					case Action.ACTION_COLOUR:
						data.d_colour = i.countData(time).d_colour;
						break;
					case Action.ACTION_ANCHOR:
						data.d_anchor = i.countData(time).d_anchor;
						break;
				}
			}
		}
	}
}
