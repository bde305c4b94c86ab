/*
 * The base type for effects: each one has a position, steps in upDate and draws in paint, and
 * effectManager drops it once hp is 0 or less.
 */
package com.ObneVex.Game.effect;

import com.t3.t3window.Graphics;

public abstract class effectBase {
    public float x, y;
    int hp;

    public abstract void paint(Graphics g);

    public abstract void upDate();

}
