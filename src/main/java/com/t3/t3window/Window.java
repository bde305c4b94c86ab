/*
 * A node in a tree of windows that a window manager holds by integer handle: each node keeps a
 * local pose (position, anchor, scale, angle, colour, state) and derives a world pose and drawing
 * matrix from its father's. window_upDate runs the per-frame pass: focus check, subclass upDate,
 * running action, world-pose refresh, z-sort, then children. window_render paints a window before
 * its children and paintOver after them. Touch and key input walk children from last to first and
 * map touch points down through each level's touch matrix. Changes go up through
 * window_child_event and down through window_father_event, and show/hide can run combo actions
 * whose end fires window_action_end.
 */
package com.t3.t3window;

import android.view.KeyEvent;

import com.t3.action.ActionData;
import com.t3.action.ActionPlay;
import com.t3.action.ComboAction;
import com.t3.action.Move;
import com.t3.t3opengl.Colour;
import com.t3.t3opengl.Matrix;
import com.t3.t3opengl.Size;
import com.t3.t3opengl.Vector2;
import com.t3.t3opengl.log;
import com.t3.t3opengl.t3;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

/**
 * This is a node in a window tree. d_data holds the pose relative to the father, and d_realityData
 * holds the world pose derived from it each update.
 */
public abstract class Window {
	/**
	 * Stays -1 until the window is registered; addChild(Window) asks the manager to add a window
	 * whose handle is still -1.
	 */
	protected int d_handle = -1;
	int d_type = -1;
	public Window d_father = null;
	NodeData d_data = new NodeData(); // true pose data
	Size d_size = new Size();
	public NodeData d_realityData = new NodeData(); // reality data
	/**
	 * Child handles, resolved through d_winMgr; after sequencing they are in ascending z, so
	 * rendering goes bottom to top and input, walking backwards, tries the topmost child first.
	 */
	Vector<Integer> d_child = new Vector<Integer>(); // child vector
	/**
	 * Handles of children that were pressed or reported EARN_FOCUS; focus_add and the press path
	 * check find_focus first, so no handle appears twice.
	 */
	LinkedList<Integer> d_focus = new LinkedList<Integer>();
	/**
	 * Finger ids this window currently holds; presses stop being accepted once its size reaches
	 * d_max_point_count.
	 */
	LinkedList<Integer> d_touch_id = new LinkedList<Integer>();
	/**
	 * Maps a finger id to the child that accepted that finger's press, so later moves and releases
	 * for the finger reach that child first even outside its bounds.
	 */
	HashMap<Integer, Integer> d_child_focus = new HashMap<Integer, Integer>(10);

	/**
	 * Built from world values; children map their local position through their father's matrix to
	 * get their world position.
	 */
	public Matrix d_matrix = new Matrix(); // reality matrix
	/**
	 * Maps a point from the father's coordinate space into this window's local space.
	 */
	public Matrix d_touch_matrix = new Matrix(); // touch matrix

	/**
	 * Dirty flag: window_upDate recomputes the world pose once when it is set and then clears it.
	 */
	boolean d_update = true; // while reality data change
	boolean d_show = true;
	/**
	 * While true, window_upDate skips this subtree and clears d_render, and father events are not
	 * passed to this window.
	 */
	boolean d_stop = false;
	/**
	 * Set by each update pass, so a window is drawn only after a pass in which it was not stopped.
	 */
	boolean d_render = false;
	
	/**
	 * Blocks subclass upDate, children's updates and all touch handling; show clears it.
	 */
	boolean d_pause = false;
	/**
	 * True while the window can still be hidden: hide sets it false so repeat calls do nothing,
	 * and show sets it back to true.
	 */
	boolean d_ishide = true;;

	/**
	 * -1 means no show action; show(true) then falls back to an immediate show.
	 */
	int d_show_action_id = -1;
	int d_stop_action_id = -1;
	/**
	 * Set when a child is added or a child reports an OFFSET event; the next window_upDate
	 * re-sorts d_child by z.
	 */
	boolean d_sorting;
	/**
	 * One finger by default; used both by the press gate and by isExistId.
	 */
	int d_max_point_count = 1;

	Graphics d_g = new Graphics(this);

	public static final int WINDOW_EVENT_OFFSET = 0;
	public static final int WINDOW_EVENT_ROTATE = 1;
	public static final int WINDOW_EVENT_ZOOM = 2;
	public static final int WINDOW_EVENT_ANCHOR = 3;
	public static final int WINDOW_EVENT_ALPHA = 4;
	public static final int WINDOW_EVENT_NORMAL = 5;
	public static final int WINDOW_EVENT_EARN_FOCUS = 6;
	public static final int WINDOW_EVENT_LOSE_FOCUS = 7;
	public static final int WINDOW_EVENT_DISABLED = 8;
	public static final int WINDOW_EVENT_HIDE = 9;
	public static final int WINDOW_EVENT_SHOW = 10;
	public static final int WINDOW_EVENT_DELETE = 11;
	public static final int WINDOW_EVENT_EXIT = 12;
	public static final int WINDOW_EVENT_ENTER = 13;

	public static final int WINDOW_STATE_SHOW = 0;
	public static final int WINDOW_STATE_FOCUS = 1;
	public static final int WINDOW_STATE_DISABLED = 2;

	/**
	 * Both matrices start as identity, so touch mapping and child placement are a pass-through
	 * until the first world-pose update.
	 */
	public Window(float width, float height, int type) {
		d_type = type;
		d_size = new Size(width, height);
		d_matrix.LoadIdentity();
		d_touch_matrix.LoadIdentity();
		d_winMgr = t3.winMgr;
	}

	public Window() {
		d_winMgr = t3.winMgr;
		d_matrix.LoadIdentity();
		d_touch_matrix.LoadIdentity();
	}

	/**
	 * The handle must resolve to a window with no father; otherwise the failure is only logged and
	 * the tree is unchanged.
	 */
	public void addChild(int handle) {
		Window child = d_winMgr.getWindow(handle);
		if (child == null || child.father() != null) {
			log.e("add Child fail!!!");
		} else {
			child.d_father = this;
			d_child.add(handle);
			d_sorting = true;
		}
	}

	/**
	 * An unregistered child is added to the manager before its handle is read, so d_child never
	 * stores -1 for a window that could be registered.
	 */
	public void addChild(Window child) {
		if (child == null || child.father() != null){
			log.e("add Child fail!!!");
		} else{
			if (child.handle() == -1){
				d_winMgr.addWindow(child);
			}
			d_child.add(child.handle());
			child.d_father = this;
			d_sorting = true;
		}
	}

	public void addPoint(int fingerID,int winHandle){
		d_child_focus.put(fingerID, winHandle);
	}

	public float alpha() {
		return d_data.colour.d_alpha;
	}

	public Vector2 anchor() {
		return new Vector2(d_data.anchor);
	}

	public float angle() {
		return d_data.angle;
	}
	
	/**
	 * The point is taken in the father's space and mapped into local space; the bounds include
	 * their edges, so with width 100 a local x of 100 hits and 100.5 misses.
	 */
	public boolean collision(float x, float y) {
		Vector2 pos = touch_transition(x, y);
		return pos.d_x <= d_size.d_width && pos.d_x >= 0 && pos.d_y <= d_size.d_height
				&& pos.d_y >= 0;
	}

	public int colour() {
		return d_data.colour.d_argb;
	}

	/**
	 * Reaches the father with this handle and every non-stopped child (which passes it further
	 * down), but not this window's own this_event, so callers call that next.
	 */
	public void event_signal(int winEvent) {
		if (d_father != null) {
			d_father.window_child_event(winEvent, d_handle);
		}
		for (int i = 0; i < d_child.size(); i++) {
			Window win = d_winMgr.getWindow(d_child.get(i));
			if (!win.d_stop){
				win.window_father_event(winEvent);
			}
		}
	}

	public Window father() {
		return d_father;
	}

	public abstract void father_event(int winEvent);

	public boolean find_focus(int handle) {
		for (int i : d_focus) {
			if (i == handle) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Advances the combo to delay + duration so it yields its final frame, applies it, and clears
	 * the running flag before window_action_end so end handlers see no running action.
	 */
	void finishAction() {
		ComboAction comb = d_action.getComboAction();
		comb.upDate(comb.getDelay() + comb.getDuration(), d_action
				.getActionData());
		update_action(d_action.getActionData(), d_action.getComboAction());

		d_isPlayAction = false;
		window_action_end(comb.getID());
	}

	public void focus_add(int handle) {
		if (!find_focus(handle)) {
			d_focus.add(handle);
		}
	}

	/**
	 * The break is needed because the list is changed by index outside the iterator; advancing it
	 * again would fail.
	 */
	public void focus_remove(int handle) {
		int i = 0;
		Iterator<Integer> it = d_focus.iterator();
		while (it.hasNext()) {
			if (handle == it.next()) {
				d_focus.remove(i);
				break;
			}
			i++;
		}
	}

	public Window getChild(int handle) {
		return d_winMgr.getWindow(handle);
	}

	public int getHandle() {
		return d_handle;
	}

	/**
	 * Index follows d_child order, which is z order once sequencing has run.
	 */
	public Window getIndexChild(int index) {
		return d_winMgr.getWindow(d_child.get(index));
	}

	public int handle() {
		return d_handle;
	}

	public float height() {
		return d_size.d_height;
	}

	/**
	 * With an action, d_show drops at once but d_stop is set only when the hide action ends, so
	 * the window keeps updating and drawing while it animates; without a hide action it falls back
	 * to an immediate hide.
	 */
	public void hide(boolean action) {
		if (action) {
			if (d_ishide && d_stop_action_id != -1) {
				d_show = false;
				d_update = true;
				play_action(d_stop_action_id, 1);

				// The state is set directly instead of through set_state, so no NORMAL event is
				// sent while the finger capture is dropped.
				if (d_data.state == WINDOW_STATE_FOCUS) {
					d_child_focus.clear();
					d_touch_id.clear();
					d_data.state = WINDOW_STATE_SHOW;
					event_signal(WINDOW_EVENT_LOSE_FOCUS);
				}
				d_ishide = false;
				event_signal(WINDOW_EVENT_HIDE);
				this_event(WINDOW_EVENT_HIDE);
			} else {
				hide(false);
			}
		} else {
			if (d_ishide) {
				d_stop = true;
				d_show = false;
				d_update = true;

				if (d_data.state == WINDOW_STATE_FOCUS) {
					d_child_focus.clear();
					d_touch_id.clear();
					d_data.state = WINDOW_STATE_SHOW;
					event_signal(WINDOW_EVENT_LOSE_FOCUS);
				}
				d_ishide = false;
				event_signal(WINDOW_EVENT_HIDE);
				this_event(WINDOW_EVENT_HIDE);
				// The immediate path fires EXIT right away, where the action path leaves it to
				// window_action_end.
				event_signal(WINDOW_EVENT_EXIT);
				this_event(WINDOW_EVENT_EXIT);
			}
		}
	}
	
	// once the touch limit is reached, only already tracked finger ids are accepted
	public boolean isExistId(int id){
		// With a limit of 1 and finger 0 held, id 0 gives true and id 1 false; below the limit any
		// id gives true.
		if(d_touch_id.size()>=d_max_point_count){
			Iterator<Integer> it = d_touch_id.iterator();
			while(it.hasNext()){
				int T = it.next().intValue();
				if(id == T){
					return true;
				}
			}
			return false;
		}else{
			return true;
		}
	}

	public boolean isPlayAction() {
		return d_isPlayAction;
	}

	public int length() {
		return d_child.size();
	}

	public abstract void paint(Graphics g);

	public void paintOver(Graphics g) {

	}

	/**
	 * Called from window_upDate only while the window is shown and not paused.
	 */
	public abstract void upDate();

	/**
	 * Builds a one-step move combo and starts it in place of any running action, without first
	 * jumping that action to its end.
	 */
	public void play_Move(float startX, float startY, float endX, float endY,
			int time) {
		d_isPlayAction = true;
		ComboAction comb = t3.cactMgr.create(false);
		comb.addAction(Move.To(startX, startY, endX, endY, time, 0));
		d_action.setComboAction(comb);
		d_action.play();
	}

	public void play_Move(float endX, float endY, int time) {
		d_isPlayAction = true;
		ComboAction comb = t3.cactMgr.create(false);
		comb.addAction(Move.To(x(), y(), endX, endY, time, 0));
		d_action.setComboAction(comb);
		d_action.play();
	}

	/**
	 * A running action is first jumped to its end, so its end events (such as a show completing)
	 * fire before the new action starts; an unknown id is only logged.
	 */
	public void play_action(int actionHandle, float time) {
		ComboAction comb = t3.cactMgr.getComboAction(actionHandle);
		if (comb != null) {
			if (d_isPlayAction) {
				finishAction();
			}
			d_isPlayAction = true;
			d_action.setComboAction(t3.cactMgr
					.getComboAction(actionHandle));
			d_action.play(time);
		} else {
			log.w("NULL ComboAction!!! ID = " + actionHandle);
		}
	}

	/**
	 * Unlike the handle overload, this does not finish a running action first, and null is ignored
	 * without a log.
	 */
	public void play_action(ComboAction comb, float time) {
		if (comb != null) {
			d_isPlayAction = true;
			d_action.setComboAction(comb);
			d_action.play(time);
		}
	}

	/**
	 * Only direct children are removed; a focused child is set back to SHOW first and its father
	 * cleared so it can be added again, while it stays registered with the manager.
	 */
	public void removeChild(int handle) {
		int i = 0;
		Window win = d_winMgr.getWindow(handle);
		if (win == null || win.father() != this) {
			return;
		}

		for (i = 0; i < d_child.size(); i++) {
			if (d_child.get(i) == win.handle()) {
				if (win.state() == WINDOW_STATE_FOCUS){
					win.set_state(WINDOW_STATE_SHOW);
				}
				win.d_father = null;
				d_child.remove(i);
			}
		}
	}

	public void removeWindow(int handle) {
		d_winMgr.removeWindow(handle);
	}

	public Vector2 scale() {
		return new Vector2(d_data.scale);
	}

	/**
	 * Exchange sort, ascending by d_z; z values 3, 1, 2 become 1, 3, 2 after the first pass and 1,
	 * 2, 3 after the second.
	 */
	public void sequencing() {
		for (int i = 0; i < d_child.size(); i++) {
			for (int j = i + 1; j < d_child.size(); j++) {
				Window win1 = d_winMgr.getWindow(d_child.get(i));
				Window win2 = d_winMgr.getWindow(d_child.get(j));
				if (win1.d_z > win2.d_z) {
					int temp = d_child.get(i);
					d_child.set(i, d_child.get(j));
					d_child.set(j, temp);
				}
			}
		}
	}

	/**
	 * The anchor is the pivot in local units; update_matrix shifts by it before scaling and
	 * rotating.
	 */
	public void setAnchor(float x, float y) {
		d_update = true;
		d_data.anchor.d_x = x;
		d_data.anchor.d_y = y;
		event_signal(WINDOW_EVENT_ANCHOR);
		this_event(WINDOW_EVENT_ANCHOR);
	}
	/**
	 * Fractions of the current size: 0.5, 0.5 on a 200 by 100 window gives an anchor of 100, 50,
	 * which a later setSize does not change.
	 */
	public void setAnchorf(float x, float y) {
		d_update = true;
		d_data.anchor.d_x = this.width()*x;
		d_data.anchor.d_y = this.height()*y;
		event_signal(WINDOW_EVENT_ANCHOR);
		this_event(WINDOW_EVENT_ANCHOR);
	}

	public void setAngle(float radian) {
		d_update = true;
		d_data.angle = radian;
		event_signal(WINDOW_EVENT_ROTATE);
		this_event(WINDOW_EVENT_ROTATE);
	}

	/**
	 * Refreshes the world colour at once, multiplying each channel by the father's world colour
	 * (alpha 0.8 under a father at 0.5 gives 0.4); children pick up the change when the ALPHA
	 * event marks them dirty.
	 */
	public void setColour(Colour colour) {
		d_data.colour.setARGB(colour.d_alpha, colour.d_red, colour.d_green,
				colour.d_blue);

		if (d_father != null) {
			Colour fathercolour = d_father.d_realityData.colour;
			d_realityData.colour.setARGB(d_data.colour.d_alpha
					* fathercolour.d_alpha, d_data.colour.d_red
					* fathercolour.d_red, d_data.colour.d_green
					* fathercolour.d_green, d_data.colour.d_blue
					* fathercolour.d_blue);
		} else {
			d_realityData.colour.setARGB(d_data.colour.d_argb);
		}
		event_signal(WINDOW_EVENT_ALPHA);
		this_event(WINDOW_EVENT_ALPHA);
	}

	public void setMaxTouchCount(int count){
		d_max_point_count = count;
	}
	
	public void setPause(){
		d_pause = true;
	}
	
	public void setResume(){
		d_pause = false;
	}

	public void setPosition(float x, float y) {
		d_update = true;
		d_data.pos.d_x = x;
		d_data.pos.d_y = y;
		event_signal(WINDOW_EVENT_OFFSET);
		this_event(WINDOW_EVENT_OFFSET);
	}

	public void setScale(float scaleX, float scaleY) {
		d_update = true;
		d_data.scale.d_x = scaleX;
		d_data.scale.d_y = scaleY;
		event_signal(WINDOW_EVENT_ZOOM);
		this_event(WINDOW_EVENT_ZOOM);
	}

	/**
	 * Uses the OFFSET event, so the father re-sorts and the collision bounds change with the new
	 * size.
	 */
	public void setSize(float width, float height) {
		d_update = true;
		d_size.d_width = width;
		d_size.d_height = height;
		event_signal(WINDOW_EVENT_OFFSET);
		this_event(WINDOW_EVENT_OFFSET);
	}

	public void setType(int type) {
		d_type = type;
	}

	public void setX(float x) {
		d_update = true;
		d_data.pos.d_x = x;
		event_signal(WINDOW_EVENT_OFFSET);
		this_event(WINDOW_EVENT_OFFSET);
	}

	public void setY(float y) {
		d_update = true;
		d_data.pos.d_y = y;
		event_signal(WINDOW_EVENT_OFFSET);
		this_event(WINDOW_EVENT_OFFSET);
	}

	/**
	 * z only orders siblings; the OFFSET event makes the father re-sort on its next update.
	 */
	public void setZ(float z) {
		d_update = true;
		d_z = z;
		event_signal(WINDOW_EVENT_OFFSET);
		this_event(WINDOW_EVENT_OFFSET);
	}

	/**
	 * Accepts only ids known to the action manager and different from the show action id; -1 is
	 * ignored, leaving the current id in place.
	 */
	public void set_hide_action(int id) {
		if (id != -1) {
			if (t3.cactMgr.contain(id)) {
				if (d_show_action_id != id) {
					d_stop_action_id = id;
				} else {
					log.e("NULL repeat!!!!");
				}
			} else {
				log.e("NULL ComboAction!!!!");
			}
		}
	}

	/**
	 * Same checks as set_hide_action, with the roles of the two ids swapped.
	 */
	public void set_show_action(int id) {
		if (id != -1) {
			if (t3.cactMgr.contain(id)) {
				if (d_stop_action_id != id) {
					d_show_action_id = id;
				} else {
					log.e("NULL repeat!!!!");
				}
			} else {
				log.e("NULL ComboAction!!!!");
			}
		}
	}

	/**
	 * Events fire before the new state is stored, so handlers still read the old state through
	 * state(); unknown values are stored without any event.
	 */
	public void set_state(int state) {
		if(state == d_data.state){
			return;
		}
		switch (state) {
		case WINDOW_STATE_SHOW:
			if (d_data.state == WINDOW_STATE_FOCUS) {
				// Goes to this window's own subtree and clears its finger capture, not to its
				// father.
				window_father_event(WINDOW_EVENT_LOSE_FOCUS);
				d_child_focus.clear();
				d_touch_id.clear();
			}
			event_signal(WINDOW_EVENT_NORMAL);
			this_event(WINDOW_EVENT_NORMAL);
			break;
		case WINDOW_STATE_FOCUS:
			// Only SHOW to FOCUS fires EARN_FOCUS; DISABLED to FOCUS is stored without an event.
			if (d_data.state == WINDOW_STATE_SHOW) {
				event_signal(WINDOW_EVENT_EARN_FOCUS);
				this_event(WINDOW_EVENT_EARN_FOCUS);
			}
			break;
		case WINDOW_STATE_DISABLED:
			if (d_data.state == WINDOW_STATE_FOCUS) {
				window_father_event(WINDOW_EVENT_LOSE_FOCUS);
				d_child_focus.clear();
				d_touch_id.clear();
			}
			event_signal(WINDOW_EVENT_DISABLED);
			this_event(WINDOW_EVENT_DISABLED);
			break;
		default:
			break;
		}
		d_data.state = state;
		d_update = true;
	}

	/**
	 * With an action, d_show stays false until window_action_end, so input and subclass upDate are
	 * blocked while the window animates in; ENTER fires now and SHOW at the end. Nothing happens
	 * if d_show is already true.
	 */
	public void show(boolean action) {
		if (action) {
			if (!d_show && d_show_action_id != -1) {
				d_pause = false;
				d_stop = false;
				d_update = true;
				d_ishide = true;
				event_signal(WINDOW_EVENT_ENTER);
				this_event(WINDOW_EVENT_ENTER);
				play_action(d_show_action_id, 1);
			} else {
				show(false);
			}
		} else {
			if (!d_show) {
				d_pause = false;
				d_stop = false;
				d_show = true;
				d_update = true;
				d_ishide = true;
				event_signal(WINDOW_EVENT_ENTER);
				this_event(WINDOW_EVENT_ENTER);
				event_signal(WINDOW_EVENT_SHOW);
				this_event(WINDOW_EVENT_SHOW);
			}
		}
	}
	/**
	 * When set, window_render draws a red outline of the window's bounds after paint.
	 */
	boolean showRect = false;
	public void showAABB(boolean flag){
		showRect = flag;
	}

	public Size size() {
		return new Size(d_size);
	}

	public int state() {
		return d_data.state;
	}

	public abstract void this_event(int winEvent);

	/**
	 * Maps a point from the father's space into local space with the touch matrix.
	 */
	public Vector2 touch_transition(float x, float y) {
		Vector2 vTemp = new Vector2(x, y);
		d_touch_matrix.Multiply(d_touch_matrix, new Vector2(x, y), vTemp);
		return vTemp;
	}

	public int type() {
		return d_type;
	}

	/**
	 * Applies only the channels the combo animates, through the public setters, so each frame
	 * fires the usual events and marks the window dirty.
	 */
	void update_action(ActionData actionData, ComboAction comb) {
		if (comb.isMove()) {
			setPosition(actionData.d_move.d_x, actionData.d_move.d_y);
		}
		if (comb.isAnchor()) {
			setAnchor(actionData.d_anchor.d_x, actionData.d_anchor.d_y);
		}
		if (comb.isScale()) {
			setScale(actionData.d_scale.d_x, actionData.d_scale.d_y);
		}
		if (comb.isRotate()) {
			setAngle(actionData.d_rotate);
		}
		if (comb.isColor()) {
			setColour(actionData.d_colour);
		}
	}

	/**
	 * Uses world values; the touch matrix below uses local values instead.
	 */
	public void update_matrix() {
		d_matrix.LoadIdentity();
		d_matrix.Translate(-d_realityData.anchor.d_x, -d_realityData.anchor.d_y);
		d_matrix.Scale(d_realityData.scale.d_x, d_realityData.scale.d_y);
		d_matrix.Rotate(d_realityData.angle);
		d_matrix.Translate(d_realityData.pos.d_x, d_realityData.pos.d_y);

		// The touch matrix undoes the local pose in reverse order, using d_data rather than the
		// world values. Each level only maps from its father's space into its own, because every
		// parent has already mapped the point before passing it down. A scale of zero makes these
		// factors infinite.
		d_touch_matrix.LoadIdentity();
		d_touch_matrix.Translate(-d_data.pos.d_x, -d_data.pos.d_y);
		d_touch_matrix.Rotate(-d_data.angle);
		d_touch_matrix.Scale(1 / d_data.scale.d_x, 1 / d_data.scale.d_y);
		d_touch_matrix.Translate(d_data.anchor.d_x, d_data.anchor.d_y);
	}

	/**
	 * Turns the local pose into world values. The father's reality data must already be current,
	 * and window_upDate keeps this true by updating a window before its children. For example, a
	 * father alpha of 0.5 and a child alpha of 0.8 give 0.4, and angles add: 0.3 + 0.2 = 0.5 rad.
	 */
	public void update_realityData() {
		if (d_father != null) {

			Window win = d_father;
			Colour fathercolour = win.d_realityData.colour;
			Vector2 fatherscale = win.d_realityData.scale;

			d_realityData.colour.setARGB(d_data.colour.d_alpha
					* fathercolour.d_alpha, d_data.colour.d_red
					* fathercolour.d_red, d_data.colour.d_green
					* fathercolour.d_green, d_data.colour.d_blue
					* fathercolour.d_blue);

			d_realityData.angle = win.d_realityData.angle + d_data.angle;
			d_realityData.scale.setXY(fatherscale.d_x * d_data.scale.d_x,
					fatherscale.d_y * d_data.scale.d_y);
			// The child's world position is its local position mapped through the father's matrix,
			// so it follows the father's anchor, scale, rotation and position.
			win.d_matrix.Multiply(win.d_matrix, d_data.pos, d_realityData.pos);
		} else {
			d_realityData.colour.setARGB(d_data.colour.d_argb);
			d_realityData.angle = d_data.angle;
			d_realityData.scale.setXY(d_data.scale);
			d_realityData.pos.setXY(d_data.pos);
		}
		// The anchor stays local because scaling is applied in the matrix.
		d_realityData.anchor.setXY(d_data.anchor);
		update_matrix();
	}

	public float width() {
		return d_size.d_width;
	}

	/**
	 * The end of the show action makes the window shown, and the end of the hide action stops it;
	 * any id, these two included, then reaches action_end.
	 */
	void window_action_end(int id) {
		if (id == d_show_action_id) {
			d_show = true;
			d_update = true;
			event_signal(WINDOW_EVENT_SHOW);
			this_event(WINDOW_EVENT_SHOW);
		} else if (id == d_stop_action_id) {
			d_stop = true;
			event_signal(WINDOW_EVENT_EXIT);
			this_event(WINDOW_EVENT_EXIT);
		}
		action_end(id);
	}

	public abstract void action_end(int id);

	/**
	 * The subclass sees the event first; the bookkeeping after it only drops the handle from
	 * d_child on DELETE and does not clear that child's father.
	 */
	public void window_child_event(int winEvent, int handle) {
		int i = 0;
		child_event(winEvent, handle);
		switch (winEvent) {
		case WINDOW_EVENT_OFFSET: {
			d_sorting = true;
		}
			break;
		case WINDOW_EVENT_DELETE:
			for (i = 0; i < d_child.size(); i++) {
				if (d_child.get(i) == handle) {
					d_child.remove(i);
					break;
				}
			}
			break;
		case WINDOW_EVENT_EARN_FOCUS:
			focus_add(handle);
			break;
		case WINDOW_EVENT_LOSE_FOCUS: {
			focus_remove(handle);
		}
			break;
		default:
			break;
		}
	}

	public abstract void child_event(int winEvent, int handle);

	/**
	 * Children handle the event before this window's father_event, so descendants react first;
	 * most cases only mark the window dirty, and focus loss, NORMAL, DISABLED and HIDE also drop
	 * finger capture.
	 */
	public void window_father_event(int winEvent) {
		for (int i = 0; i < d_child.size(); i++) {
			Window win = d_winMgr.getWindow(d_child.get(i));
			if (!win.d_stop) {
				win.window_father_event(winEvent);
			}
		}
		father_event(winEvent);
		switch (winEvent) {
		case WINDOW_EVENT_OFFSET:
			d_update = true;
			break;
		case WINDOW_EVENT_ROTATE:
			d_update = true;
			break;
		case WINDOW_EVENT_ZOOM:
			d_update = true;
			break;
		case WINDOW_EVENT_ANCHOR:
			d_update = true;
			break;
		case WINDOW_EVENT_ALPHA:
			d_update = true;
			break;
		case WINDOW_EVENT_NORMAL:
			d_update = true;
			d_child_focus.clear();
			d_touch_id.clear();
			break;
		case WINDOW_EVENT_EARN_FOCUS:
			d_update = true;
			break;
		case WINDOW_EVENT_LOSE_FOCUS:
			d_update = true;
			d_child_focus.clear();
			d_touch_id.clear();
			break;
		case WINDOW_EVENT_DISABLED:
			d_update = true;
			d_child_focus.clear();
			d_touch_id.clear();
			break;
		case WINDOW_EVENT_HIDE:
			d_update = true;
			d_child_focus.clear();
			d_touch_id.clear();
			break;
		case WINDOW_EVENT_SHOW:
			d_update = true;
			break;
		case WINDOW_EVENT_DELETE:
			// Removes only this window from the manager; its children have already handled DELETE
			// through the loop above.
			d_winMgr.removeWindow(d_handle);
			break;
		case WINDOW_EVENT_EXIT:
			// a running show/hide action is completed at once, ending as its last frame would
			if (isPlayAction()) {
				finishAction();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * A disabled or hidden window returns false without asking its children; otherwise the topmost
	 * child that returns true ends the search.
	 */
	public boolean window_key_pressed(int keyCode, KeyEvent event) {
		if (d_data.state != WINDOW_STATE_DISABLED && d_show) {
			for (int i = d_child.size() - 1; i >= 0; i--) {
				Window win = d_winMgr.getWindow(d_child.get(i));
				if (win.window_key_pressed(keyCode, event)) {
					return true;
				}
			}
			return KeyPressed(keyCode, event);
		}
		return false;
	}

	public abstract boolean KeyPressed(int keyCode, KeyEvent event);

	public boolean window_key_released(int keyCode, KeyEvent event) {
		if (d_data.state != WINDOW_STATE_DISABLED && d_show) {
			for (int i = d_child.size() - 1; i >= 0; i--) {
				Window win = d_winMgr.getWindow(d_child.get(i));
				if (win.window_key_released(keyCode, event)) {
					return true;
				}
			}
			return KeyReleased(keyCode, event);
		}
		return false;
	}

	public abstract boolean KeyReleased(int keyCode, KeyEvent event);

	/**
	 * Children are drawn in ascending z on top of paint, and paintOver goes over all of them; a
	 * window with d_render false skips its whole subtree.
	 */
	public void window_render() {
		if(d_render){
			paint(d_g);
			if(showRect){

				// Lines end at width - 1 and height - 1 so the outline stays within the window's
				// bounds.
				d_g.drawLine(0, 0, width()-1, 0,1,new Colour(0xFFFF0000));
				d_g.drawLine(width()-1, 0, width()-1, height()-1,1,new Colour(0xFFFF0000));
				d_g.drawLine(0, 0, 0, height()-1,1,new Colour(0xFFFF0000));
				d_g.drawLine(0, height()-1, width()-1, height()-1,1,new Colour(0xFFFF0000));
			}

			for (int i = 0; i < d_child.size(); i++) {
				Window win = d_winMgr.getWindow(d_child.get(i));
				win.window_render();
			}
			paintOver(d_g);
		}
	}

	/**
	 * The finger is dropped from this window first; the release then goes to the captured child
	 * (ending the capture), then to other hit children from the top, then to OnTouchReleased, all
	 * with the point mapped once into local space.
	 */
	public boolean window_touch_Released(int fingerID, float x, float y) {
		if (d_data.state != WINDOW_STATE_DISABLED && d_show && isExistId(fingerID) && !d_pause) {
			Iterator<Integer> it = d_touch_id.iterator();
			if(d_touch_id.size()>0){
				while(it.hasNext()){
					if(it.next().intValue() == fingerID){
						it.remove();
						break;
					}
				}
			}
			int winHandle = -1;
			Vector2 vec = touch_transition(x, y);
			
			if(d_child_focus.containsKey(fingerID)){
				winHandle = d_child_focus.get(fingerID).intValue();
				d_child_focus.remove(fingerID);
				Window win = d_winMgr.getWindow(winHandle);
				if(win != null){
					if(win.window_touch_Released(fingerID, vec.d_x, vec.d_y)){
						return true;
					}
				}
			}
			
			for (int i = d_child.size() - 1; i >= 0; i--) {
				Window win = d_winMgr.getWindow(d_child.get(i));
				// Skips the captured child so it is not offered the same release twice.
				if(win.handle()!= winHandle){
					if (win.collision(vec.d_x, vec.d_y)) {
						if (win.window_touch_Released(fingerID, vec.d_x, vec.d_y)) {
							return true;
						}
					}
				}
			}
			return OnTouchReleased(fingerID, vec.d_x, vec.d_y);
		}
		return false;
	}

	public abstract boolean OnTouchReleased(int fingerID, float x, float y);

	/**
	 * Same routing as release, but the capture is kept so later moves keep reaching the same
	 * child.
	 */
	public boolean window_touch_moved(int fingerID, float x, float y) {
		if (d_data.state != WINDOW_STATE_DISABLED && d_show && isExistId(fingerID) && !d_pause) {

			int winHandle = -1;
			Vector2 vec = touch_transition(x, y);
			
			if(d_child_focus.containsKey(fingerID)){
				winHandle = d_child_focus.get(fingerID).intValue();
				Window win = d_winMgr.getWindow(winHandle);
				if(win != null){
					if(win.window_touch_moved(fingerID, vec.d_x, vec.d_y)){
					return true;
					}
				}
			}
			
			for (int i = d_child.size() - 1; i >= 0; i--) {
				Window win = d_winMgr.getWindow(d_child.get(i));
				if(win.handle()!= winHandle){
					if (win.collision(vec.d_x, vec.d_y)) {
						if (win.window_touch_moved(fingerID, vec.d_x, vec.d_y)) {
							return true;
						}
					}
				}
			}
			return OnTouchMoved(fingerID, vec.d_x, vec.d_y);
		}
		return false;
	}

	public abstract boolean OnTouchMoved(int fingerID, float x, float y);

	/**
	 * Accepted only while fewer fingers are held than the limit; the topmost hit child that
	 * accepts gets focus, the finger's capture and the finger id recorded here; otherwise
	 * OnTouchPressed decides, and the finger is recorded only if it returns true.
	 */
	public boolean window_touch_pressed(int fingerID, float x, float y) {
		if (d_data.state != WINDOW_STATE_DISABLED && d_show && (d_touch_id.size() < d_max_point_count )&& !d_pause) {
			Vector2 vec = touch_transition(x, y);
			for (int i = d_child.size() - 1; i >= 0; i--) {

				Window win = d_winMgr.getWindow(d_child.get(i));
				if (win.collision(vec.d_x, vec.d_y)) {
					if (win.window_touch_pressed(fingerID, vec.d_x, vec.d_y)) {

						if (!find_focus(d_child.get(i))) {
							d_focus.add(d_child.get(i));
						}
						if (win.d_data.state == WINDOW_STATE_SHOW) {
							win.set_state(WINDOW_STATE_FOCUS);
						}
						d_child_focus.put(fingerID, d_child.get(i));
						d_touch_id.add(fingerID);
						touchDown = true;
						return true;
					}
				}
			}
			boolean ret = OnTouchPressed(fingerID, vec.d_x, vec.d_y);
			if(ret){
				d_touch_id.add(fingerID);
			}
			touchDown = true;
			return ret;
		}
		return false;
	}

	public abstract boolean OnTouchPressed(int fingerID, float x, float y);

	/**
	 * Set by any accepted or offered press; the next window_upDate then returns focused children
	 * with no fingers to SHOW.
	 */
	boolean touchDown = false;
	/**
	 * The order matters: the action frame is applied before the world pose is rebuilt, and the
	 * world pose is rebuilt before children update so they see current father values.
	 */
	public void window_upDate() {
		int i = 0;
		if (!d_stop){
			// This check runs only in the pass after a press, so a child whose fingers were all
			// released keeps FOCUS until a later press reaches this window.
			if(touchDown){
				Iterator<Integer> it = d_focus.iterator();
				while(it.hasNext()){
					int index = it.next();
					Window win = d_winMgr.getWindow(index);
					if(win!= null){
						if(win.d_touch_id.size()==0){
							win.set_state(WINDOW_STATE_SHOW);
						}
					}
				}
				touchDown = false;
			}
			if (d_show && !d_pause){
				upDate();
			}
			
			if (d_isPlayAction) {
				d_action.upDate();
				if (d_action.isPlay()) {
					update_action(d_action.getActionData(), d_action
							.getComboAction());
				} else {
					update_action(d_action.getActionData(), d_action
							.getComboAction());
					d_isPlayAction = false;
					window_action_end(d_action.getComboAction().getID());
				}
			}
			if (d_update) {
				update_realityData();
				d_update = false;
			}
			if (d_sorting) {
				sequencing();
				d_sorting = false;
			}
			
			if (!d_pause){
				for (i = 0; i < d_child.size(); i++) {
					d_winMgr.getWindow(d_child.get(i)).window_upDate();;
				}
			}
			d_render = true;
		}
		else{
			d_render = false;
		}

	}

	public float x() {
		return d_data.pos.d_x;
	}

	public float y() {
		return d_data.pos.d_y;
	}

	public float z() {
		return d_z;
	}

	/**
	 * Used only as the sort key among siblings; it plays no part in the matrices.
	 */
	float d_z = 0;
	WindowMgr d_winMgr;

	/**
	 * One player is reused for every action; starting a new combo replaces the current one.
	 */
	ActionPlay d_action = new ActionPlay();
	boolean d_isPlayAction = false;
}
