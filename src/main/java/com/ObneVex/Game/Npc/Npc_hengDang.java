/*
 * A one-hp bar scrolls down at background speed. Paint ignores x and draws it centred at x 240, 40
 * below y. hitCheck reports nothing and changes no state.
 */
package com.ObneVex.Game.Npc;

import com.t3.t3opengl.Image;
import com.t3.t3opengl.MainGame;
import com.t3.t3opengl.t3;
import com.t3.t3window.Graphics;
import com.cymevo.template.tt;
import com.cymevo.template.HitObject;

public class Npc_hengDang extends NpcBase{
    Image im;
    public Npc_hengDang()
    {
        hp=1;
        y=-40;
        x=240;
        im=t3.image("hengDang");
    }
    @Override
    public void Paint(Graphics g) {
        g.drawImagef(im, 240, 40+y, 0.5f, 0.5f, 1, 1, 0, -1);
    }

    @Override
    public void UpDate() {
        y+=tt.bgSpeedNormal*MainGame.lastTime()*tt.bgSpeedUp;
    }

    @Override
    public boolean hitCheck(HitObject object) {
        return false;
    }

    @Override
    public void onHit(int damage) {
    }

}
