/*
 * Runs the title screen: init builds the frame animations and buttons and sets positions, enter
 * reloads saved scores, item counts and purchase flags into tt, and upDate then paint run each
 * frame. upDate advances several two-state bobbing motions, a shrinking spinning particle burst,
 * the two monsters and a mode-selection star animation, all scaled by MainGame.lastTime(); paint
 * draws them from those same fields. The play button only sets playBtnDown; upDate then slides the
 * monsters away and switches to the "game" scene once the right one passes x 520.
 */
package com.ObneVex.Scene;

import android.view.KeyEvent;

import com.t3.t3opengl.FrameAnimation;
import com.t3.t3opengl.FrameSequence;
import com.t3.t3opengl.Image;
import com.t3.t3opengl.MainGame;
import com.t3.t3opengl.t3;
import com.t3.t3window.Button;
import com.t3.t3window.Graphics;
import com.t3.t3window.Scene;
import com.t3.t3window.StateButton;
import com.cymevo.template.Main;
import com.cymevo.template.tt;

import java.util.Random;

public class Title extends Scene {
	float size;
	float rotation;
	float v;
	/**
	 * Per-frame velocities of the five particle stars, added to X/Y each upDate; nothing here
	 * assigns them, so they keep their field default of 0.
	 */
	float vx5, vy5;
	float vx4, vy4;
	float vx3, vy3;
	float vx2, vy2;
	float vx1, vy1;

	/**
	 * Particle star positions; all five start at 240,650 in init and are sent back to 240,400 by
	 * upDate once Y1 reaches -50.
	 */
	float Y5, Y4, Y3, Y2, Y1;
	float X5, X4, X3, X2, X1;

	/**
	 * Draw positions of monster1 (x1,y1) and monster2 (x2,y2); upDate moves them and restores x1
	 * and x2 after switching to the game scene.
	 */
	float x1, y1;
	float x2, y2;

	FrameSequence fs1, fs2, fs_zhayan;
	FrameAnimation fa1, fa2, fa_zhayan;
	Image[] zhaYan;
	/**
	 * Frame counter for the shop button blink: state 1 for 10 updates, then state 0 for 10, a
	 * period of 20.
	 */
	int timeOfShowShopBtnState;
	/**
	 * Ball bob direction: 0 increases yOfBall until 620, 1 decreases it until 610; it keeps its
	 * default 0, so the ball first moves toward 620.
	 */
	int status;
	StateButton soundBtn;
	StateButton shopBtn;
	//月亮和大气球移动相关变量
	float xOfMoon;
	float yOfMoon;
	float xOfStar1,yOfStar1,xOfStar2,yOfStar2,xOfStar3,yOfStar3,xOfStar4,yOfStar4;
	float yOfBall;
	/**
	 * Bob direction flags for star1 to star4, with the same 0 increase / 1 decrease scheme as
	 * status.
	 */
	int statusOfStar1,statusOfStar2,statusOfStar3,statusOfStar4;
	/**
	 * When set, the next upDate clears it and resets the selection stars according to modeOfBtn.
	 */
	boolean resetStars;
	/**
	 * Second selection star: moves down from y 403 to 510 first, then right.
	 */
	float starX1,starY1;
	int starStatus1;
	
	/**
	 * First selection star: moves right from x 65 to 207 first, then down to 510.
	 */
	float starX,starY;
	int starStatus;
	
	Random r;
	float angle;
	float rotate=0;
	
	int statusOfmonster2;
	/**
	 * Horizontal offset added to both selection stars and their trails when drawn: 0 for the left
	 * layout, 200 for the right.
	 */
	float lengthLeftToRight;
public Title(String name) {
		super(name);
	}
/**
 * 1000 selects the left star layout and 1001 the right when resetStars is handled.
 */
int modeOfBtn=0;
	float starRotation;//星星旋转角度
public boolean OnTouchPressed(int pId, float x, float y) {
		return false;
	}

	public boolean OnTouchReleased(int pId, float x, float y) {
		return false;
	}

	public boolean OnTouchMoved(int pId, float x, float y) {
		return false;
	}
	public boolean KeyPressed(int keyCode, KeyEvent e) {
		return false;
	}

	public boolean KeyReleased(int keyCode, KeyEvent e) {
		return false;
	}

	boolean playBtnDown;//游戏开始的按钮是否被点击

	int timeOfRotationBgRotation;

	public void enter() {
		t3.gameAudio.playSound("titleMusic");
		// Each load passes the current tt value as the default, so a missing key leaves that field
		// unchanged.
		tt.hightest = Main.data.getFloat("hightest", tt.hightest);
		tt.hight2 = Main.data.getFloat("hight2", tt.hight2);
		tt.hight3 = Main.data.getFloat("hight3", tt.hight3);
		tt.hight4 = Main.data.getFloat("hight4", tt.hight4);
		tt.hight5 = Main.data.getFloat("hight5", tt.hight5);
		tt.numOfCiTie = Main.data.getInt("numOfCiTie",
				tt.numOfCiTie);
		tt.numOfHuoJian = Main.data.getInt("numOfHuoJian",
				tt.numOfHuoJian);
		tt.numOfProtect = Main.data.getInt("numOfProtect",
				tt.numOfProtect);
		tt.numOfRevive = Main.data.getInt("numOfRevive",
				tt.numOfRevive);
		tt.hadBuyXiaoJi=Main.data.getBoolean("hadBuyXiaoJi", tt.hadBuyXiaoJi);
		tt.hadBuyXiSi=Main.data.getBoolean("hadBuyXiSi", tt.hadBuyXiSi);
	}

	public void exit() {
	}

	public void pause() {
		t3.gameAudio.pauseSound("titleMusic");
	}

	public void resume() {
		t3.gameAudio.playSound("titleMusic");
	}

	public void action_end(int actionId) {

	}

	public void init() {
		timeOfShowShopBtnState = 0;

		r = new Random();

		playBtnDown = false;
		// --------------
		timeOfRotationBgRotation = 0;
		angle = 90;
		size = 1.f;
		rotation = 0.f;
		X5 = 240;
		X4 = 240;
		X3 = 240;
		X2 = 240;
		X1 = 240;
		Y5 = 650;
		Y4 = 650;
		Y3 = 650;
		Y2 = 650;
		Y1 = 650;
		v = 10;
		modeOfBtn = 0;
		x1 = 180;
		y1 = 60;
		x2 = 60;
		y2 = 250;
		
		starX=65;starY=403;starX1=65;starY1=403;
		starStatus=0;starStatus1=0;starRotation=0;
		lengthLeftToRight=200;
		resetStars=false;
		
		statusOfmonster2=0;

		fs1 = new FrameSequence("monster1", 100, 100);
		for (int i = 0; i < 4; i++) {
			fs1.addFrame(
					t3.imgMgr.getImageset("monster1").getImage("" + i),
					0, 0, 200);
		}
		fs2 = new FrameSequence("monster2", 110, 110);
		for (int i = 0; i < 4; i++) {
			fs2.addFrame(
					t3.imgMgr.getImageset("monster2").getImage("" + i),
					0, 0, 100);
		}
		zhaYan = new Image[] { t3.image("zhayan1"),
				t3.image("zhayan2"), t3.image("zhayan3"),
				t3.image("zhayan4") };
		fs_zhayan = new FrameSequence("zhayan", 121, 149);
		for (int i = 0; i < 4; i++) {
			fs_zhayan.addFrame(zhaYan[i], 0, 0, 100);
		}

		fa1 = new FrameAnimation();
		fa2 = new FrameAnimation();
		fa_zhayan = new FrameAnimation();
		fa1.setMode(FrameAnimation.MODE_LOOP);
		fa2.setMode(FrameAnimation.MODE_LOOP);
		fa_zhayan.setMode(FrameAnimation.MODE_ONCE_BEGIN);
		fa1.playFrameSequence(fs1);
		fa2.playFrameSequence(fs2);
		fa_zhayan.playFrameSequence(fs_zhayan);

		/**
		 * 一些控制变量在此初始化
		 */
		hadChooseMode = false;
		btnDown = false;
		addChild(new Button(240, 690, t3.image("playBtn")) {

			// Only flags the start; upDate animates the monsters out and performs the scene
			// switch.
			public void down(int pId) {
				playBtnDown = true;
				tt.mode = 2;
				t3.gameAudio.stopSound("titleMusic");
				tt.player.init();
			}
		});
		addChild(new Button(80, 710, t3.image("jiLuBtn")) {

			public void down(int pId) {
				gotoScene("bangdan", false);
			}
		});
		addChild(new Button(400, 710, t3.image("helpBtn")) {

			public void down(int pId) {
				gotoScene("help", false);
			}
		});
		addChild(new Button(50, 40, t3.image("exitBtn")) {

			public void down(int pId) {
				// Writes the same keys enter reads, plus the time-mode high score, before showing
				// the message.
				Main.data.fastPutFloat("hightestOfTimeMode",
						tt.hightestOfTimeMode);
				Main.data.fastPutFloat("hightest", tt.hightest);
				Main.data.fastPutFloat("hight2", tt.hight2);
				Main.data.fastPutFloat("hight3", tt.hight3);
				Main.data.fastPutFloat("hight4", tt.hight4);
				Main.data.fastPutFloat("hight5", tt.hight5);
				Main.data.fastPutInt("numOfCiTie", tt.numOfCiTie);
				Main.data.fastPutInt("numOfHuoJian", tt.numOfHuoJian);
				Main.data.fastPutInt("numOfProtect", tt.numOfProtect);
				Main.data.fastPutInt("numOfRevive", tt.numOfRevive);
				Main.data.fastPutBoolean("hadBuyXiaoJi",
						tt.hadBuyXiaoJi);
				Main.data.fastPutBoolean("hadBuyXiSi", tt.hadBuyXiSi);
				
				
				t3.message("886");
			}
		});
		soundBtn = new StateButton(240, 400, new Image[] {
				t3.image("soundOn"), t3.image("soundOff") }) {
			public void state_change(int id) {
				// tt.sound is a toggle counter whose parity picks the state: from 0 the first tap
				// makes 1, muting audio and showing soundOff; the next makes 2 and unmutes.
				tt.sound++;
				if (tt.sound % 2 == 0) {
					soundBtn.setState(0);
					t3.gameAudio.setMute(false);
				} else {
					soundBtn.setState(1);
					t3.gameAudio.setMute(true);
				}
			}
		};
		addChild(soundBtn);
		shopBtn = new StateButton(240, 520, new Image[] {
				t3.image("shopBtn1"), t3.image("shopBtn2") }) {

			public void state_change(int id) {
				// The state shown by this button is overwritten every frame by the blink in
				// upDate.
				t3.gameAudio.playSfx("button");
				showScene("shop", false);
			}
		};

		addChild(shopBtn);
		
		// The moon starts at x 460 and drifts left; stars and ball start inside their bob ranges.
		xOfMoon=460;xOfStar1=450;
		xOfStar2=200;xOfStar3=300;xOfStar4=200;
		yOfStar1=300;yOfStar2=400;
		yOfStar3=600;yOfStar4=700;
		yOfBall=610;
		statusOfStar4=0;statusOfStar3=0;statusOfStar2=0;statusOfStar1=0;
	}

	@Override
	public void upDate() {
		timeOfShowShopBtnState++;
		if (timeOfShowShopBtnState % 20 < 10) {
			shopBtn.setState(1);
		} else {
			shopBtn.setState(0);
		}
		// At 0.0005 per unit of lastTime the moon needs about 1,020,000 units to go from 460 past
		// -50, then wraps to 530, just right of the screen.
		xOfMoon-=0.0005f*MainGame.lastTime();
		if (xOfMoon<-50) {
			xOfMoon=530;//移动到右边
		}
		if (status == 0) {
			// Overshoot past a bound is not clamped; the direction just flips on the next update.
			yOfBall+=0.005f*MainGame.lastTime();
			if(yOfBall>=620)
				status=1;
		}
		else if (status == 1) {
			yOfBall-=0.005f*MainGame.lastTime();
			if(yOfBall<=610)
				status=0;
		}
		if (statusOfStar1 == 0) {
			yOfStar1+=0.003f*MainGame.lastTime();
			if(yOfStar1>=305)
				statusOfStar1=1;
		}
		else if (statusOfStar1== 1) {
			yOfStar1-=0.003f*MainGame.lastTime();
			if(yOfStar1<=295)
				statusOfStar1=0;
		}
		// Star2 moves by 0.005 toward 405 but only 0.003 back toward 395.
		if (statusOfStar2 == 0) {
			yOfStar2+=0.005f*MainGame.lastTime();
			if(yOfStar2>=405)
				statusOfStar2=1;
		}
		else if (statusOfStar2== 1) {
			yOfStar2-=0.003f*MainGame.lastTime();
			if(yOfStar2<=395)
				statusOfStar2=0;
		}
		if (statusOfStar3 == 0) {
			yOfStar3+=0.005f*MainGame.lastTime();
			if(yOfStar3>=605)
				statusOfStar3=1;
		}
		else if (statusOfStar3== 1) {
			yOfStar3-=0.005f*MainGame.lastTime();
			if(yOfStar3<=595)
				statusOfStar3=0;
		}
		// Star4 swings over a wider band, 680 to 710, at 0.007.
		if (statusOfStar4 == 0) {
			yOfStar4+=0.007f*MainGame.lastTime();
			if(yOfStar4>=710)
				statusOfStar4=1;
		}
		else if (statusOfStar4== 1) {
			yOfStar4-=0.007f*MainGame.lastTime();
			if(yOfStar4<=680)
				statusOfStar4=0;
		}
		// 需要时按所选模式重置星星的状态
		if (resetStars) {
			resetStars = false;
			if (modeOfBtn == 1000) {
				resetStarLeft();
			}
			else if (modeOfBtn==1001) {
				resetStarRight();
			}
		}

		
		if (hadChooseMode) {
			// Both selection stars spin by 3 per update regardless of elapsed time.
			starRotation+=3;
			if (starStatus==0) {
				starX+=0.3f*MainGame.lastTime();
				// lengthLeftToRight appears on both sides, so this reduces to starX >= 207; from 65
				// at 0.3 per unit time the star reaches it after about 473 units.
				if(starX+lengthLeftToRight>=lengthLeftToRight+142+65)
					starStatus=1;
			}
			else if (starStatus==1) {
				// Once the first star has turned down it is clamped at 510 and stays in state 1.
				starY+=0.3f*MainGame.lastTime();
				if(starY>=510)
					starY=510;
			}
			
			if (starStatus1==0) {
				starY1+=0.3f*MainGame.lastTime();
				if(starY1>=510)
					starStatus1=1;
			}
			else if(starStatus1==1)
			{
				// The second star stops moving right at x 207, the same column where the first
				// star turned down.
				if(starX1+lengthLeftToRight<lengthLeftToRight+142+65)
					starX1+=0.3f*MainGame.lastTime();
			}
		}
		

		timeOfRotationBgRotation++;
		// Restarts the one-shot blink animation (MODE_ONCE_BEGIN) every 100 frames so it repeats
		// periodically.
		if (timeOfRotationBgRotation % 100 == 0) {
			fa_zhayan.playFrameSequence(fs_zhayan);
		}
		
		fa1.upDate();
		fa2.upDate();
		fa_zhayan.upDate();

		// The burst shrinks to a floor of 0.1 scale and keeps spinning; size and v are restored
		// when the burst resets.
		size -= 0.0005f * MainGame.lastTime();
		if (size <= 0.1f) {
			size = 0.1f;
		}
		rotation += 0.4f * MainGame.lastTime();
		v -= 0.01f * MainGame.lastTime();
		if (v <= 2) {
			v = 2;
		}
		// 粒子定义。。。
		X1 = X1 + vx1;
		Y1 = Y1 + vy1;
		
		X2 = X2 + vx2;
		Y2 = Y2 + vy2;
		
		X3 = X3 + vx3;
		Y3 = Y3 + vy3;
		
		X4 = X4 + vx4;
		Y4 = Y4 + vy4;
 
		X5 = X5 + vx5;
		Y5 = Y5 + vy5;
		// Only Y1 is tested, so the whole burst restarts together when the first particle reaches
		// -50; the restart point 400 differs from the initial 650.
		if (Y1 <= -50) {
			X5 = 240;
			X4 = 240;
			X3 = 240;
			X2 = 240;
			X1 = 240;
			Y5 = 400;
			Y4 = 400;
			Y3 = 400;
			Y2 = 400;
			Y1 = 400;
			v = 10;
			size = 1.f;
		}
		
		

		// 未点击开始时右侧怪物上下摇摆；点击后两只怪物移出屏幕，再进入游戏
		if (!playBtnDown) {
			if (statusOfmonster2==0) {
				y2-=0.05f*MainGame.lastTime();
				if(y2<=220)
					statusOfmonster2=1;
			}
			else if (statusOfmonster2==1) {
				y2+=0.05f*MainGame.lastTime();
				if(y2>=280)
					statusOfmonster2=0;
			}
		}
		else if (playBtnDown) {
			// Monster1 drifts left at half the speed monster2 moves right; x2 going from 60 to 520
			// takes 1150 units of lastTime.
			x1 -=0.2F*MainGame.lastTime();
			x2 +=0.4F*MainGame.lastTime();
			if (x2>=520) {
				// Along with the switch, the two walls are created and x1, x2 and both flags are
				// restored, so the title shows the monsters at their starting places again.
				gotoScene("game", true);
				tt.bg.create(460, 240, tt.bgSpeedNormal,
						t3.image("wallright"));
				tt.bg.create(20, 240, tt.bgSpeedNormal, t3.image("wallleft"));
				x1 = 180;
				x2 = 60;
				playBtnDown = false;
				hadChooseMode = false;
			}
			
		}
		
		// btnDown is cleared every update, so it lasts for at most one update.
		if (btnDown) {
			btnDown = false;
		}
	}
/**
 * Puts both selection stars back at 65,403 in their first state with no offset; resetStarRight is
 * identical except for an offset of 200.
 */
public void resetStarLeft(){
		starX=65;starY=403;starX1=65;starY1=403;
		starStatus=0;starStatus1=0;starRotation=0;
		lengthLeftToRight=0;
	}
	public void resetStarRight(){
		starX=65;starY=403;starX1=65;starY1=403;
		starStatus=0;starStatus1=0;starRotation=0;
		lengthLeftToRight=200;
	}
	boolean hadChooseMode;
	boolean btnDown;

	@Override
	public void paint(Graphics g) {
		// Draw order sets the layering: background, moon, stars, ball and blink first, then title,
		// particles, monsters, and the selection stars on top.
		g.drawImagef(t3.image("backGround"), 0, 0, 0, 0, 1, 1, 0, -1);
		g.drawImagef(t3.image("moon"), xOfMoon, yOfMoon, 0.5f, 0.5f, 1, 1, 0, -1);
		g.drawImagef(t3.image("star1"), xOfStar1, yOfStar1, 0.5f, 0.5f, 1, 1, 0, -1);
		g.drawImagef(t3.image("star2"), xOfStar2, yOfStar2, 0.5f, 0.5f, 1, 1, 0, -1);
		g.drawImagef(t3.image("star3"), xOfStar3, yOfStar3, 0.5f, 0.5f, 1, 1, 0, -1);
		g.drawImagef(t3.image("star4"), xOfStar4, yOfStar4, 0.5f, 0.5f, 1, 1, 0, -1);
		g.drawImagef(t3.image("bollll"), 240, yOfBall, 0.5f, 0.5f, 1, 1, 0, -1);
		fa_zhayan.paintf(g, 430, 120, 0.5f, 0.5f, 0.9f, 0.9f, 30, -1);

		g.drawImagef(t3.image("title"), 240, 170, 0.5f, 0.5f, 1, 1, 0, -1);
		g.drawImagef(t3.image("2_"), 410, 260, 0.5f, 0.5f, 1, 1, 0, -1);

		g.drawImagef(t3.image("starr1"), X1, Y1, 0.5f, 0.5f, size, size, rotation, -1);
		g.drawImagef(t3.image("starr2"), X2, Y2, 0.5f, 0.5f, size, size, rotation, -1);
		g.drawImagef(t3.image("starr3"), X3, Y3, 0.5f, 0.5f, size, size, rotation, -1);
		g.drawImagef(t3.image("starr4"), X4, Y4, 0.5f, 0.5f, size, size, rotation, -1);
		g.drawImagef(t3.image("starr5"), X5, Y5, 0.5f, 0.5f, size, size, rotation, -1);
		fa1.paintf(g, x1, y1, 0.5f, 0.5f, 1, 1, 0, -1);
		fa2.paintf(g, x2, y2, 0.5f, 0.5f, 1, 1, 0, -1);
		/**模式选择相关绘制*/
		if (hadChooseMode) {
			g.drawImagef(t3.image("rotateStar"), starX+lengthLeftToRight, starY, 0.5f, 0.5f, 0.2f, 0.2f, starRotation, -1);
			g.drawImagef(t3.image("rotateStar"), starX1+lengthLeftToRight, starY1, 0.5f, 0.5f, 0.2f, 0.2f, starRotation, -1);
			// Dot count is (starX - 65) / 15, independent of lengthLeftToRight; e.g. starX = 200
			// draws 9 dots spaced 15 apart along y = 403.
			for (int i = 0; i < (int) ((starX+lengthLeftToRight-(65+lengthLeftToRight))/15); i++) {
				g.drawImagef(t3.image("rotateStar"), 65+lengthLeftToRight+i*15, 403, 0.5f, 0.5f, 0.1f, 0.1f, starRotation, -1);
				
			}
			// Vertical trail of the first star at x 207 plus the offset; at starY 510 it holds
			// (510-403)/15 = 7 dots.
			for (int i = 0; i < (int) ((starY-403)/15); i++) {
					g.drawImagef(t3.image("rotateStar"), lengthLeftToRight+207, 403+i*15, 0.5f, 0.5f, 0.1f, 0.1f, starRotation, -1);
		
			}
			
			
			// Horizontal trail of the second star along y 510, counted like the first star's
			// trail.
			for (int i = 0; i < (int) ((starX1+lengthLeftToRight-(65+lengthLeftToRight))/15); i++) {
				g.drawImagef(t3.image("rotateStar"), 65+lengthLeftToRight+i*15, 510, 0.5f, 0.5f, 0.1f, 0.1f, starRotation, -1);
				
			}
			// Vertical trail of the second star at its starting column; once it reaches 510 this
			// also draws 7 dots.
			for (int i = 0; i < (int) ((starY1-403)/15); i++) {
					g.drawImagef(t3.image("rotateStar"), 65+lengthLeftToRight, 403+i*15, 0.5f, 0.5f, 0.1f, 0.1f, starRotation, -1);
		
			}
		}
		
	}

}
