/*
 * Shows the zi_jiLu image at (240, 200) for 200 updates, looping the paoxiang sound from creation
 * until it ends.
 */
package com.ObneVex.Game.effect;

import com.t3.t3opengl.t3;
import com.t3.t3window.Graphics;
import com.cymevo.template.tt;

public class effect_jiLu extends effectBase {

    int time;

    public effect_jiLu() {
        x = 0;
        y = 0;
        hp = 1;
        time = 0;
        t3.gameAudio.playSound("paoxiang");
    }

    @Override
    public void paint(Graphics g) {
        g.drawImagef(t3.image("zi_jiLu"), 240, 200, 0.5f, 0.5f, 1, 1, 0, -1);
    }

    @Override
    public void upDate() {
        time++;
        // Every fifth update asks effectManager for a type-9 burst, which is 40 requests over its
        // life. A request is dropped when no slot is free.
        if (time % 5 == 0) {
            tt.effectmng.create(9, 0, 0);
        }
        if (time >= 200) {
            hp = 0;
            t3.gameAudio.stopSound("paoxiang");
        }
    }
}
