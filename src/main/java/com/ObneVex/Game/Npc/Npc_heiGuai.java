/*
 * A one-hp obstacle starts above the top edge in one of two side lanes chosen at random. It falls
 * slightly faster than the background and pulses a halo drawn over its animation. hitCheck zeroes
 * its hp on contact with a tt.HuoJian object or the player. Player contact either spends
 * tt.hadProtect or sets tt.hitted and zeroes Player.hp, unless tt.playRunFast or tt.timeOfWuDi is
 * active.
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

public class Npc_heiGuai extends NpcBase{
    float size=1;
    Random r;
    int position;
    FrameSequence fs;
    FrameAnimation fa;
    float sizeOfGuangQuan;
    int statusOfGuangQuan;
    public Npc_heiGuai()
    {
        y=-50;
        r=new Random();
        // nextInt can be negative, so the remainder is -1, 0 or 1; Math.abs folds it to lane 0 (x
        // 60) or lane 1 (x 420).
        position=Math.abs(r.nextInt()%2);
        if(position==0)
        {
            x=60;
        }
        else if(position==1)
        {
            x=420;
        }
        hp=1;
        fs=tt.npcmng.fs_heiGuai;
        fa=new FrameAnimation();
        fa.setMode(FrameAnimation.MODE_LOOP);
        fa.playFrameSequence(fs);
        sizeOfGuangQuan=0.7f;
        statusOfGuangQuan=0;
    }
    @Override
    public void Paint(Graphics g) {
        if(position==0)
        {
            fa.paintf(g, x, y, 0.5f, 0.5f, size, size, 360/4, -1);
        }
        else if(position==1)
        {
            // The negative y scale flips the right-lane sprite; both lanes are rotated by 90.
            fa.paintf(g, x, y, 0.5f, 0.5f, size, -size, 360/4, -1);
        }
        g.drawImagef(t3.image("boll"), x,y , 0.5f, 0.5f,sizeOfGuangQuan, sizeOfGuangQuan, 0, -1);
    }

    @Override
    public void UpDate() {
        fa.upDate();
        // Scaling by MainGame.lastTime keeps the speed per unit of frame time; the extra 0.05
        // makes it fall faster than Npc_hengDang, which uses tt.bgSpeedNormal alone.
        y+=(tt.bgSpeedNormal+0.05f)*MainGame.lastTime()*tt.bgSpeedUp;
        if(y>=850)
        {
            hp=0;
        }
        // the halo pulses between 0.6 and 0.8
        if(statusOfGuangQuan==0)
        {
            sizeOfGuangQuan+=MainGame.lastTime()*0.001f;
            // The scale can pass 0.8 by one step before turning; at a lastTime of 16 the step is
            // 0.016.
            if(sizeOfGuangQuan>=0.8f)
            {
                statusOfGuangQuan=1;
            }
        }
        else if(statusOfGuangQuan==1)
        {
            sizeOfGuangQuan-=MainGame.lastTime()*0.001f;
            if(sizeOfGuangQuan<=0.6f)
            {
                statusOfGuangQuan=0;
            }
        }
    }

    @Override
    public boolean hitCheck(HitObject object) {
        if(object.type==tt.HuoJian&&isHitHuoJian((NpcBase)object))
        {
            hp=0;//杀死此Npc对象
        }
        if(object.type==tt.PLAYER&&isHitPlayer((Player)object))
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
                t3.gameAudio.playSfx("NPC1");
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
    public boolean isHitHuoJian(NpcBase b)
    {
        float width =94;
        float height=198;
        // Only the object's x is read; the vertical test compares this y with the fixed row 550.
        if(Math.abs(x-(b.x))<width&&Math.abs(y-550)<height)
        {
            return true;
        }
        return false;
    }
    public boolean isHitPlayer(Player p)
    {
        // At size 1 the box is 142 by 113, so contact needs |dx| < 71 and |y-550| < 56.5.
        float width =72*size+70;
        float height=53*size+60;
        if(Math.abs(x-(p.x))<width/2&&Math.abs(y-550)<height/2)
        {
            return true;
        }
        return false;
    }
}
