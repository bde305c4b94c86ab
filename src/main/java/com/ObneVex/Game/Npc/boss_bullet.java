/*
 * A bullet is created at a given point, falls 0.6 per unit of frame time and zeroes its hp past y
 * 950. Player contact follows the rule in Npc_heiGuai. With protection it spends the shield.
 * Otherwise it sets tt.hitted and zeroes Player.hp, unless tt.playRunFast or tt.timeOfWuDi is
 * active. Either way the bullet is spent.
 */
package com.ObneVex.Game.Npc;

import com.ObneVex.Game.Player;
import com.t3.t3opengl.MainGame;
import com.t3.t3opengl.t3;
import com.t3.t3window.Graphics;
import com.cymevo.template.tt;
import com.cymevo.template.HitObject;

public class boss_bullet extends NpcBase{
    public boss_bullet(float x,float y)
    {
        this.hp=1;
        this.x=x;
        this.y=y;
    }
    @Override
    public void Paint(Graphics g) {
        g.drawImagef(t3.image("boss_bullet"), x, y, 0.4f, 0.4f, 1, 1, 0, -1);
    }


    @Override
    public void UpDate() {
        // The fall ignores tt.bgSpeedUp, so background speed changes do not affect it.
        y+=0.6f*MainGame.lastTime();
        if(y>=850+100)
        {
            hp=0;
        }
    }

    @Override
    public boolean hitCheck(HitObject object) {
        if(object.type==tt.PLAYER && isHitPlayer((Player)object))
        {
            if(tt.hadProtect==false)
            {

                hp=0;

                tt.hitted=true;

                if(tt.playRunFast==true||tt.timeOfWuDi>0)
                {
                    ;
                }
                else
                {
                    Player.hp=0;
                }
            }
            else
            {
                t3.gameAudio.playSfx("bomb");
                tt.hadProtect=false;
                t3.gameAudio.playSfx("grav_change_2");
                hp=0;
            }
        }
        return false;
    }

    @Override
    public void onHit(int damage) {
    }
    public boolean isHitPlayer(Player p)
    {
        float width =50.15f;
        float height=72.9f;
        // These values are used as half-extents directly: |dx| < 50.15 and |y-550| < 72.9.
        if(Math.abs(x-(p.x))<width&&Math.abs(y-550)<height)
        {
            return true;
        }
        return false;
    }
}
