/*
 * Keeps up to 30 background strips in a fixed array and fills the first empty slot on each create.
 * Strips are never removed here. Each upDate moves every strip down by tt.bgSpeedNormal times
 * frame time times tt.bgSpeedUp, except once tt.gameOver is set. paint tiles each strip's image
 * ten times vertically around its y so that a column of copies covers the view while it scrolls.
 * npc_ci adds 0.05 to the same speed formula.
 */
package com.ObneVex.Game.backGround;

import com.t3.t3opengl.Image;
import com.t3.t3opengl.MainGame;
import com.t3.t3window.Graphics;
import com.cymevo.template.tt;

public class bkgmng {
    public int length = 30;
    /**
     * The array is sized from length when the object is built, so changing length later does not
     * resize it.
     */
    public Bkg[] bkg = new Bkg[length];
    public int time;

    /**
     * The first null slot takes the new strip. When all 30 slots are full, the call does nothing.
     */
    public void create(float x, float y, float vx,Image im) {
        for (int i = 0; i < bkg.length; i++) {
            if (bkg[i] != null) {

            } else {
                bkg[i] = new Bkg(x, y, vx,im);
                break;
            }
        }
    }

    public void paint(Graphics g) {
        for (int i = 0; i < bkg.length; i++) {
            if (bkg[i] != null) {
                // The copies are offset by whole image heights from y - 2h to y + 7h. With h = 100
                // and y = 150 they start at -50, 50, 150 and so on up to 850.
                g.drawImagef(bkg[i].im, bkg[i].x, bkg[i].y+bkg[i].im.height()*7, 0.5f,
                        0.0f, 1, 1, 0, -1);
                g.drawImagef(bkg[i].im, bkg[i].x, bkg[i].y+bkg[i].im.height()*6, 0.5f,
                        0.0f, 1, 1, 0, -1);
                g.drawImagef(bkg[i].im, bkg[i].x, bkg[i].y+bkg[i].im.height()*5, 0.5f,
                        0.0f, 1, 1, 0, -1);
                g.drawImagef(bkg[i].im, bkg[i].x, bkg[i].y+bkg[i].im.height()*4, 0.5f,
                        0.0f, 1, 1, 0, -1);
                g.drawImagef(bkg[i].im, bkg[i].x, bkg[i].y+bkg[i].im.height()*3, 0.5f,
                        0.0f, 1, 1, 0, -1);
                g.drawImagef(bkg[i].im, bkg[i].x, bkg[i].y+bkg[i].im.height()*2, 0.5f,
                        0.0f, 1, 1, 0, -1);
                g.drawImagef(bkg[i].im, bkg[i].x, bkg[i].y+bkg[i].im.height(), 0.5f,
                        0.0f, 1, 1, 0, -1);
                g.drawImagef(bkg[i].im, bkg[i].x, bkg[i].y, 0.5f,
                        0.0f, 1, 1, 0, -1);
                g.drawImagef(bkg[i].im, bkg[i].x, bkg[i].y-bkg[i].im.height(), 0.5f,
                        0.0f, 1, 1, 0, -1);
                g.drawImagef(bkg[i].im, bkg[i].x, bkg[i].y-bkg[i].im.height()*2, 0.5f,
                        0.0f, 1, 1, 0, -1);
            }
        }
    }

    public void upDate() {
        for (int i = 0; i < bkg.length; i++) {
            if (bkg[i] != null) {
                if (!tt.gameOver) {
                    // Scaling by MainGame.lastTime() ties the movement to elapsed time, not to
                    // frame count.
                    bkg[i].y += tt.bgSpeedNormal * MainGame.lastTime()*tt.bgSpeedUp;
                }
                if (bkg[i].y >= bkg[i].im.height()) {
                    bkg[i].y -= bkg[i].im.height();
                }
                if (bkg[i].y <= bkg[i].im.height()) {
                    bkg[i].y += bkg[i].im.height();
                }
            }
        }
    }

}
