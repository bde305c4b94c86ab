/*
 * Abstract NPC with a float position and hit points; subclasses supply the per-frame update and
 * painting.
 */
package com.ObneVex.Game.Npc;

import com.t3.t3window.Graphics;
import com.cymevo.template.HitObject;

public abstract class NpcBase extends HitObject {
	public abstract void UpDate();

	public abstract void Paint(Graphics g);

	public float x, y;// npc坐标
	public int hp;// npc生命

}
