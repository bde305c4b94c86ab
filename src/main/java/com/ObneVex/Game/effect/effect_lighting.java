/*
 * Loops the NPC manager's fs_energyBall sequence and draws it ten times in a row at y 30, from x
 * 60 to x 420 in steps of 40. Nothing in this class lowers hp, so effectManager keeps it.
 */
package com.ObneVex.Game.effect;

import com.t3.t3opengl.FrameAnimation;
import com.t3.t3opengl.FrameSequence;
import com.t3.t3window.Graphics;
import com.cymevo.template.tt;

public class effect_lighting extends effectBase {

    FrameSequence fs1;
    FrameAnimation fa1;

    public effect_lighting() {
        hp = 1;
        fs1 = tt.npcmng.fs_energyBall;
        fa1 = new FrameAnimation();
        fa1.setMode(FrameAnimation.MODE_LOOP);
        fa1.playFrameSequence(fs1);
    }

    @Override
    public void paint(Graphics g) {
        for (int i = 0; i < 10; i++)
            fa1.paintf(g, i*40+60, 30, 0.5f, 0.5f, 0.8f, 0.8f, 0.0f, -1);
    }

    @Override
    public void upDate() {
        fa1.upDate();
    }
}
