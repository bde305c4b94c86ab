/*
 * A hazard that starts at one of two fixed x positions, left or right, and moves down at slightly
 * more than the background speed. It ends itself by setting hp to 0 when y reaches 850 or when a
 * HuoJian object hits it. Both collision tests compare its own y with the fixed row 550 and its x
 * with the other object's x. A player hit either uses up tt.hadProtect and removes this object, or
 * sets tt.hitted and zeroes Player.hp unless tt.playRunFast or a positive tt.timeOfWuDi holds.
 */
package com.ObneVex.Game.Npc;

import com.ObneVex.Game.Player;
import com.t3.t3opengl.Image;
import com.t3.t3opengl.MainGame;
import com.t3.t3opengl.t3;
import com.t3.t3window.Graphics;
import com.cymevo.template.HitObject;
import com.cymevo.template.tt;

import java.util.Random;

public class npc_ci extends NpcBase {
    /**
     * One image is used for both sides; Paint mirrors it for the left position.
     */
    Image im = t3.image("bar");
    Random r;
    int position;
    float size;

    public npc_ci() {
        this.hp = 1;
        this.r = new Random();
        // nextInt() % 2 is -1, 0 or 1, so Math.abs gives 0 or 1, which picks x = 50 or x = 430.
        this.position = Math.abs(this.r.nextInt() % 2);
        int i = this.position;
        if (i == 0) {
            this.x = 50.0f;
        } else if (i == 1) {
            this.x = 430.0f;
        }
        this.size = 0.55f;
    }

    @Override // com.ObneVex.Game.Npc.NpcBase
    public void Paint(Graphics g) {
        int i = this.position;
        if (i == 0) {
            // The negative x scale mirrors the image horizontally, so the left copy faces the
            // other way from the right one.
            g.drawImagef(this.im, this.x, this.y, 0.5f, 0.5f, -this.size, this.size, 0.0f, -1);
        } else if (i == 1) {
            g.drawImagef(this.im, this.x, this.y, 0.5f, 0.5f, this.size, this.size, 0.0f, -1);
        }
    }

    @Override // com.ObneVex.Game.Npc.NpcBase
    public void UpDate() {
        // The step is the background's rate plus 0.05, times frame time and the shared multiplier.
        // With bgSpeedNormal 0.2, lastTime 16 and bgSpeedUp 1, y grows by 4 per update.
        this.y += (tt.bgSpeedNormal + 0.05f) * MainGame.lastTime() * tt.bgSpeedUp;
        if (this.y >= 850.0f) {
            this.hp = 0;
        }
    }

    @Override // com.ObneVex.Game.Npc.NpcBase
    public boolean hitCheck(HitObject ho) {
        // The type tag is checked before each cast, so ho is only cast to the class that its tag
        // names.
        if (ho.type == tt.HuoJian && isHitHuoJian((NpcBase) ho)) {
            this.hp = 0;
        }
        if (ho.type == tt.PLAYER && isHitPlayer((Player) ho)) {
            if (!tt.hadProtect) {
                tt.hitted = true;
                if (!tt.playRunFast && tt.timeOfWuDi <= 0) {
                    Player.hp = 0;
                }
            } else {
                t3.gameAudio.playSfx("NPC1");
                tt.hadProtect = false;
                t3.gameAudio.playSfx("grav_change_2");
                this.hp = 0;
            }
        }
        // Every branch returns false, so a caller learns of a hit only through hp and the tt
        // flags.
        return false;
    }

    public boolean isHitHuoJian(NpcBase huoJian) {
        if (Math.abs(this.x - huoJian.x) < 94.0f && Math.abs(this.y - 550.0f) < 198.0f) {
            return true;
        }
        return false;
    }

    public boolean isHitPlayer(Player pl) {
        // Example: x 50, pl.x 100, y 520 gives 50 < 60 and 30 < 55, so the player counts as hit.
        if (Math.abs(this.x - pl.x) < 60.0f && Math.abs(this.y - 550.0f) < 55.0f) {
            return true;
        }
        return false;
    }

    @Override // com.ObneVex.Game.Npc.NpcBase
    public void onHit(int fs) {
    }
}
