package com.t3;

import com.t3.action.ComboAction;
import com.t3.action.Color;
import com.t3.action.Scale;
import com.t3.t3opengl.Colour;
import com.t3.t3opengl.t3;

/**
 * The engine's standard ComboActions, stored in t3.cactMgr when MainGame creates this class:
 * scenes fade in from black on show and out to black on hide, and buttons shrink a little while
 * pressed. An id of -1 means no action.
 */
public class ControlAction {
	public static int control_show = -1;
	public static int control_hide = -1;
	public static int button_down_action = -1;
	/**
	 * No move action is ever created, so this stays -1, which means no action.
	 */
	public static int button_move_action = -1;
	public static int button_up_action = -1;

	public ControlAction() {
		ComboAction show = t3.cactMgr.create(true);
		show.addAction(Color.To(new Colour(0xff000000), new Colour(0xffffffff), 300, 0));
		control_show = show.getID();

		ComboAction hide = t3.cactMgr.create(true);
		// Hide is show reversed with the same length, so a scene fades out as long as it fades in.
		hide.addAction(Color.To(new Colour(0xffffffff), new Colour(0xff000000), 300, 0));
		control_hide = hide.getID();

		ComboAction down = t3.cactMgr.create(true);
		// Down ends at 0.9 and up starts from 0.9. Change both together or a pressed button jumps
		// in size.
		down.addAction(Scale.To(1f, 1f, 0.9f, 0.9f, 100, 0));
		button_down_action = down.getID();

		ComboAction up = t3.cactMgr.create(true);
		up.addAction(Scale.To(0.9f, 0.9f, 1f, 1f, 100, 0));
		button_up_action = up.getID();
	}
}
