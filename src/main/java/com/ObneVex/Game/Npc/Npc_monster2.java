/*
 * An enemy enters above the top edge in a random side lane and falls to y 50. It waits 50 updates,
 * then dashes along a diagonal until it reaches the opposite lane's x, and falls again. hitCheck
 * matches Npc_monster1, apart from spawning effect 4 on unprotected contact. Its hp is zeroed
 * below y 850.
 */
package com.ObneVex.Game.Npc;

import com.ObneVex.Game.Player;
import com.t3.t3opengl.FrameAnimation;
import com.t3.t3opengl.FrameSequence;
import com.t3.t3opengl.MainGame;
import com.t3.t3opengl.t3;
import com.t3.t3opengl.T3Math;
import com.t3.t3window.Graphics;
import com.cymevo.template.tt;
import com.cymevo.template.HitObject;

import java.util.Random;

public class Npc_monster2 extends NpcBase{
    float size=0.7f;
    int statustime=0;
    int status=0;
    Random r;
    int position;
    float angle;
    FrameSequence fs;
    FrameAnimation fa;
    float vx;
    float vy;
    public Npc_monster2()
    {
        y=-50;
        r=new Random();
        position=Math.abs(r.nextInt()%2);
        if(position==0)
        {
            x=70;
            // Each lane aims from (x, 50) at a point near the far side on row 550 (784-234): (380,
            // 550) from the left, (90, 550) from the right.
            angle=T3Math.getAngle(x, 50, 480-100, 784-234);
        }
        else if(position==1)
        {
            x=410;
            angle=T3Math.getAngle(x, 50, 90, 784-234);
        }
        hp=1;
        fs=tt.npcmng.fs_monster2;
        fa=new FrameAnimation();
        fa.setMode(FrameAnimation.MODE_LOOP);
        fa.playFrameSequence(fs);
        // The dash moves 10 per update along that angle, times tt.bgSpeedUp as read at spawn, and
        // is not scaled by frame time.
        vx=(float) Math.cos(T3Math.DegToRad(angle))*10*tt.bgSpeedUp;
        vy=-(float) Math.sin(T3Math.DegToRad(angle))*10*tt.bgSpeedUp;
    }

    @Override
    public void Paint(Graphics g) {
        if(position==0)
        {
            fa.paintf(g, x, y, 0.5f, 0.5f, size, size, 0, -1);
        }
        else if(position==1)
        {
            fa.paintf(g, x, y, 0.5f, 0.5f, -size, size, 0, -1);
        }
    }

    @Override
    public void UpDate() {
        fa.upDate();
        if(position==0)
        {
            // Until y passes 50 it only falls; statustime then counts updates, so the dash begins
            // on the 50th update after that.
            if(y<=50)
            {
                y+=(tt.bgSpeedNormal+0.05f)*MainGame.lastTime()*tt.bgSpeedUp;
            }
            else
            {
                // wait, then dash diagonally to the other side
                statustime++;
                if(statustime>=50)
                {
                    if(status==0)
                    {
                        y+=vy;
                        x+=vx;
                        // Only x ends the dash: it is clamped to 410, the right lane's x, and y
                        // stays wherever the diagonal brought it.
                        if(x>=410)
                        {
                            x=410;
                            status=1;
                        }
                    }
                    else if(status==1)
                    {
                        y+=(tt.bgSpeedNormal+0.05f)*MainGame.lastTime()*tt.bgSpeedUp;
                    }
                }
            }
        }
        else if (position==1)
        {
            if(y<=50)
            {
                y+=(tt.bgSpeedNormal+0.05f)*MainGame.lastTime()*tt.bgSpeedUp;
            }
            else
            {
                statustime++;
                if(statustime>=50)
                {
                    if(status==0)
                    {
                        y+=vy;
                        x+=vx;
                        // Mirror case: the dash from the right stops at x 70, the left lane's x.
                        if(x<=70)
                        {
                            x=70;
                            status=1;
                        }
                    }
                    else if(status==1)
                    {
                        y+=(tt.bgSpeedNormal+0.05f)*MainGame.lastTime()*tt.bgSpeedUp;
                    }
                }
            }
        }
        // Checked for both lanes and every phase, including mid-dash.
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
            // As in Npc_monster1, unprotected contact marks tt.hitted without touching Player.hp.
            if(tt.hadProtect==false)
            {
                tt.hitted=true;
                tt.effectmng.create(4, x, y);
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
        // At size 0.7 the box is 133 by 123, so contact needs |dx| < 66.5 and |y-550| < 61.5.
        float width =size*90+70;
        float height=size*90+60;
        if(Math.abs(x-(p.x))<width/2&&Math.abs(y-550)<height/2)
        {
            return true;
        }
        return false;
    }
}
