/*
 * Runs the shared fs_lanNpcDie sequence a single time at the given point, scaled 1.2. playEnd
 * zeroes hp at the end of the run, which lets effectManager.upDate clear the slot. upDate does
 * nothing but step the animation.
 */
package com.ObneVex.Game.effect;

import com.t3.t3opengl.FrameAnimation;
import com.t3.t3opengl.FrameSequence;
import com.t3.t3window.Graphics;
import com.cymevo.template.tt;

public class effect_lanNpcDie extends effectBase {

    FrameSequence fs;
    FrameAnimation fa;

    public effect_lanNpcDie(float x, float y) {
        this.x = x;
        this.y = y;
        hp = 1;
        // This needs tt.effectmng to be set already; the sequence object is shared, and each
        // instance keeps only its own FrameAnimation.
        fs = tt.effectmng.fs_lanNpcDie;
        fa = new FrameAnimation() {

            @Override
            public void playEnd(String info) {
                effect_lanNpcDie.this.hp = 0;
            }
        };
        fa.setMode(FrameAnimation.MODE_ONCE);
        fa.playFrameSequence(fs);

        hp = 1;

    }

    @Override
    public void paint(Graphics g) {
        fa.paintf(g, this.x, this.y, 0.5f, 0.5f, 1.2f, 1.2f, 0.0f, -1);
    }

    @Override
    public void upDate() {
        fa.upDate();
    }
}
