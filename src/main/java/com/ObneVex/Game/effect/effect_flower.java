/*
 * A burst of twelve star sprites from one point, each with a fixed velocity of length 6 along its
 * own angle, all sharing one scale and one rotation. The scale grows from 1 at 0.01 per unit of
 * frame time until it reaches 1.5. It then shrinks at 0.0015 per unit, and at 0 it sets hp to 0 so
 * that effectManager removes the burst. Positions move by a fixed step each update, while scale
 * and rotation follow frame time.
 */
package com.ObneVex.Game.effect;

import com.t3.t3opengl.Image;
import com.t3.t3opengl.MainGame;
import com.t3.t3opengl.T3Math;
import com.t3.t3opengl.t3;
import com.t3.t3window.Graphics;

import java.util.Random;

public class effect_flower extends effectBase {

    Image im1, im2, im3, im4, im5;
    Random r;
    float[] angle;
    float[] x, y, vx, vy;
    float rotation, angleStep;
    float size = 1f;
    int status;//0-渐大1-渐小

    public effect_flower(float x, float y) {
        hp = 1;
        im1 = t3.image("starr1");
        im2 = t3.image("starr2");
        im3 = t3.image("starr3");
        im4 = t3.image("starr4");
        im5 = t3.image("starr5");


        r = new Random();

        this.angle = new float[12];
        this.vx = new float[12];
        this.vy = new float[12];
        this.x = new float[12];
        this.y = new float[12];
        status = 0;

        for (int i = 0; i < 12; i++) {
            this.x[i] = x;
            this.y[i] = y;
            // A new step from 25 to 34 degrees is drawn for each star, and its angle is step times
            // i. For example, i = 3 with a step of 30 gives 90 degrees, so vx is about 0 and vy is
            // 6.
            angleStep = Math.abs(r.nextInt() % 10) + 25;
            angle[i] = angleStep * i;
            vx[i] = (float) Math.cos(T3Math.DegToRad(angle[i])) * 6.0f;
            vy[i] = (float) Math.sin(T3Math.DegToRad(angle[i])) * 6.0f;
        }
        rotation = 0;
    }

    @Override
    public void paint(Graphics g) {
        g.drawImagef(im1, this.x[0], this.y[0], 0.5f, 0.5f, size, size, rotation, -1);
        g.drawImagef(im2, this.x[1], this.y[1], 0.5f, 0.5f, size, size, rotation, -1);
        g.drawImagef(im3, this.x[2], this.y[2], 0.5f, 0.5f, size, size, rotation, -1);
        g.drawImagef(im4, this.x[3], this.y[3], 0.5f, 0.5f, size, size, rotation, -1);
        g.drawImagef(im5, this.x[4], this.y[4], 0.5f, 0.5f, size, size, rotation, -1);
        g.drawImagef(im1, this.x[6], this.y[6], 0.5f, 0.5f, size, size, rotation, -1);
        g.drawImagef(im2, this.x[7], this.y[7], 0.5f, 0.5f, size, size, rotation, -1);
        g.drawImagef(im3, this.x[8], this.y[8], 0.5f, 0.5f, size, size, rotation, -1);
        g.drawImagef(im4, this.x[9], this.y[9], 0.5f, 0.5f, size, size, rotation, -1);
        g.drawImagef(im5, this.x[10], this.y[10], 0.5f, 0.5f, size, size, rotation, -1);
        g.drawImagef(im1, this.x[11], this.y[11], 0.5f, 0.5f, size, size, rotation, -1);
    }

    @Override
    public void upDate() {
        for (int i = 0; i < 12; i++) {
            this.x[i] += this.vx[i];
            this.y[i] += this.vy[i];
        }
        // Growing from 1.0 to 1.5 takes 50 time units. Shrinking from 1.5 to 0 takes 1000.
        if (status == 0) {
            size += 0.01f * MainGame.lastTime();
            if (size >= 1.5f) {
                status = 1;
            }
        } else if (status == 1) {
            size -= 0.0015f * MainGame.lastTime();
            if (size <= 0f) {
                hp = 0;
            }
        }
        // The rotation falls by 0.6 per time unit with no wrap, so it keeps getting more negative
        // over the effect's life.
        rotation -= 0.6f * MainGame.lastTime();
    }
}
