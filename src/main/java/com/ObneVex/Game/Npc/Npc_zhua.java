/*
 * A claw with 4 hp starts at x 600, y 50 and repeats a reach-and-retract cycle. After 50 updates
 * it steps 5 left and 5 down per update, shows its status 1 image between x 400 and 320, and
 * starts fa1 at x 320. It then retracts to x 600 and waits. Player contact costs hp under a
 * 60-update cooldown, and a tt.HuoJian hit drops it to 1 hp. At 1 hp or less it freezes, scatters
 * effect 7 bursts and later zeroes its hp.
 */
package com.ObneVex.Game.Npc;

import com.ObneVex.Game.Player;
import com.t3.t3opengl.FrameAnimation;
import com.t3.t3opengl.FrameSequence;
import com.t3.t3opengl.t3;
import com.t3.t3window.Graphics;
import com.cymevo.template.tt;
import com.cymevo.template.HitObject;

import java.util.Random;

public class Npc_zhua extends NpcBase{
    FrameAnimation fa;
    FrameSequence fs;
    int statustime;
    int status;
    int statusOfMoveTime;
    int statusOfMove;
    int color;
    int colortime;
    int timeOfCanHitZhua;
    boolean died;
    Random r;
    float length;
    FrameAnimation fa1;
    FrameSequence fs1;
    public Npc_zhua()
    {
        hp=4;
        fa=new FrameAnimation();
        fs=tt.npcmng.fs_zhua;
        fa.setMode(FrameAnimation.MODE_LOOP);
        x=10*60;
        y=50;
        fa.playFrameSequence(fs);
        statustime=0;
        status=0;
        statusOfMoveTime=0;
        statusOfMove=0;
        color=-1;
        colortime=0;
        timeOfCanHitZhua=0;
        died=false;
        r=new Random();
        length=0;
        fa1=new FrameAnimation();
        fs1=tt.npcmng.fs_zhuaZha;
        fa1.setMode(FrameAnimation.MODE_ONCE);
    }

    @Override
    public void Paint(Graphics g) {
        if(status==0)
        {
            // Status 0 draws the animation 140 below y; status 1 swaps to a still image 40 left
            // and 20 up, both rotated -45 and tinted by color.
            fa.paintf(g,x,140+y,0.5f,0.5f,1.1f,1.0f,-45,color);
        }
        else if(status==1)
        {
            g.drawImagef(t3.image("zhua3"), x-40, y-20, 0.5f, 0.5f, 1.1f, 1f, -45, color);
        }
        // fa1 is drawn every frame at the fixed point (100, 550), whatever x and y are.
        fa1.paintf(g, 100, 550f, 0.5f, 0.5f, 1f, 1f, 0f, -1);
    }

    @Override
    public void UpDate() {
        if(died==false)
        {
            fa.upDate();
            fa1.upDate();
            if(statusOfMove==0)
            {
                statusOfMoveTime++;

                // From x 600, y 50, 40 steps reach x 400 and 16 more reach x 320 at y 330, the
                // furthest point.
                if(statusOfMoveTime>=50)
                {
                    if(x>400)
                    {
                        x-=5;
                        y+=5;
                    }
                    else if(x<=400&&x>320)
                    {
                        status=1;
                        x-=5;
                        y+=5;
                    }
                    else if(x<=320)
                    {
                        fa1.playFrameSequence(fs1);
                        statustime++;
                        // x stays at 320, so this lingers 10 updates; statustime is not reset, so
                        // the wait at x 600 lasts 40 more updates until it reaches 50.
                        if(statustime>=10)
                        {
                            statusOfMove=1;
                        }
                        status=0;
                    }
                }
            }
            else if(statusOfMove==1)
            {
                if(x<600)
                {
                    x+=5;
                    y-=5;
                }
                else if(x>=600)
                {
                    x=600;
                    statustime++;
                    if(statustime>=50)
                    {
                        statusOfMove=0;
                        statusOfMoveTime=0;
                        statustime=0;
                    }
                }
            }
        }

        // red hit flash fades back to white after a few frames
        if(color==-65536)
        {
            colortime++;
            if(colortime>=5)
            {
                colortime=0;
                color=-1;
            }
        }
        if(timeOfCanHitZhua>0)
        {
            timeOfCanHitZhua--;
        }
        // statustime keeps its movement value here, so the 90 mark can come early; each value with
        // remainder 1 modulo 10 places effect 7 at a random diagonal offset of -150 to 149.
        if(hp<=1)
        {
            died=true;
            statustime++;
            if(statustime%10==1)
            {
                length=Math.abs(r.nextInt()%300)-150;
                if(status==0)
                {
                    tt.effectmng.create(7, x-length, y+30+length);
                }
                else if(status==1)
                {
                    tt.effectmng.create(7, x-40-length, y-20+length);
                }
            }
            else if(statustime>=90)
            {
                hp=0;
            }
        }
    }

    @Override
    public boolean hitCheck(HitObject object) {
        if(died==false)
        {
            if(object.type==tt.HuoJian&&isHitHuoJian((NpcBase)object))
            {
                // hp 1 rather than 0 hands over to the burst sequence in UpDate.
                hp=1;
            }
            // From 4 hp, three player hits, each followed by 60 updates of immunity, bring it to
            // 1; the hit colour is set whether or not protection is up.
            if(object.type==tt.PLAYER&&timeOfCanHitZhua<=0&&isHitPlayer((Player)object))
            {
                color=-65536;
                if(tt.hadProtect==false)
                {
                    hp--;
                    tt.hitted=true;
                    tt.effectmng.create(4, x, y);
                    timeOfCanHitZhua=60;
                }
                else
                {

                    if(Player.playerAction==Player.RUNLEFT||Player.playerAction==Player.RUNRIGHT)
                    {
                        if(tt.timeOfWuDi<=0)
                        {
                            tt.hadProtect=false;
                            t3.gameAudio.playSfx("grav_change_2");
                        }
                    }
                    hp--;
                    timeOfCanHitZhua=60;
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
        float width =125;
        float height=125;
        // This test reads the object's own y; both tests centre on (x-180, y+120).
        if(Math.abs(b.x-(x-40-140))<width&&Math.abs(b.y-(y-20+140))<height)
        {
            return true;
        }
        return false;
    }
    public boolean isHitPlayer(Player p)
    {
        float width =110;
        float height=105;
        // At the furthest reach (x 320, y 330) the centre is (140, 450), 100 from row 550 and
        // inside 105, so a player with x between 30 and 250 is hit; at x 600, y 50 it is 380 away.
        if(Math.abs(x-40-140-(p.x))<width&&Math.abs(y-20+140-(550))<height)
        {
            return true;
        }
        return false;
    }
}
