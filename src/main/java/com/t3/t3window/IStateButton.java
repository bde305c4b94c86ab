package com.t3.t3window;

/**
 * Listener told when a StateButton moves on to its next state.
 */
public interface IStateButton {
	/**
	 * The button is passed in, so one listener can serve several buttons.
	 */
	public void state_change(StateButton button);
}
