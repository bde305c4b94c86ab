/*
 * Drives TimerMgr and combo actions on a clock the test sets by hand, so every elapsed time in the
 * asserts is exact instead of read from the wall clock. TimerClock.set writes the manager's
 * current time. The timer tests read run time, ratio and overtime against that time. The combo
 * test plays a ComboAction through ActionPlay on the shared t3.timerMgr, and the last test checks
 * how ComboActionMgr hands out and reuses ids.
 */
package com.t3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.t3.action.ActionPlay;
import com.t3.action.ComboAction;
import com.t3.action.ComboActionMgr;
import com.t3.action.Move;
import com.t3.t3opengl.TimerClock;
import com.t3.t3opengl.TimerMgr;
import com.t3.t3opengl.t3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EngineRulesTest {

	@Test
	public void timerRunsPausesResumesAndReusesReleasedIds() {
		TimerMgr timers = new TimerMgr();
		TimerClock.set(timers, 1000);
		int id = timers.request_timer();
		// Started at 1000 with a 400 limit, the timer reports a run time of 100 at 1100, and a
		// ratio of 100 / 400 = 0.25.
		timers.timer_start(id, 400);
		TimerClock.set(timers, 1100);
		assertEquals(100, timers.timer_getRunTime(id));
		assertEquals(0.25f, timers.timer_getRatio(id), 0.001f);

		timers.timer_pause(id);
		// While paused, the jump to 5000 adds nothing; after resuming at 5000, 300 more ms bring
		// it to 400, which meets the limit and counts as overtime.
		TimerClock.set(timers, 5000);
		assertEquals(100, timers.timer_getRunTime(id));
		timers.timer_resume(id);
		TimerClock.set(timers, 5300);
		assertTrue(timers.timer_isOvertime(id));
		assertEquals(400, timers.timer_getRunTime(id));

		// A released id is the next one handed out, and it comes back not running.
		timers.release_timer(id);
		assertEquals(id, timers.request_timer());
		assertFalse(timers.timer_isRun(id));
	}

	@Test
	public void unlimitedAndSpeededTimersReportTheirTimeAndStayPaused() {
		TimerMgr timers = new TimerMgr();
		TimerClock.set(timers, 1000);
		int open = timers.request_timer();
		// Started with no limit, it still reports its elapsed 300 ms.
		timers.timer_start(open);
		TimerClock.set(timers, 1300);
		assertEquals(300, timers.timer_getRunTime(open));

		int fast = timers.request_timer();
		timers.timer_start(fast, 10000);
		TimerClock.set(timers, 2300);
		// Started at 1300, the timer has run 1000 ms at normal speed by 2300; the next 500 ms at
		// speed 2 add 1000, for 2000 in all.
		timers.timer_setPlaySpeed(fast, 2);
		TimerClock.set(timers, 2800);
		assertEquals(2000, timers.timer_getRunTime(fast));
		// Once paused, neither a speed change nor another 1000 ms moves it.
		timers.timer_pause(fast);
		assertEquals(2000, timers.timer_getRunTime(fast));
		timers.timer_setPlaySpeed(fast, 1);
		TimerClock.set(timers, 3800);
		assertEquals(2000, timers.timer_getRunTime(fast));
	}

	@Test
	public void comboActionPlaysToItsEndAndFinishes() {
		ComboAction combo = t3.cactMgr.create(true);
		combo.addAction(Move.To(0, 0, 100, 200, 1000, 0));
		assertTrue(t3.cactMgr.contain(combo.getID()));

		ActionPlay player = new ActionPlay();
		// The clock is set on t3.timerMgr before play(), so the run starts at 10000.
		TimerClock.set(t3.timerMgr, 10000);
		player.setComboAction(combo);
		player.play();
		// 500 ms in, the asserts expect (50, 100), half of the (100, 200) end point.
		TimerClock.set(t3.timerMgr, 10500);
		player.upDate();
		assertEquals(50, player.getActionData().d_move.d_x, 0.01f);
		assertEquals(100, player.getActionData().d_move.d_y, 0.01f);

		// By 12000 the move is past its end: the player reports FINISH and y rests at 200 instead
		// of running past it.
		TimerClock.set(t3.timerMgr, 12000);
		player.upDate();
		assertEquals(ActionPlay.FINISH, player.getState());
		assertEquals(200, player.getActionData().d_move.d_y, 0.01f);
	}

	@Test
	public void storedCombosKeepTheirIdsThroughRemovalAndClearing() {
		// A fresh manager, so the ids here do not depend on combos other tests left on t3.cactMgr.
		ComboActionMgr combos = new ComboActionMgr();
		ComboAction first = combos.create(true);
		ComboAction second = combos.create(true);
		ComboAction third = combos.create(true);
		combos.remove(first.getID());
		assertEquals(second, combos.getComboAction(second.getID()));
		assertEquals(third, combos.getComboAction(third.getID()));
		// The id freed by remove goes to the next combo, and the second combo stays where it was.
		ComboAction again = combos.create(true);
		assertEquals(first.getID(), again.getID());
		assertEquals(again, combos.getComboAction(again.getID()));
		assertEquals(second, combos.getComboAction(second.getID()));

		// After clearAll, ids start again from 0.
		combos.clearAll();
		assertEquals(0, combos.create(true).getID());
	}
}
