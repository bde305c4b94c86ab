/*
 * Exercises window rules on Slide and TagSlide directly: parent-child registration through
 * t3.winMgr, the show flag while a show action plays, tap and fling handling in Slide's touch
 * callbacks and upDate, and TagSlide's starting speeds.
 */
package com.t3.t3window;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.t3.action.ComboAction;
import com.t3.action.Move;
import com.t3.t3opengl.t3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WindowRulesTest {

	@Test
	public void registeredChildIsListedAndAnotherActionCompletesTheShow() {
		Slide father = new Slide();
		Slide child = new Slide();
		t3.winMgr.addWindow(child);
		father.addChild(child);
		assertTrue(father.d_child.contains(child.handle()));

		ComboAction showAct = t3.cactMgr.create(true);
		showAct.addAction(Move.To(0, 0, 0, 100, 1000, 0));
		ComboAction other = t3.cactMgr.create(true);
		other.addAction(Move.To(0, 100, 50, 100, 1000, 0));
		child.set_show_action(showAct.getID());
		// With d_show cleared, show(true) leaves it false while the show action is pending;
		// playing another action sets it.
		child.d_show = false;
		child.show(true);
		assertFalse(child.d_show);
		child.play_action(other.getID(), 1);
		assertTrue(child.d_show);
	}

	@Test
	public void slideTapStaysStillAndFlingsDecelerateAlikeBothWays() {
		Slide slide = new Slide();
		slide.OnTouchPressed(0, 300, 0);
		// Stamping the press time as now makes the release an immediate tap at the same point, so
		// nothing moves.
		slide.down_time = System.currentTimeMillis();
		slide.OnTouchReleased(0, 300, 0);
		slide.upDate();
		assertFalse(slide.move);
		assertEquals(0, slide.offsetX, 0);

		// The same drag is expected to give -3 × initialVelocity at offset -500 and
		// -initialVelocity at offset 500.
		slide.offsetX = -500;
		slide.OnTouchPressed(0, 200, 0);
		slide.OnTouchReleased(0, 300, 0);
		slide.upDate();
		assertEquals(-slide.initialVelocity * 3, slide.temp_vi, 0);
		slide.offsetX = 500;
		slide.OnTouchPressed(0, 200, 0);
		slide.OnTouchReleased(0, 300, 0);
		slide.upDate();
		assertEquals(-slide.initialVelocity, slide.temp_vi, 0);
	}

	@Test
	public void tagSlideStartsTowardItsTargetOnBothAxes() {
		TagSlide tags = new TagSlide();
		// The expected speeds keep the magnitudes 2 and 3, with the signs of -40 and -60.
		tags.acceleration(2, -40, 3, -60);
		assertEquals(-2, tags.flip_vi_x, 0);
		assertEquals(-3, tags.flip_vi_y, 0);
	}
}
