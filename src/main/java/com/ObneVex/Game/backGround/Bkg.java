/*
 * Holds one background strip, its image and the x and y position that bkgmng scrolls and tiles
 * around.
 */
package com.ObneVex.Game.backGround;

import com.t3.t3opengl.Image;

import java.util.Random;

public class  Bkg {
    int shakeStatus,shakeStatustime,stage;

    float vx;
    Image im;
    Random r;
    public float x, y;
    public float yuanX, yuanY;

    public Bkg(float x, float y, float vx, Image im) {
        this.x = x;
        this.y = y;
        this.vx = vx;
        this.im=im;
        r = new Random();
    }

}
