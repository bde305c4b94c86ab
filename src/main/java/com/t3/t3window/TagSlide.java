/*
 * TagSlide is a window that lays child windows out on a row-by-column grid and pages between them
 * by touch or by call. tag_handle maps each cell to a window id, with -1 for an empty cell; cx and
 * cy hold the scroll offset, and upDateTagPos places every child relative to it. A drag in
 * OnTouchMoved picks one axis and moves the offset. OnTouchReleased then picks a goal cell from
 * the release velocity and starts an animation through acceleration(). upDate advances the chosen
 * mode on the timer requested in the constructor; when the motion settles it commits the goal,
 * calls tag_exit then tag_enter, and snaps the offset to the grid. set_row_line must run before
 * any tag method, because tag_handle starts null.
 */
package com.t3.t3window;

import android.view.KeyEvent;

import com.t3.t3opengl.Image;
import com.t3.t3opengl.T3Math;
import com.t3.t3opengl.TimerMgr;
import com.t3.t3opengl.Vector2;
import com.t3.t3opengl.log;
import com.t3.t3opengl.t3;

/** 使用抽象类构建对象 继承后就获得处理消息的能力了 还有事件接口*/
public class TagSlide extends Window{
	
	/**标签元素个数*/
	int line = 1;
	/**
	 * row is the size of tag_handle's first index (y, vertical) and line the size of its second
	 * (x, horizontal); set_row_line replaces both.
	 */
	int row =1;
	
	/**翻页动作枚举 */
	/**早期的位移加速度*/
	public final static int TAG_QUICKEN = 0;
	/**慢动作*/
	public final static int TAG_SLOW_ACTION = 1;
	/**弹性*/
	public final static int TAG_ELASTICTY = 2;
	/**各位置的标签窗口ID -1为空*/
	int tag_handle [][] = null;
	
	/**当前元素Y方向和X方向间隔*/
	float interval_height = 0;
	/**
	 * Tag (y, x) is centred in the view when cy == y*interval_height and cx == x*interval_width.
	 */
	float interval_width = 0;
	
	/**当前坐标*/
	float cy = 0;
	/**
	 * Scroll offset in pixels; upDateTagPos subtracts it from every child's position, so a larger
	 * cx shows columns further right.
	 */
	float cx = 0; 
	 
	/**位置*/
	int tag_y = 0;
	/**
	 * The tag currently entered; it changes only when an animation settles or forceTag runs.
	 */
	int tag_x = 0;
	/**目标位置*/
	int goal_y = 0;
	/**
	 * The cell an animation is heading for, committed to tag_x/tag_y once the motion ends.
	 */
	int goal_x = 0;
	
	/**触摸 和按钮状态*/
	/**改变标志*/
	boolean update = false;
	/**
	 * Becomes true once the finger strays more than 2 px from the down point; before that, moves
	 * do not scroll.
	 */
	boolean isgesture;
	boolean isdown = false;
	boolean activate = true;
	Vector2 down = new Vector2();
	Vector2 move = new Vector2();
	long down_time = 0;
	/**翻页速度*/
	float flip_speed = 1.0f; 
	
	/**动作类型*/
	int mode = TAG_QUICKEN;
	
	/**
	 * Displacement reached at the previous TAG_QUICKEN tick, so each tick adds only the increment
	 * since then.
	 */
	float last_y = 0;
	float last_x = 0; 
	/**
	 * Initial velocity and acceleration per axis, set by acceleration() and read each TAG_QUICKEN
	 * tick.
	 */
	float flip_a_x = 0;
	float flip_vi_x = 0;
	float flip_a_y = 0;
	float flip_vi_y = 0;
	
	/**翻页时间*/
	int flip_time = 200;
	/**翻页缓冲*/
	float easing = 0.2f;
	/**翻页停留时间*/
	int flipOver_time = 20;
	/**翻页误差*/
	float error = 2.5f;
	/**弹性动作*/
	/**弹性缓冲系数*/
	float elasticity_easing = 0.25f;
	
	/**
	 * Spring velocity per tick in TAG_ELASTICTY, kept across ticks and zeroed when the spring
	 * settles.
	 */
	float elasticity_vy = 0; 
	float elasticity_vx = 0;
	/**弹性的弹性*/
	float elasticity = 0.8f;
	/**弹性跟踪*/
	float result_y = 0;
	/**
	 * Total spring travel; while both values are zero the first elastic tick runs even though the
	 * velocities are still zero.
	 */
	float result_x = 0;
	/**弹性误差*/
	float elasticity_error = 0.3f;
	
	/**0默认 1上下 2左右*/
	int action_up = 0;
	
	/**指定方向锁*/
	boolean crosswise_lock = false;
	/**
	 * Each lock removes one axis; with both set, no axis is chosen and drags do nothing.
	 */
	boolean lengthways_lock = false;
	
	/**剪刀*/
	boolean scissor = true;
	
	/**标签*/
	Image tabImages[] = new Image[2];
	/**标签绘图位置*/
	float tab_x = 0;
	/**
	 * Centre of the indicator grid drawn in paintOver.
	 */
	float tab_y = 0;
	/**标签间距*/
	float tab_interval_width = 10;
	/**
	 * Gaps between indicator images, added to the image size for each cell step.
	 */
	float tab_interval_height = 5;
	
	
	/**和定时器关联*/
	int timer_id; 
	
	/**构造 申请定时器*/
	public TagSlide(){
		//死定时器时间自己控制无所谓
		timer_id = t3.timerMgr.request_timer(); 
	}  
	
	/**按键按下*/
	public boolean KeyPressed(int key_value,KeyEvent event) {
		return false;
	}
	/**按键抬起*/
	public boolean KeyReleased(int key_value,KeyEvent event) {
		return false;
	}
	/**触摸屏移动*/
	public boolean OnTouchMoved(int pointId, float x, float y) {
		// A move that arrives without a press starts the gesture here, as OnTouchPressed would, so
		// that event only records the start point.
		if(isdown == false){
			down.setXY(x, y); 
			move.setXY(x, y);
			down_time = System.currentTimeMillis();
			isdown = true; 
		}else{
			/**锁死了？*/
			if(isgesture == false){
				if (Math.abs(x - down.d_x) > 2 || Math.abs(y - down.d_y) > 2) {
					isgesture = true;
				}
			}
			/**没锁不要处理*/
			if(isgesture){
				/**确定滑动方向*/
				if(action_up == 0){
					// With no lock the larger total displacement wins; for example, dx 10 and dy 4
					// give action_up 2 (horizontal). The axis stays fixed until release.
					if(!crosswise_lock && !lengthways_lock){
						if (Math.abs(x - down.d_x) > Math.abs(y - down.d_y)) {
							action_up = 2;
						}else{
							action_up = 1;
						}
					}else{
						/**锁死Y轴*/
						if(crosswise_lock == false){
							action_up = 2;
						}
						/**锁死X轴*/
						else if(lengthways_lock == false){
							action_up = 1;
						}
					}
				}
				// The step is the distance since the previous event, but the test compares the
				// down point with move, so the whole gesture's direction decides which neighbour
				// is checked. A finger moving up 6 px raises cy by 6; past the last row or toward
				// an empty cell only 3.
				if(action_up == 1){
					/**往Y轴-方向刷*/
					if(down.d_y > move.d_y){
						/**处理上下的锁*/
						if(tag_y == row -1){
							cy -= (y - move.d_y)/2.f;
						}else{
							/**下一个标签为空时减半移动*/
							if(tag_handle[tag_y +1][tag_x] == -1){
								cy -= (y - move.d_y)/2.f;
							}else{
								cy -= (y - move.d_y);
							}
						}
						 // show_scale receives the offset as a fraction of the full travel; the
						 // base version does nothing.
						 show_scale(getscalex(),getscaley());
					}else{
						if(tag_y == 0){
							cy -= (y - move.d_y)/2.f;
						}else if(tag_handle[tag_y-1][tag_x] == -1){
							cy -= (y - move.d_y)/2.f;
						}else{
							cy -= (y - move.d_y);
						}
						show_scale(getscalex(),getscaley());
					}
					update = true;
				}else if(action_up == 2){
					if(down.d_x > move.d_x){
						// Dragging left moves toward column tag_x+1, which meets resistance at the
						// last column or at an empty cell.
						if(tag_x == line -1){
							cx -= (x - move.d_x)/2.f;
						}else{
							if(tag_handle[tag_y][tag_x +1] == -1){
								cx -= (x - move.d_x)/2.f;
							}else{
								cx -= (x - move.d_x);
							}
						}
						show_scale(getscalex(),getscaley()); 
					}else{
						if(tag_x == 0){
							cx -= (x - move.d_x)/2.f;
						}else if(tag_handle[tag_y][tag_x -1] == -1){
							cx -= (x - move.d_x)/2.f;
						}else{
							cx -= (x - move.d_x);
						}
						show_scale(getscalex(),getscaley()); 
					}
					update = true;
				}   
				// Updated after the step so the next event measures from this point.
				move.setXY(x, y); 
			}
		}
		return true;
	}
	/**触摸屏按下 处理很简单*/
	public boolean OnTouchPressed(int pointId, float x, float y) { 
		// The down point and time recorded here feed the release velocity.
		down.setXY(x, y); 
		move.setXY(x, y);    
		down_time = System.currentTimeMillis();
		isdown = true;
		return true;
	}
	/**触摸屏抬起*/
	public boolean OnTouchReleased(int pointId, float x, float y) {
		// A release that never chose an axis, such as a tap, starts no animation.
		if(action_up != 0){
			float v;
			/**记录最后的移动量*/
			if(action_up == 1){
				// The last finger delta is applied here, with the same sign as the drag in
				// OnTouchMoved.
				cy -= y - move.d_y;
			}else{
				cx -= x - move.d_x;
			} 
			move.setXY(x, y); 
			// Velocity is pixels per millisecond over the whole gesture; for example, a rise of
			// 300 px in 150 ms gives v = 2. That exceeds flip_speed 1, so the view flips toward
			// tag_y+1, since positive v means upward.
			if(action_up == 1){  
				/**算速度*/
				v = (down.d_y - y)/(System.currentTimeMillis() - down_time);
				/**速度大就滚动*/
				if(Math.abs(v) > flip_speed){
					if(v < 0){
						/**处理目标到顶部是-1的情况*/
						if(tag_y == 0 || tag_handle[tag_y-1][tag_x] == -1){
							// The distance argument runs from cy to the target's rest position;
							// for example, interval_height 400, tag_y 1 and cy 470 give -70, a
							// snap back.
							acceleration(0, 0, v, interval_height*tag_y-cy);
							goal_x = tag_x;
							goal_y = tag_y;
						}
						else{
							acceleration(0, 0, v, interval_height*(tag_y-1)-cy);
							goal_x = tag_x;
							goal_y = tag_y -1;
						}
					}else{
						/**处理目标到底部是-1的情况*/
						if(tag_y == row - 1 || tag_handle[tag_y+1][tag_x] == -1){
							acceleration(0, 0, v, interval_height*tag_y-cy);
							goal_x = tag_x;
							goal_y = tag_y;
						}
						else{
							acceleration(0, 0, v, interval_height*(tag_y+1)-cy);
							goal_x = tag_x;
							goal_y = tag_y +1;
						}
					}
					 
				}else{
					// A slow release always returns to the current tag, however far the drag went.
					acceleration(0, 0, v, interval_height*tag_y-cy);
					goal_x = tag_x;
					goal_y = tag_y;
				}
			}else if(action_up == 2){
				/**算速度*/
				v = (down.d_x - x)/(System.currentTimeMillis() - down_time);
				/**速度大就滚动*/
				if(Math.abs(v) > flip_speed){
					// Negative v means the finger moved right, toward column tag_x-1.
					if(v < 0){
						/**处理目标到顶部是-1的情况*/
						if(tag_x == 0 || tag_handle[tag_y][tag_x-1] == -1){
							acceleration(v, interval_width*tag_x-cx, 0, 0);
							goal_x = tag_x;
							goal_y = tag_y;
						}
						else{
							acceleration(v, interval_width*(tag_x-1)-cx, 0,0);
							goal_x = tag_x-1;
							goal_y = tag_y;
						}
					}else{
						/**处理目标到底部是-1的情况*/
						if(tag_x == line - 1 || tag_handle[tag_y][tag_x+1] == -1){
							acceleration(v, interval_width*tag_x-cx, 0, 0);
							goal_x = tag_x;
							goal_y = tag_y;
						}
						else{
							acceleration(v, interval_width*(tag_x+1)-cx, 0, 0);
							goal_x = tag_x+1;
							goal_y = tag_y;
						}
					}
				}else{
					acceleration(v, interval_width*tag_x-cx, 0, 0);
					goal_x = tag_x;
					goal_y = tag_y;
				}
			}   
			// Clearing these lets the next touch choose an axis afresh.
			action_up = 0;
			isdown = false;
			isgesture = false;
		}
		return  true;
	} 
	/**根据模式设置运动学元素*/
	public void acceleration(float vx ,float vi_x,float vy, float vi_y){
		 // Only TAG_QUICKEN uses the arguments. The other modes just start the periodic timer, and
		 // upDate drives them toward goal_x/goal_y, which callers set right after this call.
		 switch (mode) {
		case TAG_QUICKEN: 
			{
				/**计算加速度矢量 保证运动方向*/
				if(vi_x < 0){
					// The speed's magnitude is kept, but its sign is forced to match the distance,
					// so the motion always heads toward the target.
					vx = -Math.abs(vx);
				}else{
					vx = Math.abs(vx);
				}
				flip_vi_x = vx;
				// The acceleration comes from T3Math.getOne_a, using the initial velocity, the
				// distance and flip_time.
				flip_a_x = T3Math.getOne_a(flip_vi_x, vi_x, flip_time);
				if(vi_y < 0){
					vy = -Math.abs(vy);
				}else{
					vy = Math.abs(vy);
				}
				flip_vi_y = vy;
				flip_a_y = T3Math.getOne_a(flip_vi_y, vi_y,flip_time);   
				t3.timerMgr.timer_start(timer_id, flip_time);
			}
			break;
		case TAG_SLOW_ACTION:
			/**只需要开定时器就行了*/
			t3.timerMgr.timer_start(timer_id, flipOver_time);
			break;
		case TAG_ELASTICTY: 
			t3.timerMgr.timer_start(timer_id, flipOver_time);
			break;
		}
	}
	/**自身事件 通知当前标签进入或离开*/ 
	public void this_event(int event) {
		switch (event) {
		// Earning focus and showing enter the current tag; normal, losing focus and hiding exit it;
		// hiding also ends any gesture axis.
		case WINDOW_EVENT_NORMAL:
			if(tag_handle[tag_y][tag_x] != -1){
				// Each case, whether it enters or exits, sets the current tag's window to
				// WINDOW_STATE_FOCUS before the callback.
				d_winMgr.getWindow(tag_handle[tag_y][tag_x]).set_state(WINDOW_STATE_FOCUS);
				tag_exit(tag_y, tag_x, (d_winMgr.getWindow(tag_handle[tag_y][tag_x])));
			}
			break;
		case WINDOW_EVENT_EARN_FOCUS: 
			if(tag_handle[tag_y][tag_x] != -1){
				d_winMgr.getWindow(tag_handle[tag_y][tag_x]).set_state(WINDOW_STATE_FOCUS);
				tag_enter(tag_y, tag_x, (d_winMgr.getWindow(tag_handle[tag_y][tag_x])));
			}
			break;
		case WINDOW_EVENT_LOSE_FOCUS:
			if(tag_handle[tag_y][tag_x] != -1){
				d_winMgr.getWindow(tag_handle[tag_y][tag_x]).set_state(WINDOW_STATE_FOCUS);
				tag_exit(tag_y, tag_x, (d_winMgr.getWindow(tag_handle[tag_y][tag_x])));
			}
			break;
		case WINDOW_EVENT_HIDE: 
			action_up = 0;
			if(tag_handle[tag_y][tag_x] != -1){
				d_winMgr.getWindow(tag_handle[tag_y][tag_x]).set_state(WINDOW_STATE_FOCUS);
				tag_exit(tag_y, tag_x, (d_winMgr.getWindow(tag_handle[tag_y][tag_x])));
			}
			break;
		case WINDOW_EVENT_SHOW: 
			if(tag_handle[tag_y][tag_x] != -1){
				d_winMgr.getWindow(tag_handle[tag_y][tag_x]).set_state(WINDOW_STATE_FOCUS);
				tag_enter(tag_y, tag_x, (d_winMgr.getWindow(tag_handle[tag_y][tag_x])));
			}
			break;
		}
	}
	public void father_event(int event){
		switch (event) {
		// A parent hide only drops the gesture axis; unlike this_event's hide, it calls no
		// tag_exit.
		case WINDOW_EVENT_HIDE: 
			action_up = 0;
			break;
		}
	} 
	public void child_event(int event,int wid){
		switch(event){
		case WINDOW_EVENT_DELETE:
			// When a child reports its deletion, its cell is set back to -1, so later slides treat
			// that cell as empty.
			for(int i= 0; i<row ; i++){
				for(int j = 0; j < line;j++){
					if(tag_handle[i][j] == wid){
						tag_handle[i][j] = -1;
						// break leaves only the inner loop, so every row is still scanned for the
						// id.
						break;
					}
				}
			}
		}
	}
	
	public void action_end(int event){
	}
	/**检测移动*/
	public void upDate() {
		/**处理初始标签*/
		if(activate){
			// The initial tag is entered once, on the first update, and only if this window's
			// state is WINDOW_STATE_FOCUS; setTag clears activate, so a programmatic slide skips this.
			if(tag_handle[goal_y][goal_x]!= -1 && state() == WINDOW_STATE_FOCUS){
				d_winMgr.getWindow(tag_handle[goal_y][goal_x]).set_state(WINDOW_STATE_FOCUS);
				tag_enter(goal_y, goal_x, (d_winMgr.getWindow(tag_handle[goal_y][goal_x])));
			}
			activate = false;
		}
		
		TimerMgr timergr =  t3.timerMgr;
		switch (mode) {
		case TAG_QUICKEN:
			/**旧模式 速度加速度控制直到完成任务*/
			if(timergr.timer_isRun(timer_id)){
				// Both axes are evaluated at the timer's run time; an axis given zero velocity and
				// distance adds nothing.
				float result_s_x = T3Math.getOne_x(flip_vi_x, timergr.timer_getRunTime(timer_id), flip_a_x);
				float result_s_y = T3Math.getOne_x(flip_vi_y, timergr.timer_getRunTime(timer_id), flip_a_y);
				cx += result_s_x - last_x;
				cy += result_s_y - last_y; 
				last_x = result_s_x;
				last_y = result_s_y;    
				update = true;
				show_scale(getscalex(),getscaley());
			}
			else if(timergr.timer_isOvertime(timer_id)){
				// Once the timer is over, the goal is committed, the last increment is applied,
				// standard() rounds to the grid and last_x/last_y reset for the next flip.
				if(goal_x != tag_x || goal_y != tag_y){
					// The window leaving the view gets WINDOW_STATE_SHOW and tag_exit before the new
					// one gets WINDOW_STATE_FOCUS and tag_enter; listeners see the exit first.
					if(tag_y  >=0 && tag_x >= 0 && tag_handle[tag_y][tag_x] != -1){
						d_winMgr.getWindow(tag_handle[tag_y][tag_x]).set_state(WINDOW_STATE_SHOW);
						tag_exit(tag_y, tag_x, (d_winMgr.getWindow(tag_handle[tag_y][tag_x])));
					}
					if(tag_handle[goal_y][goal_x]!= -1){
						d_winMgr.getWindow(tag_handle[goal_y][goal_x]).set_state(WINDOW_STATE_FOCUS);
						tag_enter(goal_y, goal_x, (d_winMgr.getWindow(tag_handle[goal_y][goal_x])));
					}
					tag_x = goal_x;
					tag_y = goal_y;
				}
				
				float result_s_x = T3Math.getOne_x(flip_vi_x, timergr.timer_getRunTime(timer_id), flip_a_x);
				float result_s_y = T3Math.getOne_x(flip_vi_y, timergr.timer_getRunTime(timer_id), flip_a_y);
				cx += result_s_x - last_x;
				cy += result_s_y - last_y;
				standard();
				update = true;
				last_x = 0;
				last_y = 0;
				show_scale(getscalex(),getscaley());
				timergr.timer_cancel(timer_id);
			}
			break;
		case TAG_SLOW_ACTION:
			/**新模式 自动趋动方法*/
			if(timergr.timer_isOvertime(timer_id)){
				/**注意现在定时器是一开始就走 所以交给冗余处理*/
				int and_time  = timergr.timer_getOvertime(timer_id);
				// Each tick re-arms the timer minus its overshoot; for example, with flipOver_time
				// 20, an overshoot of 7 ms schedules the next tick in 13 ms, and an overshoot of
				// 20 or more restarts the full 20.
				if(and_time >= flipOver_time){
					/**重新启动*/
					timergr.timer_start(timer_id, flipOver_time);
				}else{
					timergr.timer_start(timer_id, flipOver_time-and_time);
				}
				
				// Each tick closes easing (20%) of the remaining gap; for example, 100 px left
				// moves 20, then 16, and so on until within error (2.5 px). The offset is then set
				// exactly and the timer cancelled.
				if(Math.abs(goal_x * interval_width - cx) > error || Math.abs(goal_y * interval_height - cy) > error){ 
					cx += (goal_x * interval_width - cx)*easing;
					cy += (goal_y * interval_height - cy)*easing;
				}else{
					if(goal_x != tag_x || goal_y != tag_y){
						if(tag_y  >=0 && tag_x >= 0 && tag_handle[tag_y][tag_x] != -1){
							d_winMgr.getWindow(tag_handle[tag_y][tag_x]).set_state(WINDOW_STATE_SHOW);
							tag_exit(tag_y, tag_x, (d_winMgr.getWindow(tag_handle[tag_y][tag_x])));
						}
						if(tag_handle[goal_y][goal_x]!= -1){
							d_winMgr.getWindow(tag_handle[goal_y][goal_x]).set_state(WINDOW_STATE_FOCUS);
							tag_enter(goal_y, goal_x, (d_winMgr.getWindow(tag_handle[goal_y][goal_x])));
						}
					}
					tag_x = goal_x;
					tag_y = goal_y; 
					cx = goal_x * interval_width;
					cy = goal_y * interval_height;
					standard();
					timergr.timer_cancel(timer_id);
				}
				show_scale(getscalex(),getscaley());
				update = true;
			}
			break;
		case TAG_ELASTICTY:
			/**弹性模式*/
			if(timergr.timer_isOvertime(timer_id)){
				/**注意现在定时器是一开始就走 所以交给冗余处理*/
				int and_time  = timergr.timer_getOvertime(timer_id);
				if(and_time >= flipOver_time){
					/**重新启动*/
					timergr.timer_start(timer_id, flipOver_time);
				}else{
					timergr.timer_start(timer_id, flipOver_time-and_time);
				}
				/**移动端判断需要更高的精度 保证结束正常*/
				if(Math.abs(elasticity_vx) > elasticity_error || (result_x == 0 && result_y == 0) || Math.abs(elasticity_vy) > elasticity_error){ 
					elasticity_vx = elasticity_vx +  (goal_x * interval_width - cx)*elasticity_easing;
					elasticity_vy = elasticity_vy + (goal_y * interval_height - cy)*elasticity_easing;
					elasticity_vx *= elasticity;
					elasticity_vy *= elasticity;
					result_x += elasticity_vx;
					result_y += elasticity_vy;
					cx += elasticity_vx;
					cy += elasticity_vy;
				}else{ 
					if(goal_x != tag_x || goal_y != tag_y){
						if(tag_y  >=0 && tag_x >= 0 && tag_handle[tag_y][tag_x] != -1){
							d_winMgr.getWindow(tag_handle[tag_y][tag_x]).set_state(WINDOW_STATE_SHOW);
							tag_exit(tag_y, tag_x, (d_winMgr.getWindow(tag_handle[tag_y][tag_x])));
						}
						if(tag_handle[goal_y][goal_x]!= -1){
							d_winMgr.getWindow(tag_handle[goal_y][goal_x]).set_state(WINDOW_STATE_FOCUS);
							tag_enter(goal_y, goal_x, (d_winMgr.getWindow(tag_handle[goal_y][goal_x])));
						}
					}
					tag_x = goal_x;
					tag_y = goal_y; 
					cx = goal_x * interval_width;
					cy = goal_y * interval_height;
					elasticity_vx = 0;
					elasticity_vy = 0;
					result_x = 0;
					result_y = 0;
					standard();
					timergr.timer_cancel(timer_id);
				}
				show_scale(getscalex(),getscaley());
				update = true;
			}
			break;
		}
		// The update flag batches the repositioning so children move at most once per upDate.
		if(update){
			upDateTagPos();
			update = false;
		}
	} 
	/**窗口移动时，重设标签位置*/
	public void upDateTagPos(){
		for(int i= 0; i<row ; i++){
			for(int j = 0; j < line;j++){
				if(tag_handle[i][j] != -1){
					Window win = d_winMgr.getWindow(tag_handle[i][j]);
					// For example, width 480, interval_width 480 and cx 480 place column 1 at x =
					// 240, the view's centre; addTag anchors each child at its middle.
					win.setPosition(width()/2.f+ j*interval_width - cx, height()/2.f+ i*interval_height - cy);
				}
			}
		}
	} 
	/**设置行列*/
	public void set_row_line(int r , int l){
		// Negative sizes become 0. The grid is rebuilt with every cell -1, so earlier handles are
		// dropped from it.
		if(r <= 0){
			r = 0;
		}
		if(l <= 0){
			l = 0;
		}
		row = r;
		line = l;
		tag_handle =   new int[row][line];
		for(int i= 0; i<row ; i++){
			for(int j = 0; j < line;j++){
				tag_handle[i][j] = -1;
			}
		}
		update = true;
	}
	/**设置标签之间的间距*/
	public void set_interval(float interval_w, float interval_h){
		interval_width = interval_w;
		interval_height = interval_h;
		update = true;
	}
	/**添加新标签*/
	public void addTag(int wid , int y , int x){
		// Out-of-range cells and id -1 are only logged. An occupied cell is overwritten.
		if(y<0|| y >= row || x< 0 || x >= line || wid == -1){
			log.e("tag "+" Not added success");
			return;
		}
		addChild(wid);
		Window win = d_winMgr.getWindow(wid);
		win.setAnchor(win.width()/2.f,win.height()/2.f);
		win.setPosition(width()/2.f+ x*interval_width -cx, height()/2.f+ y*interval_height -cy);
		tag_handle[y][x] = win.handle();
	}
	/**添加新标签*/
	public void addTag(Window win , int y , int x){
		// Only a window whose handle() is still -1 is accepted; addWindow registers it, and the
		// cell then stores win.handle().
		if(y<0|| y >= row || x< 0 || x >= line || win == null || win.handle() != -1){
			log.e("tag "+" Not added success");
			return;
		}
		int wid = d_winMgr.addWindow(win);
		addChild(wid);
		win.setAnchor(win.width()/2.f,win.height()/2.f);
		win.setPosition(width()/2.f+ x*interval_width -cx, height()/2.f+ y*interval_height -cy);
		tag_handle[y][x] = win.handle();
	}
	/**设置指定标签*/
	public void forceTag(int y, int x) {
		/**标签不同才能进*/
		if((tag_x == x && tag_y == y) || x <0 || x >= line || y <0 || y >= row){
			// forceTag jumps with no animation and, unlike setTag, accepts an empty target cell.
			return;
		}
		goal_x = x;
		goal_y = y;
		if(tag_y  >=0 && tag_x >= 0 && tag_handle[tag_y][tag_x] != -1){
			d_winMgr.getWindow(tag_handle[tag_y][tag_x]).set_state(WINDOW_STATE_SHOW);
			tag_exit(tag_y, tag_x, (d_winMgr.getWindow(tag_handle[tag_y][tag_x])));
		}
		if(tag_handle[goal_y][goal_x]!= -1){
			d_winMgr.getWindow(tag_handle[goal_y][goal_x]).set_state(WINDOW_STATE_FOCUS);
			tag_enter(goal_y, goal_x, (d_winMgr.getWindow(tag_handle[goal_y][goal_x])));
		}
		tag_x = goal_x;
		tag_y = goal_y;
		cx = interval_width * x;
		cy = interval_height * y;
		upDateTagPos();
	}
	
	/**设置条翻页动作*/
	public void setTag(int y, int x) {
		/**别进入目标标签 把标签指向已存在的指定标签 -1不行*/
		if((tag_x == x && tag_y == y) || x <0 || x >= line || y <0 || y >= row || tag_handle[y][x] == -1){
			// An empty target is refused. The speed of 1 px/ms only sets the TAG_QUICKEN start
			// speed; acceleration fixes its sign. A target off both axes moves diagonally.
			return;
		}
		if(y == tag_y){
			acceleration(1, interval_width*x-cx, 0, 0);
		}else if (x == tag_x) {
			acceleration(0, 0, 1, interval_height*y-cy);
		}else{ 
			acceleration(1, interval_width*x-cx, 1, interval_height*y-cy);
		}
		goal_x = x;
		goal_y = y;
		activate = false;
	}
	
	public float getscalex(){
		return cx/( interval_width*(line-1));
	}
	public float getscaley(){ 
		return cy/( interval_height*(row-1));
	}
	
	/*设置裁剪区域*/
	@Override 
	public void paint(Graphics g) {
		if(scissor){
			// The clip set here covers the window's bounds and is ended in paintOver.
			g.Scissor(0, 0, (int)width(), (int)height());
		} 
	} 
	/*绘图发生在最上层*/
	@Override 
	public void paintOver(Graphics g) {
		/**绘制标签*/
		if(tabImages[0]!= null && tabImages[1]!= null){
			for(int i = 0 ; i< row;i++){
				for(int j = 0 ; j< line;j++){
					if(i == tag_y && j == tag_x){
						g.drawImagef(tabImages[0], tab_x + j*(tabImages[0].width()+tab_interval_width) - (tabImages[0].width()*line + tab_interval_width*(line-1))/2.f, tab_y + i*(tabImages[0].height()+tab_interval_height)-(tabImages[0].height()*row + tab_interval_height*(row-1))/2.f, 0.5f, 0.5f, 1, 1, 0, -1);
					}
					else{
						g.drawImagef(tabImages[1], tab_x + j*(tabImages[0].width()+tab_interval_width) -(tabImages[0].width()*line + tab_interval_width*(line-1))/2.f, tab_y + i*(tabImages[0].height()+tab_interval_height)-(tabImages[0].height()*row + tab_interval_height*(row-1))/2.f, 0.5f, 0.5f, 1, 1, 0, -1);
					} 
				} 
			} 
		}
		if(scissor){
			g.DisableScissor();
		} 
	}
	
	/**返回行列标签*/
	public int line(){
		// Returns the current column index, not the column count; row() likewise returns tag_y.
		return tag_x;
	}
	public int row(){
		return tag_y;
	}
	/**得到当前绝对位置*/
	public float cx(){
		return cx;
	}
	public float cy(){
		return cy;
	}
	
	/**给子类重写的方法*/
	public void show_scale(float x, float y){
		
	}
	/**方便继承离开进入事件*/
	/*滑入*/
	public void tag_enter(int y , int x , Window win){
	}
	/*滑出*/
	public void tag_exit(int y , int x , Window win){ 
	}
	/**规约cx cy*/
	public void standard(){
		// Rounds down unless the fraction is at least 0.7; for example, with interval 480, cx 350
		// (0.73) becomes 480 and cx 300 (0.63) becomes 0. The int cast truncates toward zero, so
		// -0.2 also gives 0.
		cx = (int)(cx/interval_width+0.3F) * interval_width;
		cy = (int)(cy/interval_height+0.3F) * interval_height;
	}
	/**设置是否启用裁剪区域*/
	public void disableScissor(boolean s){
		// The value is stored as given; true keeps clipping on.
		scissor = s;
	}
	/**设置翻页时间*/
	public void setflipTime(int ftime){
		// Only TAG_QUICKEN reads flip_time.
		flip_time = ftime;
	}
	/**锁死纵向*/
	public void lengthways_lock( boolean lock){
		// Set this with crosswise_lock false to limit drags to the horizontal axis.
		lengthways_lock = lock;
	}
	/**锁死横向*/
	public void crosswise_lock( boolean lock){
		// Set this with lengthways_lock false to limit drags to the vertical axis.
		crosswise_lock = lock;
	}
	/**动作类型*/
	public void setAction(int action){
		// A value other than the three TAG_ constants matches no case, so drags still move the
		// view but nothing animates or settles.
		mode = action;
	}
	/**标签*/
	public void setTabImage(Image Tag , Image NormalTag){
		// tabImages[0] marks the current tag and tabImages[1] every other cell; paintOver draws
		// nothing unless both are set.
		tabImages[0] = Tag;
		tabImages[1] = NormalTag;
	}
	/**标签间距*/
	public void setTabInterval(float interval_w , float interval_h){
		tab_interval_width = interval_w;
		tab_interval_height = interval_h;
	}
	/**标签绘图位置*/
	public void setTabPosition(float nx, float ny){
		// Coordinates of the indicator grid's centre, used as they are in paintOver.
		tab_x = nx;
		tab_y = ny;
	}
	
}
