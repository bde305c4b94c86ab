/*
 * Keeps a pool of timers addressed by integer id, all measured against the shared listTime clock.
 * A caller takes an id from request_timer, starts it with timer_start and then reads run time,
 * ratio or state. A keep of -1 means unlimited. Pause, resume, setRunTime, setRatio and
 * setPlaySpeed rewrite the stored start and end times rather than counting. Reading the run time
 * also moves a timer past its keep into overtime, so the state queries read it first.
 * release_timer hands an id back for reuse, and id 0 stays a permanently released slot.
 */
package com.t3.t3opengl;

import java.util.ArrayList;
import java.util.Vector;

public class TimerMgr {
	public static int STATE_RUN = 1;
	public static int STATE_STOP = 2;
	public static int STATE_PAUSE = 3;
	public static int STATE_INVALID = 4;
	public static int STATE_RELEASE = 5;
	public static int STATE_OVERTIME = 6;
	
	/**
	 * Clock value every timer is measured against; this class reads it but never advances it, so
	 * timings only change as it is set from outside.
	 */
	long listTime=0;
	/**
	 * Only the initial capacity of d_timerVec; the Vector still grows past it.
	 */
	int TimerLength = 2000;
	/**
	 * Each new TimerData is appended while timer_id rises in step, so a timer's id is its index
	 * here.
	 */
	Vector<TimerData> d_timerVec = new Vector<TimerData>(TimerLength);
	/**
	 * Released ids, reused first-in first-out by request_timer.
	 */
	ArrayList<Integer> d_releaseList = new ArrayList<Integer>();
	int timer_id=0;
	
	public TimerMgr()
	{
		// Release_timer also zeroes d_id, so every method guarded by d_id != 0 treats slot 0 and
		// released slots alike as absent.
		request_timer();//起始ID为0的默认时间不能用
		d_timerVec.get(0).d_state=TimerData.STATE_RELEASE;
	}
	
	public int getKeep(int id)
	{
		TimerData td =getTimer(id);
		return td.d_keep;
	}
	
	public TimerData getTimer(int id)
	{
		if(id>0||id<TimerLength)
		{
			return d_timerVec.get(id);
		}
		else
		{
			log.e("Not find timer id = "+id);
			return d_timerVec.get(0);
		}
		
	}
	
	public void release_timer(int id)
	{
		TimerData td = getTimer(id);
		if(td.d_state!=TimerData.STATE_RELEASE )//没有被释放
		{
			td.d_state =TimerData.STATE_RELEASE;
			// The state check above keeps a second release of the same id from queuing it twice.
			d_releaseList.add(td.d_id);
			td.d_id=0;
		}
	}

	public int request_timer()
	{
	    int idx;
	    TimerData td;
	    // A released id is reused before the pool grows; either way every field but d_quickenTime
	    // is reset and the timer waits in STOP until timer_start.
	    if(d_releaseList.size()!=0)
	    {
	    	idx=d_releaseList.get(0);
	    	td =getTimer(idx);
	    	d_releaseList.remove(0);
	    }
	    else
	    {
	    	td = new TimerData();
	    	d_timerVec.add(td);
	    	idx=timer_id++;
	    	
	    }
	    
	    
	    td.d_id =idx;
	    td.d_keep = 0;
	    td.d_speed = 1.0f;
		td.d_start=0;
		td.d_end = 0;
		td.d_state =TimerData.STATE_STOP;
	    return idx;
	}
	
	public void timer_cancel(int id)
	{
		TimerData td = getTimer(id);
		if((td.d_id != 0) && (td.d_state != TimerData.STATE_RELEASE))
		{
			// STOP is outside the states the read methods accept, so they return -1 until
			// timer_start is called again.
			td.d_state = TimerData.STATE_STOP;
		}
	}
	
	public int timer_getOvertime(int id)
	{
		TimerData td = getTimer(id);
		if((td.d_id != 0) && (td.d_state != TimerData.STATE_RELEASE))
		{
			if(TimerData.STATE_OVERTIME == td.d_state)//运行时间超过设置时间
			{
				// Real time past d_end, available only once a run-time read has already switched
				// the timer to overtime.
				return (int)(listTime - td.d_end);
			}
		}
		return -1;
	}
	
	public float timer_getRatio(int id)
	{
		TimerData td = getTimer(id);
		if((td.d_id != 0) && (td.d_state != TimerData.STATE_RELEASE))
		{
			if (-1 == td.d_keep)
			{
				return -1;
			}
			if((TimerData.STATE_RUN == td.d_state) || 
				(TimerData.STATE_PAUSE == td.d_state) || 
				(TimerData.STATE_OVERTIME == td.d_state))
			{
				// E.g. a keep of 2000 and a run time of 500 give 0.25; reaching the keep clamps to
				// 1 and marks overtime.
				float ratio = (float)timer_getRunTime(id) / (float)td.d_keep;
			
				if (ratio >= 1.0f)
				{
					if (-1 != td.d_keep)//不是无限
					{
						td.d_state = TimerData.STATE_OVERTIME;//超时了
					}
					ratio = 1.0f;
				}
				return ratio;
			}
		}
		return -1;
	}
	public float timer_getReverseRatio(int id)
	{
		TimerData td = getTimer(id);
		if((td.d_id != 0) && (td.d_state != TimerData.STATE_RELEASE))
		{
			if((TimerData.STATE_RUN == td.d_state) || 
				(TimerData.STATE_PAUSE == td.d_state) || 
				(TimerData.STATE_OVERTIME == td.d_state))
			{
				return 1.0f-timer_getRatio(id);
			}
		}

		return -1;
	}
	public int timer_getReverseRunTime(int id)
	{
		TimerData td = getTimer(id);
		if((td.d_id != 0) && (td.d_state != TimerData.STATE_RELEASE))
		{
		if((TimerData.STATE_RUN == td.d_state) || 
			(TimerData.STATE_PAUSE == td.d_state) || 
			(TimerData.STATE_OVERTIME == td.d_state))
		{
			return td.d_keep - timer_getRunTime(id);
		}
		}
		return -1;
	}
	
	public int timer_getRunTime(int id)
	{
		int runTime = 0;
		TimerData td = getTimer(id);
		if((td.d_id != 0) && (td.d_state != TimerData.STATE_RELEASE))
		{
			if((TimerData.STATE_RUN == td.d_state) || 
				(TimerData.STATE_PAUSE == td.d_state) || 
				(TimerData.STATE_OVERTIME == td.d_state))
			{
				if(TimerData.STATE_PAUSE == td.d_state)
				{
					runTime = (int)(td.d_end - td.d_start);
				}
				else
				{
					runTime = (int)(listTime - td.d_start);
				}
				if(1.0f != td.d_speed)
				{	
					// Time before d_quickenTime runs at normal rate and later time is scaled,
					// e.g. a quicken of 1000, a raw 3000 and a speed of 2 give 1000 + 2000*2 =
					// 5000. This holds while paused too.
					runTime = (int)((float)td.d_quickenTime + (float)(runTime - td.d_quickenTime) *td. d_speed);
				}

				// A paused run time is left as it stands; an unlimited keep of -1 never moves the
				// state to overtime or clamps the run time.
				if (TimerData.STATE_PAUSE != td.d_state && -1 != td.d_keep && runTime >= td.d_keep)//大于预定时间
				{
					td.d_state = TimerData.STATE_OVERTIME;//超时了
					runTime = td.d_keep;
				}
				return runTime;
			}
		}
		return -1;
	}

	public int timer_getState(int id)
	{
		timer_getRunTime(id);//需要先计算一下ＲＵＮＴＩＭＥ
		TimerData td = getTimer(id);
		return td.d_state;
	}

	/**
	 * Raw elapsed time, given only for a paused timer or a running unlimited one; anything else,
	 * including overtime, gives -1.
	 */
	public int timer_getTick(int id)
	{
		TimerData td = getTimer(id);
		if((td.d_id != 0) && (td.d_state != TimerData.STATE_RELEASE))
		{
			if((TimerData.STATE_RUN == td.d_state) || 
				(TimerData.STATE_PAUSE == td.d_state))
			{
				if(TimerData.STATE_PAUSE == td.d_state)
				{
					return (int)(td.d_end - td.d_start);
				}
				if (-1 == td.d_keep)//不是设置时间
				{
					return (int)(listTime - td.d_start);
				}
			}
		}
		return -1;
	}

	public boolean timer_isOvertime(int id)
	{
		timer_getRunTime(id);//保证数据为最新
		TimerData td = getTimer(id);
		if(TimerData.STATE_OVERTIME == td.d_state)
		{
			if (-1 != td.d_keep)
			{
				return true;
			}
		}
		return false;
	}

	public boolean timer_isRun(int id)
	{
		timer_getRunTime(id);//保证数据为最新
		TimerData td = getTimer(id);
		return ((td.d_id != 0) && (td.d_state != TimerData.STATE_RELEASE)  && (TimerData.STATE_RUN == td.d_state));
	}

	public void timer_pause(int id)
	{
		TimerData td = getTimer(id);
		if((td.d_id != 0) && (td.d_state != TimerData.STATE_RELEASE))
		{
			if(TimerData.STATE_RUN == td.d_state)
			{
				// D_end holds the pause instant, which getRunTime and resume use to freeze elapsed
				// time.
				td.d_end = listTime;
				td.d_state = TimerData.STATE_PAUSE;
			}
		}
	}

	public void timer_quickTime(int id,int time)//加速时间
	{
		TimerData td = getTimer(id);
		if((td.d_id != 0) && (td.d_state != TimerData.STATE_RELEASE))
		{
			if((TimerData.STATE_RUN == td.d_state) || 
				(TimerData.STATE_PAUSE == td.d_state))
			{
				// Moving start and end back by time adds time to a running timer's raw run time.
				td.d_start -= time;
				td.d_end -= time;
				if(0!=td.d_quickenTime)//加速过
				{
					td.d_quickenTime -= time;
				}
			}
		}
	}

	public void timer_resume(int id)
	{
		TimerData td = getTimer(id);
		if((td.d_id != 0) && (td.d_state != TimerData.STATE_RELEASE))
		{
			if(TimerData.STATE_PAUSE == td.d_state)
			{
				// Start 100, paused at 400 and resumed at 1000, becomes 700, still 300 in.
				td.d_start = listTime - (td.d_end - td.d_start);
				td.d_end = td.d_start + td.d_keep;
				td.d_state = TimerData.STATE_RUN;
			}
		}
	}

	public void timer_setPlaySpeed(int id,float speed)
	{
		//查找此定时器
		TimerData td = getTimer(id);
		if((td.d_id != 0) && (td.d_state != TimerData.STATE_RELEASE) && (speed != td.d_speed))
		{
			if((TimerData.STATE_PAUSE == td.d_state) || 
				(td.d_state == TimerData.STATE_OVERTIME) || 
				(td.d_state == TimerData.STATE_RUN))
			{
				boolean paused = TimerData.STATE_PAUSE == td.d_state;
				// Storing the current run time and restarting the raw clock at it makes the new
				// speed apply only from here, so run time doesn't jump: 1500 switched to speed 2
				// reads 2500 after 500 more.
				td.d_quickenTime = timer_getRunTime(id);//提速以前已经运行的时间
				timer_setRunTime(id,(int)td.d_quickenTime);
				td.d_speed = speed;
				// setRunTime restarts the timer, so a paused one is paused again
				if(paused)
				{
					timer_pause(id);
				}
			}
		}
	}

	public void timer_setRatio(int id,float set_ratio)
	{
		//查找此定时器
		TimerData td = getTimer(id);
		if((td.d_id != 0) && (td.d_state != TimerData.STATE_RELEASE))
		{
			if((TimerData.STATE_RUN == td.d_state) || 
				(TimerData.STATE_PAUSE == td.d_state) || 
				(TimerData.STATE_OVERTIME == td.d_state))
			{
				// Backdates the start so raw run time equals keep times the ratio, e.g. keep 2000
				// at 0.5 started 1000 ago; paused or overtime timers run again.
				td.d_start = listTime - (long)(td.d_keep * set_ratio);
				td.d_end = td.d_start + td.d_keep;
				td.d_state = TimerData.STATE_RUN;
			}
		}    
	}
	
	public void timer_setRunTime(int id,int runtime)//设置执行时间
	{
		TimerData td = getTimer(id);
		if((td.d_id != 0) && (td.d_state != TimerData.STATE_RELEASE))
		{
			if((TimerData.STATE_RUN == td.d_state) || 
				(TimerData.STATE_PAUSE == td.d_state) || 
				(TimerData.STATE_OVERTIME == td.d_state))
				{			
					// Raw run time now equals runtime; paused or overtime timers are set running.
					td.d_start = listTime - runtime;
					td.d_end = td.d_start + td.d_keep;
					td.d_state = TimerData.STATE_RUN;
				}
		}
	}
	
	public void timer_start(int id)
	{
		// No time limit (keep -1) at normal speed.
		timer_start(id,-1,1.0f);
	}
	
	public void timer_start(int id,int keep)
	{
		timer_start(id,keep,1.0f);
	}
	
	public void timer_start(int id,int keep,float speed)
	{
		//查找此定时器
		TimerData td = getTimer(id);
		// Works from any unreleased state, including STOP, and restarts a running timer from zero.
		if((td.d_id != 0) && (td.d_state != TimerData.STATE_RELEASE))
		{
			td.d_keep = keep;//设置运行时间
			td.d_speed = speed;//播放速度>1加速，<1减速，=1匀速
			td.d_start = listTime;

			td.d_end = td.d_start + td.d_keep;
			td.d_quickenTime = 0;//播放的时候，需要一个时间的点，来记录快进或者慢进的时间，然后根据速度来等比换算
			td.d_state = TimerData.STATE_RUN;
		}
	}
	
	

}
