/*
 * Drives one ComboAction over time through a timer handle from t3.timerMgr. play starts the timer
 * for the combo's delay plus duration, resets the shared ActionData and applies the first frame.
 * upDate, called each frame, turns elapsed time into an offset past the combo's delay and writes
 * the merged values into d_actionData; with d_invert set, reversed run time is used instead.
 * pause, resume, stop and finish set d_state and forward to the timer, and only PLAY applies
 * values. release_timer hands the handle back.
 */
package com.t3.action;

import com.t3.t3opengl.TimerMgr;
import com.t3.t3opengl.log;
import com.t3.t3opengl.t3;

/**
 * <h2>控制 Action 播放器</h2>
 * 
 * <pre>
 * Actionplay是Action播放器纯粹是控制.
 * </pre>
 *
 */

public class ActionPlay {
	public static final int PLAY = 1;
	public static final int PAUSE = 2;
	public static final int STOP = 3;
	public static final int FINISH = 5;

	
	//当前的组合动作
	ComboAction d_comboAction;
	//当前的动作状态
	private ActionData d_actionData;
	
	TimerMgr d_timeMgr;
	//计时器句柄
	int d_timer;
	/**
	 * 当前播放器状态
	 */
	public int d_state = FINISH;
	/**
	 * 是否倒播放动作 false 正常播放 true逆向播放
	 */
	boolean d_invert = false;


	
	public ActionPlay(){
		d_timeMgr = t3.timerMgr;
		// One timer handle per player, held until release_timer.
		d_timer = d_timeMgr.request_timer();
		d_actionData = new ActionData();
	}
	
	
	//private
	//==========================================================================
	private void setState(int state){
		this.d_state = state;
	}
	//==========================================================================
	
	
	
	//控制接口
	//-----------------------------------------------------------------------------------

	public void finish() {
		setState(FINISH);
		d_timeMgr.timer_cancel(d_timer);
	}

	public ActionData getActionData() {
		ActionData _actionData;
		if(d_actionData == null){
			log.v("getActionData Error ActionData = NULL ");
			_actionData =ActionData.DEFAULT;
		}
		else{
			_actionData = d_actionData;
		}
		return  _actionData;
	}

	public ComboAction getComboAction() {
		ComboAction _cb;
		if(d_comboAction == null){
			_cb = ComboAction.DEFAULT;
			log.v("getComboAction Error ComboAction = NULL ");
		}
		else{
			_cb = d_comboAction;
		}
		return _cb;
	}

	public int getState(){
		return d_state;
	}

	public boolean isInvert() {
		return d_invert;
	}

	public boolean isPlay(){
		return PLAY == d_state;
	}
	
	
	
	public void pause() {
		setState(PAUSE);
		d_timeMgr.timer_pause(d_timer);
	}
	

	public void play() {
		setState(PLAY);		
		if(d_comboAction != null){
			// Timer length covers delay plus duration: delay 100 and duration 500 give 600.
			d_timeMgr.timer_start(d_timer, d_comboAction.getDelay()+ d_comboAction.getDuration());
			d_actionData.normal();
			 
			if(d_invert)
				d_comboAction.upDate(d_comboAction.getDuration(), d_actionData);
			else
				d_comboAction.upDate(0, d_actionData);
		}
		else{
			log.v("Play Error ComboAction = NULL ");
		}
	}
	
	
	public void play(float time) {
		setState(PLAY);		
		if(d_comboAction != null){
			d_timeMgr.timer_start(d_timer, d_comboAction.getDelay()+ d_comboAction.getDuration());
			d_actionData.normal();
			 
			if(d_invert)
				d_comboAction.upDate(d_comboAction.getDuration(), d_actionData);
			else
				d_comboAction.upDate(0, d_actionData);
		}
		else{
			log.v("Play Error ComboAction = NULL ");
		}
	}
	


	public void release_timer(){
		d_timeMgr.release_timer(d_timer);
	}

	
	public void resume(){
		setState(PLAY);		
		d_timeMgr.timer_resume(d_timer);
	}

	
	public void setComboAction(ComboAction cb){
		// A new combo resets the state to FINISH, so play must be called again.
		setState(FINISH);
		d_comboAction = cb;	
	}

	
	public void setInvert(boolean invert){
		d_invert = invert;
	}

	public void setSpeed(float speed) {
		d_timeMgr.timer_setPlaySpeed(d_timer, speed);
	}


	public void stop() {
		setState(STOP);		
		d_timeMgr.timer_cancel(d_timer);
	}
	
	public void upDate(){
		if(d_comboAction != null){
			int offsetTime ;
			// Once over time, the end frame is applied (offset 0 when inverted) and finish sets
			// FINISH, so the PLAY switch below does not apply it again.
			if(d_timeMgr.timer_isOvertime(d_timer)){
				if(d_invert)
					offsetTime = 0;
				else 
					offsetTime = d_comboAction.getDuration();

				finish();
				d_comboAction.upDate(offsetTime, d_actionData);
			}
			else{
				if(d_invert)
					offsetTime = d_timeMgr.timer_getReverseRunTime(d_timer) - 
							d_comboAction.getDelay(); 
				else
					offsetTime = d_timeMgr.timer_getRunTime(d_timer)- 
							d_comboAction.getDelay(); 
			}
			if(offsetTime < 0){
				offsetTime = 0;
			}
			switch (d_state) {
				case PLAY:
					d_comboAction.upDate(offsetTime, d_actionData);
					break;
			}
		}
	}

	
}
