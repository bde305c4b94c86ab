/*
 * An object of type tt.HuoJian is created with Game.timeOfSpeedUp set to 500 and tt.huoJian and
 * the static huoJianHadCreate raised. It picks its animation by tt.playerType and plays a sound.
 * Each UpDate offers it to tt.zhuazi and tt.bss through their hitCheck and sweeps it between x 80
 * and 400 and y 450 and 550. Once Game.timeOfSpeedUp is 0 or below, it clears those flags, sets
 * tt.timeOfWuDi to 200 and zeroes its hp.
 */
package com.ObneVex.Game.Npc;

import com.ObneVex.Scene.Game;
import com.t3.t3opengl.FrameAnimation;
import com.t3.t3opengl.FrameSequence;
import com.t3.t3opengl.MainGame;
import com.t3.t3opengl.t3;
import com.t3.t3window.Graphics;
import com.cymevo.template.tt;
import com.cymevo.template.HitObject;

public class PlayerHuoJian extends NpcBase{
    public static boolean huoJianHadCreate=false;
    FrameSequence fs;
    FrameSequence fs1;
    FrameAnimation fa;
    FrameAnimation fa1;
    int status;
    int STATUS;
    public PlayerHuoJian()
    {
        type=tt.HuoJian;
        if(tt.playerType==1)
        {
            fs=tt.npcmng.fs_PlayerHuoJian;
        }
        else if(tt.playerType==2 )
        {
            fs=tt.npcmng.fs_PlayerHuoJian2;
        }
        else if(tt.playerType==3)
        {
            fs=tt.npcmng.fs_PlayerHuoJian3;
        }
        fs1=tt.npcmng.fs_huoJianEffect;
        fa=new FrameAnimation();
        fa1=new FrameAnimation();
        fa.setMode(FrameAnimation.MODE_LOOP);
        fa.playFrameSequence(fs);
        fa1.setMode(FrameAnimation.MODE_LOOP);
        fa1.playFrameSequence(fs1);
        Game.timeOfSpeedUp=500;
        hp=1;
        x=240;
        y=500;
        tt.huoJian=true;
        status=0;
        STATUS=0;
        t3.gameAudio.playSfx("huojian");
        huoJianHadCreate=true;

    }

    @Override
    public void Paint(Graphics g) {
        fa.paintf(g, x, y, 0.5f, 0.5f, 1, 1, 0f, -1);
        // The effect layer trails 20 right and 180 below the rocket.
        fa1.paintf(g, 20+x, 180+y, 0.5f, 0.5f, 1, 1, 0f, -1);
    }

    @Override
    public void UpDate() {
        fa.upDate();
        fa1.upDate();
        // The rocket itself tests nothing, so collisions with these two objects happen only
        // through their hitCheck; each is skipped while null.
        if(tt.zhuazi!=null)
        {
            tt.zhuazi.hitCheck(this);
        }
        if(tt.bss!=null)
        {
            tt.bss.hitCheck(this);
        }
        if(Game.timeOfSpeedUp<=0)
        {
            tt.huoJian=false;
            hp=0;
            // The 200 of tt.timeOfWuDi is what the enemies' hitCheck methods read to keep
            // Player.hp or the shield intact.
            tt.timeOfWuDi=200;
            huoJianHadCreate=false;
            if(tt.hadHuoJian==true)
            {
                tt.hadHuoJian=false;
            }
        }
        // sway left and right
        if(status==0)
        {
            // Both sweeps move 0.1 per unit of MainGame.lastTime and can pass a bound by one step
            // before reversing.
            x+=MainGame.lastTime()*0.1f;
            if(x>=400)
            {
                status=1;
            }
        }
        else if (status==1)
        {
            x-=MainGame.lastTime()*0.1f;
            if(x<=80)
            {
                status=0;
            }
        }
        // bob up and down
        if(STATUS==0)
        {
            y+=MainGame.lastTime()*0.1f;
            if(y>=550)
            {
                STATUS=1;
            }
        }
        else if (STATUS==1)
        {
            y-=MainGame.lastTime()*0.1f;
            if(y<=450)
            {
                STATUS=0;
            }
        }
    }

    @Override
    public boolean hitCheck(HitObject object) {
        return false;
    }

    @Override
    public void onHit(int damage) {

    }
}
