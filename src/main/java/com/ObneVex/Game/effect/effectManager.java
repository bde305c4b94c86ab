/*
 * Builds the frame sequences that the death and burst effects share, and owns a fixed array of
 * active effects. create puts one new effect of a numbered type into the first empty slot. upDate
 * steps each effect and clears its slot as soon as its hp is 0 or less, and paint draws the rest
 * in slot order. The effects read these sequences through tt.effectmng, so that field must refer
 * to this manager before any effect of type 3 to 6 or 9 is created.
 */
package com.ObneVex.Game.effect;

import com.t3.t3opengl.FrameSequence;
import com.t3.t3opengl.Image;
import com.t3.t3opengl.t3;
import com.t3.t3window.Graphics;

public class effectManager {
    effectBase[] effect;
    int length;
    public FrameSequence fs_npcDie;
    public FrameSequence fs_lanNpcDie;
    public FrameSequence fs_lvNpcDie;
    public FrameSequence fs_huiNpcDie;
    Image[] poJiLu;
    public FrameSequence fs_poJiLu;

    /**
     * The array length is fixed by len; create drops effects once every slot is taken.
     */
    public effectManager(int len) {
        length = len;
        effect = new effectBase[length];

        fs_npcDie = new FrameSequence("effect_NPCdie", 110, 110);
        for (int i = 0; i < 4; i++) {
            // Each death sequence gets four frames named "0" to "3" from its image set, each with
            // duration 100.
            fs_npcDie.addFrame(t3.imgMgr.getImageset("effect_NPCdie").getImage("" + i), 0, 0, 100);
        }

        fs_lanNpcDie = new FrameSequence("effect_LanGuaidie", 110, 110);
        for (int i = 0; i < 4; i++) {
            fs_lanNpcDie.addFrame(t3.imgMgr.getImageset("effect_LanGuaidie").getImage("" + i), 0, 0, 100);
        }

        fs_lvNpcDie = new FrameSequence("effect_lvGuaiDie", 110, 110);
        for (int i = 0; i < 4; i++) {
            fs_lvNpcDie.addFrame(t3.imgMgr.getImageset("effect_lvGuaiDie").getImage("" + i), 0, 0, 100);
        }

        fs_huiNpcDie = new FrameSequence("effect_huiGuaiDie", 110, 110);
        for (int i = 0; i < 4; i++) {
            fs_huiNpcDie.addFrame(t3.imgMgr.getImageset("effect_huiGuaiDie").getImage("" + i), 0, 0, 100);
        }

        poJiLu = new Image[6];
        poJiLu[0] = t3.image("effect_jiLu1");
        poJiLu[1] = t3.image("effect_jiLu2");
        poJiLu[2] = t3.image("effect_jiLu3");
        poJiLu[3] = t3.image("effect_jiLu4");
        poJiLu[4] = t3.image("effect_jiLu5");
        poJiLu[5] = t3.image("effect_jiLu6");

        fs_poJiLu = new FrameSequence("poJiLu", 206, 222);

        // Unlike the death sequences, this one is built from six separately loaded images rather
        // than from an image set.
        for (int i = 0; i < 6; i++) {
            fs_poJiLu.addFrame(poJiLu[i], 0, 0, 100);
        }

    }

    /**
     * Types 1 to 9 map to effect classes, and types 1, 8 and 9 ignore x and y. Any other type
     * still stops at the first free slot but leaves it empty. With no free slot, nothing is
     * created.
     */
    public void create(int type, float x, float y) {
        for (int i = 0; i < length; i++) {
            if (effect[i] == null) {
                switch (type) {
                    case 1:
                        effect[i] = new effect_lighting();
                        break;
                    case 2:
                        effect[i] = new effect_flower(x, y);
                        break;
                    case 3:
                        effect[i] = new effect_npcDie(x, y);
                        break;
                    case 4:
                        effect[i] = new effect_lanNpcDie(x, y);
                        break;
                    case 5:
                        effect[i] = new effect_lvNpcDie(x, y);
                        break;
                    case 6:
                        effect[i] = new effect_huiNpcDie(x, y);
                        break;
                    case 7:
                        effect[i] = new effect_zhuaBaoZha(x, y);
                        break;
                    case 8:
                        effect[i] = new effect_jiLu();
                        break;
                    case 9:
                        effect[i] = new effect_jiLuLiHua();
                        break;

                }
                // Returning here makes each call fill at most one slot.
                return;
            }
        }
    }

    public void paint(Graphics g) {
        for (int i = 0; i < length; i++) {
            if (effect[i] != null) {
                effect[i].paint(g);
            }
        }
    }

    /**
     * An effect ends itself by lowering its own hp, and that slot is freed in this same pass. An
     * effect created during the pass, such as effect_jiLu's type-9 requests, may land in a later
     * slot and be stepped in the same loop.
     */
    public void upDate() {
        for (int i = 0; i < length; i++) {
            if (effect[i] != null) {
                effect[i].upDate();
                if (effect[i].hp <= 0) {
                    effect[i] = null;
                }
            }
        }
    }
}
