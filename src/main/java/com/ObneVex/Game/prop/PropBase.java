/*
 * Base for array-held game props: health, position, and per-frame update and paint hooks.
 */
package com.ObneVex.Game.prop;

import com.t3.t3window.Graphics;

public abstract class PropBase {
	
	public int hp;
	public float x;
	public float y;
	
	public abstract void UpDate();
	public abstract void Paint(Graphics g);
}
