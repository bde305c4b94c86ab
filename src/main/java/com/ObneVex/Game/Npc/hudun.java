/*
 * An object starts in a random side lane at x 70 or 410 and scrolls down at background speed. On
 * player contact it zeroes its hp, sets tt.hadProtect and plays a sound. The enemies' hitCheck
 * methods read that flag to absorb a contact.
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

public class hudun extends NpcBase{
    Random r;int status;
    FrameSequence fs;
    FrameAnimation fa;
    public hudun()
    {
        hp=1;
        r=new Random();
        // Math.abs folds the possibly negative remainder to 0 or 1; 65+5*1 gives the left lane x
        // 70.
        status=Math.abs(r.nextInt()%2);
       if(status==0)
       {
           x=65+5*1;
       }
       else if(status==1)
       {
           x=410;
       }
        fs=tt.npcmng.fs_hudun;
        fa=new FrameAnimation();
        fa.setMode(FrameAnimation.MODE_LOOP);
        fa.playFrameSequence(fs);

    }
    @Override
    public void Paint(Graphics g) {
        fa.paintf(g, x, y, 0.5f, 0.5f, 0.55f, 0.55f, 0, -1);
    }

    @Override
    public void UpDate() {
        fa.upDate();
        y+=(tt.bgSpeedNormal)*MainGame.lastTime()*tt.bgSpeedUp;
    }

    @Override
    public boolean hitCheck(HitObject object) {
        if(object.type==tt.PLAYER&&isHitPlayer((Player)object))
        {
            hp=0;
            tt.hadProtect=true;
            t3.gameAudio.playSfx("grav_change_1");
        }
        return false;
    }

    @Override
    public void onHit(int damage) {
    }
    public boolean isHitPlayer(Player p)
    {
        float width =75.7f;
        float height=70.7f;
        // Contact needs |dx| < 75.7 and |y-550| < 70.7, with the player row fixed at 550.
        if(Math.abs(x-(p.x))<width&&Math.abs(y-550)<height)
        {
            return true;
        }
        return false;
    }
}
