/*
 * Background layer that creates the shared tt.bg manager. It paints a base image, then drifting
 * stars, moon, cloud and ball, then tt.bg on top. Each update scales every element's downward
 * speed by frame time. A star or the moon that passes y 900 wraps to -100 at a new random x. The
 * cloud wraps at 20000. The base image switches to bg2 once pass.time is at least 6000 and UI has
 * set bg2True.
 */
package com.ObneVex.Layer;

import com.ObneVex.Game.backGround.bkgmng;
import com.ObneVex.Game.pass;
import com.t3.t3opengl.FrameAnimation;
import com.t3.t3opengl.FrameSequence;
import com.t3.t3opengl.Image;
import com.t3.t3opengl.MainGame;
import com.t3.t3opengl.t3;
import com.t3.t3window.Graphics;
import com.t3.t3window.Layer;
import com.cymevo.template.tt;

import java.util.Random;

public class BackGround extends Layer {

	
	FrameSequence frameSequence;
	Image[] images;
	FrameAnimation frameAnimation;
	float x,y;
	float xOfBg,xOfMoon,xOfStar1,xOfStar2,xOfStar3,xOfStar4;
	float yOfMoon,yOfStar1,yOfStar2,yOfStar3,yOfStar4,yOfBall,yOfCloud;
	/**
	 * Static flag set by UI when its cloud passes y 400, so the background swap happens while the
	 * cloud covers the screen.
	 */
	public static boolean bg2True;
	
	public BackGround(float anchorX, float anchorY, float width,
			float height, float offsetX, float offsetY) {
		super(anchorX, anchorY, width, height, offsetX, offsetY);
		// Building this layer replaces tt.bg, so any earlier background manager state is lost.
		tt.bg = new bkgmng();
		
		xOfBg = 0;
		xOfMoon = 300;
		xOfStar1 = 450;
		xOfStar2 = 200;
		xOfStar3 = 300;
		xOfStar4 = 200;
		yOfMoon = 200;
		yOfStar1 = 100;
		yOfStar2 = 400;
		yOfStar3 = 600;
		yOfStar4 = -100;
		yOfBall = 610;
		yOfCloud = -300;
		frameAnimation = new FrameAnimation();
		frameAnimation.setMode(FrameAnimation.MODE_LOOP);
		
		random = new Random();
	}
	
	

	@Override
	public void paint(Graphics g) {
		if (pass.time >= 6000 && bg2True) {
			g.drawImagef(t3.image("bg2"), 240,400, 0.5f,0.5f, 1f,1f, 0, 0xffffffff);
		}else {
			g.drawImagef(t3.image("backGround"), 240,400, 0.5f,0.5f, 1f,1f, 0, 0xffffffff);
		}
		g.drawImagef(t3.image("star3"), xOfStar3,yOfStar3, 0.5f,0.5f, 1f,1f, 0, 0xffffffff);
		g.drawImagef(t3.image("star2"),  xOfStar2,yOfStar2, 0.5f,0.5f, 1f,1f, 0, 0xffffffff);
		g.drawImagef(t3.image("star1"),  xOfStar1,yOfStar1, 0.5f,0.5f, 1f,1f, 0, 0xffffffff);
		g.drawImagef(t3.image("star4"),  xOfStar4,yOfStar4, 0.5f,0.5f, 1f,1f, 0, 0xffffffff);
		g.drawImagef(t3.image("moon"),  xOfMoon,yOfMoon, 0.5f,0.5f, 1f,1f, 0, 0xffffffff);
		g.drawImagef(t3.image("cloud"), 240,yOfCloud, 0.5f,0.5f, 1f,1f, 0, 0xffffffff);
		g.drawImagef(t3.image("bollll"), 240,yOfBall, 0.5f,0.5f, 1f,1f, 0, 0xffffffff);
		// Painted last, so the manager's content appears above every image drawn here.
		tt.bg.paint(g);
	}
	

	@Override
	public void upDate() {
		tt.bg.upDate();
		// Each element has its own rate. The moon moves 0.08 per unit, so 16 per frame moves it
		// 1.28.
		yOfMoon += 0.08f * MainGame.lastTime();
		if (yOfMoon > 900) {
			yOfMoon = -100;
			// abs(nextInt() % 480) gives an x from 0 to 479.
			xOfMoon = Math.abs(random.nextInt()%480);
		}
		yOfStar1 += 0.004f * MainGame.lastTime();
		if (yOfStar1 > 900) {
			yOfStar1 = -100;
			xOfStar1 = Math.abs(random.nextInt()%480);
		}
		yOfStar2 += 0.002f * MainGame.lastTime();
		if (yOfStar2 > 900) {
			xOfStar2 = Math.abs(random.nextInt()%480);
			yOfStar2 = -100;
		}
		yOfStar3 += 0.001f * MainGame.lastTime();
		if (yOfStar3 > 900) {
			yOfStar3 = -100;
			xOfStar3 = Math.abs(random.nextInt()%480);
		}
		yOfStar4 += 0.006f * MainGame.lastTime();
		if (yOfStar4 > 900) {
			yOfStar4 = -100;
			xOfStar4 = Math.abs(random.nextInt()%480);
		}
		// The ball has no wrap and keeps descending for as long as the layer updates.
		yOfBall += 0.010f * MainGame.lastTime();
		yOfCloud += 1 * MainGame.lastTime();
		// The cloud moves 1 per unit, so it restarts at -500 only after travelling past 20000.
		if (yOfCloud >= 20000) {
			yOfCloud = -500;
		}
	}


	Random random;
	
}
