/*
 * Plays the shared fs_poJiLu sequence once at a random point, and playEnd sets hp to 0 so that
 * effectManager removes it. The r and time fields play no part in where it is drawn after
 * construction.
 */
package com.ObneVex.Game.effect;

import com.t3.t3opengl.FrameAnimation;
import com.t3.t3opengl.FrameSequence;
import com.t3.t3window.Graphics;
import com.cymevo.template.tt;

import java.util.Random;

public class effect_jiLuLiHua extends effectBase {

    FrameSequence fs;
    FrameAnimation fa;
    Random r;
    int time;

    public effect_jiLuLiHua() {
        hp = 1;
        fs = tt.effectmng.fs_poJiLu;
        fa = new FrameAnimation() {
            @Override
            public void playEnd(String info) {
                effect_jiLuLiHua.this.hp = 0;
            }
        };
        fa.setMode(FrameAnimation.MODE_ONCE);
        r = new Random();
        time = 0;
        fa.playFrameSequence(fs);
        // The remainder is in -319 to 319, so x lies in 80 to 399. Likewise y = |nextInt % 200| +
        // 100 lies in 100 to 299; remainders 0 and 199 would give (80, 299).
        x = Math.abs(r.nextInt() % 320) + 80;
        y = Math.abs(r.nextInt() % 200) + 200 - 100;
    }

    @Override
    public void paint(Graphics g) {
        fa.paintf(g, x, y, 0.5f, 0.5f, 1, 1, 0, -1);
    }

    @Override
    public void upDate() {
        fa.upDate();
    }
}
