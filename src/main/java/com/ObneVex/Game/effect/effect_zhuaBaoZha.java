/*
 * Creating one sets tt.shake, plays the bomb sound and starts the npc manager's fs_zhuaBaoZha
 * sequence once. paint draws it at the given point at double scale with a -45 rotation, and upDate
 * steps it until playEnd ends the effect.
 */
package com.ObneVex.Game.effect;

import com.t3.t3opengl.FrameAnimation;
import com.t3.t3opengl.FrameSequence;
import com.t3.t3opengl.t3;
import com.t3.t3window.Graphics;
import com.cymevo.template.tt;

public class effect_zhuaBaoZha extends effectBase {

    FrameAnimation fa1;
    FrameSequence fs1;

    public effect_zhuaBaoZha(float x, float y) {
        hp = 1;
        this.x = x;
        this.y = y;
        // playEnd sets hp to 0 when the one-shot sequence ends, so the manager frees the effect.
        fa1 = new FrameAnimation() {

            @Override
            public void playEnd(String info) {
                effect_zhuaBaoZha.this.hp = 0;
            }
        };
        tt.shake = true;
        // The sequence comes from tt.npcmng, not from effectManager, so that manager must exist
        // before this effect is created.
        fs1 = tt.npcmng.fs_zhuaBaoZha;
        fa1.setMode(FrameAnimation.MODE_ONCE);
        fa1.playFrameSequence(fs1);
        t3.gameAudio.playSfx("bomb");
    }

    @Override
    public void paint(Graphics g) {
        fa1.paintf(g, x, y, 0.5f, 0.5f, 2, 2, -45.0f, -1);
    }

    @Override
    public void upDate() {
        fa1.upDate();
    }
}
