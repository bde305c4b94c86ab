package com.cymevo.template;

/**
 * Anything that can collide in play: the player, the rocket, NPCs, the claw and the boss. type
 * tells them apart (tt.PLAYER, tt.HuoJian, ...).
 */
public abstract class HitObject {
	/**
	 * Compared with the tt type constants to tell the colliding objects apart.
	 */
	public int type;

	/**
	 * Tests this object against another and reacts to a hit; true when they touch.
	 */
	public abstract boolean hitCheck(HitObject object);

	public abstract void onHit(int damage);
}
