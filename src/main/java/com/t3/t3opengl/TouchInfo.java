/*
 * One touch point: its pointer id, position, movement since it went down, size and a TOUCH_STATE
 * code, which both constructors set to TOUCH_STATE_DEL.
 */
package com.t3.t3opengl;

//搜集好的触摸点信息，包括位移等
public class TouchInfo{
	public int id;
	public float x;
	public float y;
	public float move_x;//累计点下时的位移
	public float move_y;
	public float size;
	public int state;
	
	public static final int TOUCH_STATE_DOWN=0;
	public static final int TOUCH_STATE_MOVE=1;
	public static final int TOUCH_STATE_UP=2;
	public static final int TOUCH_STATE_DEL=3;
	
	public TouchInfo(){
		id=-1;
		x=y=move_x=move_y=size=0;
		state=TOUCH_STATE_DEL;
	}
	
	public TouchInfo(int touchId,float xx,float yy){
		id=touchId;
		x=xx;
		y=yy;
		move_x=move_y=size=0;
		state=TOUCH_STATE_DEL;
	}
}
