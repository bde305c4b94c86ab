/*
 * An enemy starts above the top edge in a random side lane and scrolls down at background speed.
 * It drifts 3 per update away from its starting side and zeroes its hp below y 850. A tt.HuoJian
 * hit kills it. Player contact also kills it: without protection it sets tt.hitted and spawns
 * effect 5. With protection it plays a sound and spends the shield only while the player runs left
 * or right with no tt.timeOfWuDi left.
 */
package com.ObneVex.Game.Npc;

import com.ObneVex.Game.Player;
import com.t3.t3opengl.FrameAnimation;
import com.t3.t3opengl.FrameSequence;
import com.t3.t3opengl.MainGame;
import com.t3.t3opengl.t3;
import com.t3.t3window.Graphics;
import com.cymevo.template.tt;
import com.cymevo.template.HitObject;

import java.util.Random;

public class Npc_monster1 extends NpcBase{
    float size=0.7f;
    Random r;
    int position;
    FrameSequence fs;
    FrameAnimation fa;
    public Npc_monster1()
    {
        y=-50;
        r=new Random();
        // Math.abs of the remainder leaves only lane 0 (x 65) or lane 1 (x 415).
        position=Math.abs(r.nextInt()%2);
        if(position==0)
        {
            x=65;
        }
        else if(position==1)
        {
            x=415;
        }
        hp=1;
        fs=tt.npcmng.fs_monster1;
        fa=new FrameAnimation();
        fa.setMode(FrameAnimation.MODE_LOOP);
        fa.playFrameSequence(fs);
    }

    @Override
    public void Paint(Graphics g) {
        if(position==0)
        {
            // The left lane is mirrored horizontally, matching its opposite drift direction.
            fa.paintf(g, x, y, 0.5f, 0.5f, -size, size, 0, -1);
        }
        else if(position==1)
        {
            fa.paintf(g, x, y, 0.5f, 0.5f, size, size, 0, -1);
        }
    }

    @Override
    public void UpDate() {
        fa.upDate();
        if(position==0)
        {
            // The sideways step is a fixed 3 per update, not scaled by frame time like the fall
            // below.
            x+=3;
        }
        else if (position==1)
        {
            x-=3;
        }
        y+=(tt.bgSpeedNormal)*MainGame.lastTime()*tt.bgSpeedUp;
        if(y>=850)
        {
            hp=0;
        }
    }

    @Override
    public boolean hitCheck(HitObject object) {
        if(object.type==tt.HuoJian&&isHitHuoJian((NpcBase)object))
        {
            hp=0;//杀死此Npc对象
        }
        if(object.type==tt.PLAYER && isHitPlayer((Player)object))
        {
            hp=0;
            // Unprotected contact marks tt.hitted but, unlike Npc_heiGuai, leaves Player.hp alone.
            if(tt.hadProtect==false)
            {
                tt.effectmng.create(5, x, y);
                tt.hitted=true;
            }
            else
            {
                t3.gameAudio.playSfx("NPC1");
                if(Player.playerAction==Player.RUNLEFT||Player.playerAction==Player.RUNRIGHT)
                {
                    if(tt.timeOfWuDi<=0)
                    {
                        tt.hadProtect=false;
                        t3.gameAudio.playSfx("grav_change_2");
                    }
                }
            }

        }
        return false;
    }


    @Override
    public void onHit(int damage) {
    }
    public boolean isHitHuoJian(NpcBase b)
    {
        float width =94;
        float height=198;
        if(Math.abs(x-(b.x))<width&&Math.abs(y-550)<height)
        {
            return true;
        }
        return false;
    }
    public boolean isHitPlayer(Player p)
    {
        // At size 0.7 the box is 140 by 130, so contact needs |dx| < 70 and |y-550| < 65.
        float width =size*100+70;
        float height=size*100+60;
        if(Math.abs(x-(p.x))<width/2&&Math.abs(y-550)<height/2)
        {
            return true;
        }
        return false;
    }
}
