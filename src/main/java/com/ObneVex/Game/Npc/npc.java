/*
 * A do-nothing NpcBase: it paints nothing, never moves, and hitCheck returns false for every
 * object.
 */
package com.ObneVex.Game.Npc;

import com.t3.t3window.Graphics;
import com.cymevo.template.HitObject;

public class npc extends NpcBase{

    @Override
    public void Paint(Graphics g) {

    }

    @Override
    public void UpDate() {

    }

    @Override
    public boolean hitCheck(HitObject object) {
        return false;
    }

    @Override
    public void onHit(int damage) {

    }

}
