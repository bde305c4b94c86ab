/*
 * Runs a shop screen. init adds a back button and four fixed purchase buttons. enter adds one
 * extra button to each of the 563 and 644 slots, and exit removes those same two. A slot shows a
 * buy button that calls GameBill.bill until its tt purchase flag is set; after that it shows a
 * two-image toggle that writes tt.playerType as 2 or 3. upDate swaps a buy button for its toggle
 * once a purchase flag arrives, and moves the moon, stars and ball whose positions paint draws
 * each frame.
 */
package com.ObneVex.Scene;

import android.view.KeyEvent;

import com.t3.t3opengl.Image;
import com.t3.t3opengl.MainGame;
import com.t3.t3opengl.log;
import com.t3.t3opengl.t3;
import com.t3.t3window.Button;
import com.t3.t3window.Graphics;
import com.t3.t3window.Scene;
import com.t3.t3window.StateButton;
import com.cymevo.template.GameBill;
import com.cymevo.template.tt;

import java.util.Random;

public class Shop extends Scene {
	public Shop(String name) {
		super(name);
	}

	/**
	 * Sprite positions read by paint and changed each frame by upDate.
	 */
	float xOfMoon;
	float xOfStar1;
	float xOfStar2;
	float xOfStar3;
	float xOfStar4;
	float yOfStar1;
	float yOfStar2;
	float yOfStar3;
	float yOfStar4;
	float yOfMoon;
	float yOfBall;
	Random random;
	/**
	 * Direction flags for the ball and stars: 0 means y is growing, 1 means y is shrinking.
	 */
	int status;
	int statusOfStar1;
	int statusOfStar2;
	int statusOfStar3;
	int statusOfStar4;
	/**
	 * Press counters for the two toggles; only their parity is used, and an odd count shows image
	 * index 1 and selects that skin.
	 */
	int stateOfPiFu1;
	int stateOfPiFu2;
	
	StateButton buyBtn3;
	StateButton buyBtn4;
	StateButton piFu1;
	StateButton piFu2;
	
	/**
	 * Cleared in init; upDate replaces a buy button only when this flag and the matching tt
	 * purchase flag are both true, then clears it so the swap happens once.
	 */
	public static boolean buyPiFu1;
	public static boolean buyPiFu2;

	@Override
	public void init() {
		random = new Random();
		buyPiFu1 = buyPiFu2 = false;
		xOfMoon = 320 + 140;
		xOfStar1 = 310 + 140;;
		xOfStar2 = 60 + 140;;
		xOfStar3 = 160 + 140;;
		xOfStar4 = 60 + 140;;
		yOfStar1 = 300;
		yOfStar2 = 400;
		yOfStar3 = 600;
		yOfStar4 = 700;
		yOfBall = 610;
		statusOfStar4 = statusOfStar3 = statusOfStar2 = statusOfStar1 = 0;

		// Added in init rather than enter, so these five buttons survive exit and are not added
		// again on each visit.
		addChild(new Button(240, 746, t3.image("backToMenuBtn_pause")) {
			@Override
			public void down(int id) {
				Shop.this.back2Scene("title");
			}
		});
		addChild(new Button(345, 210, t3.image("buyBtn")) {
			@Override
			public void down(int id) {
				GameBill.bill("000");
			}
		});
		addChild(new Button(345, 302, t3.image("buyBtn")) {
			@Override
			public void down(int id) {
				GameBill.bill("001");
			}
		});
		addChild(new Button(345, 393, t3.image("buyBtn")) {
			@Override
			public void down(int id) {
				GameBill.bill("002");
			}
		});
		addChild(new Button(345, 478, t3.image("buyBtn")) {
			@Override
			public void down(int id) {
				GameBill.bill("003");
			}
		});
	}

	@Override
	public void enter() {
		// The slot content depends on the purchase flag at entry time; exit checks the same flag
		// to pick which button to remove.
		if(!tt.hadBuyXiaoJi){
			buyBtn3 = new StateButton(345, 563, t3.image("buyBtn")) {
				@Override
				public void state_change(int id) {
					t3.gameAudio.playSfx("button");
					GameBill.bill("004");

				}
			};
			addChild(buyBtn3);
		}else{
			piFu1 = new StateButton(345, 563, new Image[]{t3.image("instal"),t3.image("hadInstal")}) {
				@Override
				public void state_change(int id) {
					t3.gameAudio.playSfx("button");
					// Example: a count of 0 becomes 1, which shows the installed image and sets
					// playerType 2; a second press gives 2, shows image 0 and leaves playerType
					// unchanged.
					stateOfPiFu1++;
					piFu1.setState(stateOfPiFu1%2);
					if(stateOfPiFu1%2==1){
						// Switching from skin 3 also resets the other toggle's image and counter,
						// so both toggles are not shown as installed together.
						if(tt.playerType==3){
							piFu2.setState(0);
							stateOfPiFu2=0;
							tt.playerType=2;
						}else{
							tt.playerType=2;
						}
					}
				}
			};
			addChild(piFu1);
		}
		
		if(!tt.hadBuyXiSi){
			buyBtn4 = new StateButton(345, 644, t3.image("buyBtn")) {
				@Override
				public void state_change(int id) {
					t3.gameAudio.playSfx("button");
					GameBill.bill("005");
					
				}
			};
			addChild(buyBtn4);
		}else{
			piFu2 = new StateButton(345, 644, new Image[]{t3.image("instal"),t3.image("hadInstal")}) {
				@Override
				public void state_change(int id) {
					t3.gameAudio.playSfx("button");
					stateOfPiFu2++;
					piFu2.setState(stateOfPiFu2%2);
					if(stateOfPiFu2%2==1){
						if(tt.playerType==2){
							piFu1.setState(0);
							stateOfPiFu1=0;
							tt.playerType=3;
						}else{
							tt.playerType=3;
						}
					}
				}
			};
			addChild(piFu2);
		}
		// Restores the toggle display from the stored playerType each time the scene is entered.
		if(tt.playerType==2){
			piFu1.setState(1);
			stateOfPiFu1=1;
		}else if(tt.playerType==3){
			piFu2.setState(1);
			stateOfPiFu2=1;
		}
	}

	/**
	 * Removes the slot buttons added by enter or swapped in by upDate, so the next enter does not
	 * stack duplicates at the same positions.
	 */
	@Override
	public void exit() {
		if(tt.hadBuyXiaoJi){
			removeChild(piFu1.getHandle());
		}else{
			removeChild(buyBtn3.getHandle());
		}
		if(tt.hadBuyXiSi){
			removeChild(piFu2.getHandle());
		}else{
			removeChild(buyBtn4.getHandle());
		}
	}

	@Override
	public void paint(Graphics graphics) {
		graphics.drawImagef(t3.image("backGround"), 0, 0, 0f, 0f, 1f,
				1f, 0, -1);
		graphics.drawImagef(t3.image("moon"), xOfMoon, yOfMoon, 0.5f, 0.5f,
				1f, 1f, 0, -1);
		graphics.drawImagef(t3.image("star1"), xOfStar1, yOfStar1, 0.5f,
				0.5f, 1f, 1f, 0, -1);
		graphics.drawImagef(t3.image("star2"), xOfStar2, yOfStar2, 0.5f,
				0.5f, 1f, 1f, 0, -1);
		graphics.drawImagef(t3.image("star3"), xOfStar3, yOfStar3, 0.5f,
				0.5f, 1f, 1f, 0, -1);
		graphics.drawImagef(t3.image("star4"), xOfStar4, yOfStar4, 0.5f,
				0.5f, 1f, 1f, 0, -1);
		graphics.drawImagef(t3.image("bollll"), 240, yOfBall, 0.5f,
				0.5f, 1f, 1f, 0, -1);
		graphics.drawImagef(t3.image("shopBg"), 240, 400, 0.5f,
				0.5f, 1f, 1f, 0, -1);
	}
	/*
	 * 触屏有按下调用该方法
	 */
	@Override
	public boolean OnTouchPressed(int id, float x, float y) {
		log.v("x"+x+"y"+y);
		return false;
	}

	/*
	 * 触屏释放调用该方法
	 */
	@Override
	public boolean OnTouchReleased(int id, float x, float y) {
		return false;
	}

	/*
	 * 触屏有移动调用该方法
	 */
	@Override
	public boolean OnTouchMoved(int id, float x, float y) {
		return false;
	}

	/*
	 * 控件动画播放结束调用该方法
	 */
	@Override
	public void action_end(int id) {

	}

	/*
	 * 按键被按下调用该方法
	 */
	@Override
	public boolean KeyPressed(int i, KeyEvent kevent) {
		return false;
	}

	/*
	 * 按键被释放调用该方法
	 */
	@Override
	public boolean KeyReleased(int i, KeyEvent kevent) {
		return false;
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {

	}
	@Override
	public void upDate() {
		// Runs every frame while the scene is shown, so a purchase that completes during the visit
		// turns its buy button into a toggle without re-entering.
		if(tt.hadBuyXiaoJi&&buyPiFu1){
			buyPiFu1=false;
			removeChild(buyBtn3.getHandle());
			piFu1= new StateButton(345, 563, new Image[]{t3.image("instal"),t3.image("hadInstal")}) {
				@Override
				public void state_change(int id) {
					t3.gameAudio.playSfx("button");
					stateOfPiFu1++;
					piFu1.setState(stateOfPiFu1%2);
					if(stateOfPiFu1%2==1){
						if(tt.playerType==3){
							piFu2.setState(0);
							stateOfPiFu2=0;
							tt.playerType=2;
						}else{
							tt.playerType=2;
						}
					}
				}
			};
			addChild(piFu1);
		}
		if(tt.hadBuyXiSi && buyPiFu2){
			buyPiFu2 = false;
			removeChild(buyBtn4.getHandle());
			piFu2 = new StateButton(345, 644, new Image[]{t3.image("instal"),t3.image("hadInstal")}) {
				@Override
				public void state_change(int id) {
					t3.gameAudio.playSfx("button");
					stateOfPiFu2++;
					piFu2.setState(stateOfPiFu2%2);
					if(stateOfPiFu2%2==1){
						if(tt.playerType==2){
							piFu1.setState(0);
							stateOfPiFu1=0;
							tt.playerType=3;
						}else{
							tt.playerType=3;
						}
					}
				}
			};
			addChild(piFu2);
		}
		// Motion is scaled by MainGame.lastTime(); the moon drifts left and wraps to 530 once it
		// passes -50.
		xOfMoon -= 0.0005f * MainGame.lastTime();
		if (xOfMoon < -50) {
			xOfMoon = 320 + 210;
		}
		// The ball bobs between 610 and 620, flipping direction when it crosses a bound, so it can
		// overshoot slightly by one frame's step.
		if (status == 0) {
			yOfBall += 0.005f * MainGame.lastTime();
			if (yOfBall >= 620) {
				status = 1;
			}
		} else if (status == 1) {
			yOfBall -= 0.005f * MainGame.lastTime();
			if (yOfBall <= 610) {
				status = 0;
			}
		}
		if (statusOfStar1 == 0) {
			yOfStar1 += 0.003f * MainGame.lastTime();
			if (yOfStar1 >= 305) {
				statusOfStar1 = 1;
			}
		} else if (statusOfStar1 == 1) {
			yOfStar1 -= 0.003f * MainGame.lastTime();
			if (yOfStar1 <= 295) {
				statusOfStar1 = 0;
			}
		}
		// Star 2 moves down at 0.005 per time unit but up at 0.003, so its rise is slower than its
		// fall within the 395 to 405 band.
		if (statusOfStar2 == 0) {
			yOfStar2 += 0.005f * MainGame.lastTime();
			if (yOfStar2 >= 405) {
				statusOfStar2 = 1;
			}
		} else if (statusOfStar2 == 1) {
			yOfStar2 -= 0.003f * MainGame.lastTime();
			if (yOfStar2 <= 395) {
				statusOfStar2 = 0;
			}
		}
		if (statusOfStar3 == 0) {
			yOfStar3 += 0.005f * MainGame.lastTime();
			if (yOfStar3 >= 605) {
				statusOfStar3 = 1;
			}
		} else if (statusOfStar3 == 1) {
			yOfStar3 -= 0.005f * MainGame.lastTime();
			if (yOfStar3 <= 595) {
				statusOfStar3 = 0;
			}
		}
		// Star 4 has the widest band, 680 to 710, and the fastest speed, 0.007 in both directions.
		if (statusOfStar4 == 0) {
			yOfStar4 += 0.007f * MainGame.lastTime();
			if (yOfStar4 >= 710) {
				statusOfStar4 = 1;
			}
		} else if (statusOfStar4 == 1) {
			yOfStar4 -= 0.007f * MainGame.lastTime();
			if (yOfStar4 <= 680) {
				statusOfStar4 = 0;
			}
		}
	}
}
