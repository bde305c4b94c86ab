/*
 * Runs the player character: it sits at one of two anchor x positions (65 and 480 minus 65, i.e.
 * 415), and a screen tap launches it across to the other side, where it lands and runs again. The
 * constructor and init() build the frame sequences and animations. upDate() advances the movement
 * state machine, hit checks and death fall each frame, and paint() draws whichever animation
 * matches the current position and action. The static animations, hp and hadToRevive, plus the
 * flags on tt, are shared with the rest of the game.
 */
package com.ObneVex.Game;

import com.ObneVex.Scene.Game;
import com.t3.t3opengl.FrameAnimation;
import com.t3.t3opengl.FrameSequence;
import com.t3.t3opengl.Image;
import com.t3.t3opengl.MainGame;
import com.t3.t3opengl.t3;
import com.t3.t3window.Graphics;
import com.cymevo.template.HitObject;
import com.cymevo.template.Main;
import com.cymevo.template.tt;

import java.util.Random;

public class Player extends HitObject{
    /**
     * Action codes (1-3 left, 6-8 right) and position codes (LEFT 5, RIGHT 4) never overlap, so
     * playerAction and playerPosition cannot be confused numerically; they are static and not
     * final, so any code can reassign them.
     */
    public static int RUNLEFT = 1;
    public static int RUNRIGHT = 6;
    public static int JUMPLEFT = 2;
    public static int JUMPRIGHT = 7;
    public static int ROTATELEFT = 3;
    public static int ROTATERIGHT = 8;
    public static int RIGHT = 4;
    public static int LEFT = 5;
    public static FrameSequence fs_run;
    public static FrameSequence fs_jump;
    public static FrameSequence fs_rotate;
    public static FrameSequence fs_runFast;
    /**
     * The animations are static, so each constructor or init() call replaces them for every
     * Player; fa2's playEnd still reads the instance that created it.
     */
    public static FrameAnimation fa1;
    public static FrameAnimation fa2;
    public static FrameAnimation fa3;
    public static FrameAnimation fa_runFast;
    public static FrameAnimation fa_die;
    public static int playerAction;
    /**
     * Static hit points shared by all instances; upDate switches to the death branch once this is
     * 0 or below.
     */
    public static int hp = 1;
    public static FrameSequence fs_die;
    /**
     * Reset to false in the constructor; while false, a dead player keeps requesting the revive
     * scene instead of falling.
     */
    public static boolean hadToRevive;
    int typeOfJumpSfx = 0;
    Random r = new Random();
    public boolean dieRight = false;
    public boolean dieLeft = false;
    /**
     * Death fall position and speed: yOfDie starts at the normal drawing height 550 and the scene
     * closes once it reaches 850.
     */
    public float yOfDie = 550;
    public float vOfDie = 0;
    public float x;
    /**
     * Left anchor x; the right anchor is derived as 480 - positionX.
     */
    float positionX;
    float vx;
    /**
     * Rotation angles for the rotate animation; no code in this class changes them from 0.
     */
    float angle2;
    float angle1;
    public int playerPosition;
    public boolean hadPlayMusic = false;
    Image[] playerrunFast;
    Image[] playerDie;
    float size;
    Image[] yan;
    FrameSequence fs_yan;
    FrameAnimation fa_yan;

    FrameSequence fs_protected;
    FrameAnimation fa_protected;
    float sizeOfProtect;
    /**
     * Shield pulse direction: 0 while sizeOfProtect grows, 1 while it shrinks.
     */
    int statusOfsizeOfProtect;
    /**
     * Builds the default (first character) art and starts the player running on the left side; the
     * sequence setup duplicates the playerType == 1 branch of init().
     */
    public Player(){
        hadToRevive = false;
        type = tt.PLAYER;
        x = 65;
        positionX = 65;
        vx = 0.2f;
        angle2 = 0;
        angle1 = 0;
        playerAction = RUNLEFT;
        playerPosition = LEFT;
        hadPlayMusic = false;
        playerrunFast = new Image[]{
                t3.image("playerRun1"),
                t3.image("playerRun2"),
                t3.image("playerRun3"),
                t3.image("playerRun4")
        };
        playerDie = new Image[]{
                t3.image("playerDie1"),
                t3.image("playerDie2")
        };
        size = 0.7f;
        //设置玩家奔跑帧动画
        fs_run = new FrameSequence("playerRun",131,148);
        for(int i = 0;i < 4;i++){
            fs_run.addFrame(
                    t3.imgMgr.getImageset("playerRun").getImage(i+""),
                    0,0,150
            );
        }
        fs_runFast = new FrameSequence("playerRunFast",140,143);
        for(int i = 0;i < 4;i++){
            fs_runFast.addFrame(
                    playerrunFast[i],
                    0,0,50
            );
        }
        fs_die = new FrameSequence("playerDie",140,160);
        for(int i = 0;i < 2;i++){
            fs_die.addFrame(
                    playerDie[i],
                    0,0,100
            );
        }
        fs_jump = new FrameSequence("playerJump",94,61);
        for(int i = 0; i < 2;i++){
            fs_jump.addFrame(
                    t3.imgMgr.getImageset("playerJump").getImage(i+""),
                    0,0,150
            );
        }
        // Reuses the jump images with 100 instead of 150 per frame, so the rotate phase cycles
        // faster than the jump.
        fs_rotate = new FrameSequence("playerJump",94,61);
        for (int i = 0; i < 2;i++){
            fs_rotate.addFrame(
                    t3.imgMgr.getImageset("playerJump").getImage(i+""),
                    0,0,100
            );
        }

        fa1 = new FrameAnimation();
        fa1.setMode(FrameAnimation.MODE_LOOP);
        fa1.playFrameSequence(fs_run);

        yan = new Image[]{
          t3.image("yan1"),
          t3.image("yan2"),
          t3.image("yan3")
        };

        fs_yan = new FrameSequence("yan",22,70);
        for(int i = 0;i<3;i++){
            fs_yan.addFrame(
                    yan[i],
                    0,0,100
            );
        }

        fa_yan = new FrameAnimation();
        fa_yan.setMode(FrameAnimation.MODE_LOOP);
        fa_yan.playFrameSequence(fs_yan);

        // The shield sequence is taken from tt.npcmng, so that manager must already exist when a
        // Player is built.
        fs_protected = tt.npcmng.fs_hudun;
        fa_protected = new FrameAnimation();
        fa_protected.setMode(FrameAnimation.MODE_LOOP);
        fa_protected.playFrameSequence(fs_protected);
        sizeOfProtect = 1;
        statusOfsizeOfProtect = 0;

        // One-shot jump animation. When its sequence ends, playEnd starts the looping rotate
        // sequence on fa3 and moves the action to the matching ROTATE state, which is what makes
        // upDate begin checking for arrival at the far anchor.
        fa2 = new FrameAnimation(){
            @Override
            public void playEnd(String name) {
                fa3.playFrameSequence(fs_rotate);
                if(playerPosition == LEFT){
                    playerAction = ROTATELEFT;
                }else if (playerPosition == RIGHT){
                    playerAction = ROTATERIGHT;
                }
            }
        };
        fa2.setMode(FrameAnimation.MODE_ONCE_END);
        fa3 = new FrameAnimation();
        fa3.setMode(FrameAnimation.MODE_LOOP);
        fa_runFast = new FrameAnimation();
        fa_runFast.setMode(FrameAnimation.MODE_LOOP);
        fa_runFast.playFrameSequence(fs_runFast);
        fa_die = new FrameAnimation();
        fa_die.setMode(FrameAnimation.MODE_LOOP);
        fa_die.playFrameSequence(fs_die);
    }
    /**
     * Rebuilds the sequences for the selected character in tt.playerType (1, 2 or 3), then
     * recreates every animation on them. Type 3 does not rebuild the yan images, so fa_yan keeps
     * whatever fs_yan already holds. Any other type value rebuilds no sequences but still
     * recreates the animations. Position, x and action are left unchanged.
     */
    public void init(){
        if(tt.playerType == 1){


            playerrunFast =  new Image[]{
                    t3.image("playerRun1"),
                    t3.image("playerRun2"),
                    t3.image("playerRun3"),
                    t3.image("playerRun4")
            };

            playerDie = new Image[]{
                    t3.image("playerDie1"),
                    t3.image("playerDie2")
            };
            fs_run = new FrameSequence("playerRun",131,148);
            for(int i = 0;i < 4;i++){
                fs_run.addFrame(
                        t3.imgMgr.getImageset("playerRun").getImage(i+""),
                        0,0,150
                );
            }
            fs_runFast = new FrameSequence("playerRunFast",140,143);
            for(int i = 0;i < 4;i++){
                fs_runFast.addFrame(
                        playerrunFast[i],
                        0,0,50
                );
            }
            fs_die = new FrameSequence("playerDie",140,160);
            for(int i = 0;i < 2;i++){
                fs_die.addFrame(
                        playerDie[i],
                        0,0,100
                );
            }
            fs_jump = new FrameSequence("playerJump",94,61);
            for(int i = 0; i < 2;i++){
                fs_jump.addFrame(
                        t3.imgMgr.getImageset("playerJump").getImage(i+""),
                        0,0,150
                );
            }
            fs_rotate = new FrameSequence("playerJump",94,61);
            for (int i = 0; i < 2;i++){
                fs_rotate.addFrame(
                        t3.imgMgr.getImageset("playerJump").getImage(i+""),
                        0,0,100
                );
            }

            yan = new Image[]{
                    t3.image("yan1"),
                    t3.image("yan2"),
                    t3.image("yan3")
            };

            fs_yan = new FrameSequence("yan",22,70);
            for(int i = 0;i<3;i++){
                fs_yan.addFrame(
                        yan[i],
                        0,0,100
                );
            }

        }else if (tt.playerType == 2){
            playerrunFast = new Image[]{
                    t3.image("playerRun12"),
                    t3.image("playerRun222"),
                    t3.image("playerRun32"),
                    t3.image("playerRun42")
            };
            playerDie = new Image[]{
                    t3.image("playerDie12"),
                    t3.image("playerDie22")
            };
            fs_run = new FrameSequence("playerRun22",131,148);
            for(int i = 0;i < 4;i++){
                fs_run.addFrame(
                        t3.imgMgr.getImageset("playerRun22").getImage(i+""),
                        0,0,150
                );
            }
            fs_runFast = new FrameSequence("playerRunFast",140,143);
            for(int i = 0;i < 4;i++){
                fs_runFast.addFrame(
                        playerrunFast[i],
                        0,0,50
                );
            }
            fs_die = new FrameSequence("playerDie",140,160);
            for(int i = 0;i < 2;i++){
                fs_die.addFrame(
                        playerDie[i],
                        0,0,100
                );
            }
            fs_jump = new FrameSequence("playerJump22",94,61);
            for(int i = 0; i < 2;i++){
                fs_jump.addFrame(
                        t3.imgMgr.getImageset("playerJump22").getImage(i+""),
                        0,0,150
                );
            }
            fs_rotate = new FrameSequence("playerJump22",94,61);
            for (int i = 0; i < 2;i++){
                fs_rotate.addFrame(
                        t3.imgMgr.getImageset("playerJump22").getImage(i+""),
                        0,0,100
                );
            }

            yan = new Image[]{
                    t3.image("yan12"),
                    t3.image("yan22"),
                    t3.image("yan32")
            };

            fs_yan = new FrameSequence("yan",22,70);
            for(int i = 0;i<3;i++){
                fs_yan.addFrame(
                        yan[i],
                        0,0,100
                );
            }
        }else if (tt.playerType == 3){
            playerrunFast = new Image[]{
                    t3.image("playerRun13"),
                    t3.image("playerRun23"),
                    t3.image("playerRun33"),
                    t3.image("playerRun43")
            };
            playerDie = new Image[]{
                    t3.image("playerDie13"),
                    t3.image("playerDie23")
            };
            fs_run = new FrameSequence("playerRun333",131,148);
            for(int i = 0;i < 4;i++){
                fs_run.addFrame(
                        t3.imgMgr.getImageset("playerRun333").getImage(i+""),
                        0,0,150
                );
            }
            fs_runFast = new FrameSequence("playerRunFast",140,143);
            for(int i = 0;i < 4;i++){
                fs_runFast.addFrame(
                        playerrunFast[i],
                        0,0,50
                );
            }
            fs_die = new FrameSequence("playerDie",140,160);
            for(int i = 0;i < 2;i++){
                fs_die.addFrame(
                        playerDie[i],
                        0,0,100
                );
            }
            fs_jump = new FrameSequence("playerJump3",94,61);
            for(int i = 0; i < 2;i++){
                fs_jump.addFrame(
                        t3.imgMgr.getImageset("playerJump3").getImage(i+""),
                        0,0,150
                );
            }
            fs_rotate = new FrameSequence("playerJump3",94,61);
            for (int i = 0; i < 2;i++){
                fs_rotate.addFrame(
                        t3.imgMgr.getImageset("playerJump3").getImage(i+""),
                        0,0,100
                );
            }
        }
        // Animations are recreated after the branch so they pick up the sequences assigned above;
        // fa2 must exist before upDate calls playJump.
        fa1 = new FrameAnimation();
        fa1.setMode(FrameAnimation.MODE_LOOP);
        fa1.playFrameSequence(fs_run);

        fa_yan = new FrameAnimation();
        fa_yan.setMode(FrameAnimation.MODE_LOOP);
        fa_yan.playFrameSequence(fs_yan);

        fs_protected = tt.npcmng.fs_hudun;
        fa_protected = new FrameAnimation();
        fa_protected.setMode(FrameAnimation.MODE_LOOP);
        fa_protected.playFrameSequence(fs_protected);
        sizeOfProtect = 1;
        statusOfsizeOfProtect = 0;

        fa2 = new FrameAnimation(){
            @Override
            public void playEnd(String name) {
                fa3.playFrameSequence(fs_rotate);
                if(playerPosition == LEFT){
                    playerAction = ROTATELEFT;
                }else if (playerPosition == RIGHT){
                    playerAction = ROTATERIGHT;
                }
            }
        };
        fa2.setMode(FrameAnimation.MODE_ONCE_END);
        fa3 = new FrameAnimation();
        fa3.setMode(FrameAnimation.MODE_LOOP);
        fa_runFast = new FrameAnimation();
        fa_runFast.setMode(FrameAnimation.MODE_LOOP);
        fa_runFast.playFrameSequence(fs_runFast);
        fa_die = new FrameAnimation();
        fa_die.setMode(FrameAnimation.MODE_LOOP);
        fa_die.playFrameSequence(fs_die);
    }
    /**
     * Draws nothing while tt.huoJian is set. When dead, it draws only the fall animation at (x,
     * yOfDie). Otherwise it draws the optional shield, then the animation for the current position
     * and action, then the optional btnCiTie icon.
     */
    public void paint(Graphics g){
        if(!tt.huoJian) {
            if(hp <= 0){
                if(dieLeft){
                    // The dieRight call negates the second scale argument compared with this one,
                    // and both use the same 0.8 * size scaling.
                    fa_die.paintf(g,x,yOfDie,0.5f,0.5f,0.8f*size,0.8f*size,90,-1);
                }else if(dieRight){
                    fa_die.paintf(g,x,yOfDie,0.5f,0.5f,0.8f*size,0.8f*-size,90,-1);
                }
            }else {
                if (tt.hadProtect) {
                    fa_protected.paintf(
                            g, x, 550, 0.5f, 0.5f, sizeOfProtect, sizeOfProtect, 0, -1
                    );
                }
                // The right-side branch passes negated scale arguments and 120 instead of 60
                // degrees, mirroring these left-side calls at the opposite anchor.
                if (playerPosition == LEFT) {
                    if (playerAction == RUNLEFT) {
                        // The yan effect is drawn at fixed screen coordinates (35 left, 445
                        // right), not relative to x.
                        fa_yan.paintf(g,35,615,0.5f,0.5f,1,1,0,-1);
                        // tt.playRunFast swaps to the fast-run sequence, drawn 20 px toward the
                        // centre at y 490 with unit scale instead of size.
                        if (!tt.playRunFast) {
                            fa1.paintf(g, x, 550, 0.5f, 0.5f, size, size, 60, -1);
                        } else {
                            fa_runFast.paintf(g, x + 20, 490, 0.5f, 0.5f, 1, 1, 90, -1);
                        }
                    } else if (playerAction == JUMPLEFT) {
                        fa2.paintf(g, x, 550, 0.5f, 0.5f, size, size, 0, -1);
                    } else if (playerAction == ROTATELEFT) {
                        fa3.paintf(g, x, 550, 0.5f, 0.5f, size, size, angle1, -1);
                    }
                } else if (playerPosition == RIGHT) {
                    if (playerAction == RUNRIGHT) {
                        fa_yan.paintf(g,445,615,0.5f,0.5f,-1,1,0,-1);
                        if (!tt.playRunFast) {
                            fa1.paintf(g, x, 550, 0.5f, 0.5f, size, -size, 120, -1);
                        }else{
                            fa_runFast.paintf(g,x-20,490,0.5f,0.5f,1,-1,90,-1);
                        }
                    } else if (playerAction == JUMPRIGHT) {
                        fa2.paintf(g, x, 550, 0.5f, 0.5f, -size, size, 0, -1);
                    }else if(playerAction == ROTATERIGHT){
                        fa3.paintf(g,x,550,0.5f,0.5f,-size,size,angle2,-1);
                    }
                }
                if (tt.hadCreateCiTie) {
                    g.drawImagef(t3.image("btnCiTie"), x, 590, 0.5f, 0.5f, 0.7f, 0.7f, 0, -1);
                }
            }
        }
    }
    @Override
    public boolean hitCheck(HitObject other) {
        return false;
    }

    @Override
    public void onHit(int damageType) {

    }
    /**
     * Restarts the one-shot jump sequence and plays one of three jump sounds. nextInt() % 3 lies
     * in -2..2, so Math.abs maps it to 0, 1 or 2; for example, -5 % 3 = -2 gives 2.
     */
    public void playJump(){
        fa2.playFrameSequence(fs_jump);
        typeOfJumpSfx = Math.abs(r.nextInt()%3);
        if(typeOfJumpSfx == 0) {
            t3.gameAudio.playSfx("jump_1");
        }else if(typeOfJumpSfx == 1){
            t3.gameAudio.playSfx("jump_2");
        }else if (typeOfJumpSfx == 2){
            t3.gameAudio.playSfx("jump_3");
        }
    }
    /**
     * Restarts the run loop from its sequence start after a landing.
     */
    public void playRun(){
        fa1.playFrameSequence(fs_run);
    }
    /**
     * Per-frame logic, skipped while tt.huoJian is set. It runs hit checks against npcmng and, if
     * present, zhuazi and bss, which may lower hp. It then either plays the death sequence or
     * advances the shield pulse, the wuDi flag, the side-switching state machine and the
     * animations. Movement uses MainGame.lastTime(), so distances scale with elapsed time.
     */
    public void upDate(){
        if(!tt.huoJian) {
            tt.npcmng.hitCheck(this);
            if(tt.zhuazi != null) {
                tt.zhuazi.hitCheck(this);
            }
            if(tt.bss != null){
                tt.bss.hitCheck(this);
            }
            if(hp <= 0){
                // Until revival is handled, this requests the revive scene on every update while
                // hp <= 0.
                if(hadToRevive == false){
                    t3.sceneMgr.getScene("game").showScene("revive", false);
                }
                if(hadToRevive == true){
                    // Plays the die sound once; hadPlayMusic is cleared again on any live frame.
                    if(!hadPlayMusic){
                        hadPlayMusic = true;
                        t3.gameAudio.playSfx("die");
                    }

                    // The background speed is set to the negated fall speed before the speed
                    // grows. With yOfDie rising 0.1 per time unit, the fall from 550 to 850 takes
                    // 3000 units, for example about 188 frames of 16.
                    tt.bgSpeedNormal = -vOfDie;
                    vOfDie += 0.0025f*MainGame.lastTime();
                    yOfDie += 0.1f*MainGame.lastTime();

                    // The direction is fixed by the first death frame's side of the screen centre
                    // (240). The other flag's guard stops it flipping as x crosses the centre.
                    if(x < 240 && !dieRight){
                        dieLeft = true;
                    }else if(x > 240 && !dieLeft){
                        dieRight = true;
                    }

                    // The body drifts toward the centre: rightward from the left side, leftward
                    // from the right side.
                    if(dieLeft){
                        x += 0.07f * MainGame.lastTime();
                    }else if (dieRight){
                        x -= 0.07f * MainGame.lastTime();
                    }

                    // Hides the game scene and stores tt.hightest under "hightest"; this repeats
                    // on every update once the fall has passed 850.
                    if(yOfDie >= 850){
                        t3.sceneMgr.getScene("game").hide(true);
                        Main.data.fastPutFloat("hightest", tt.hightest);
                    }
                    fa_die.upDate();
                }
            }else {
                // Shield scale oscillates between 0.9 and 1.1 at 0.0005 per time unit, so each
                // half cycle takes about 400 units.
                if(tt.hadProtect){
                    if(statusOfsizeOfProtect == 0){
                        sizeOfProtect += 0.0005f*MainGame.lastTime();
                        if(sizeOfProtect >= 1.1f){
                            statusOfsizeOfProtect = 1;
                        }
                    } else if (statusOfsizeOfProtect == 1){
                        sizeOfProtect -= 0.0005f * MainGame.lastTime();
                        if(sizeOfProtect <= 0.9f){
                            statusOfsizeOfProtect = 0;
                        }
                    }
                    fa_protected.upDate();
                }
                hadPlayMusic = false;
                // tt.wuDi is false only while running with Game.timeOfSpeedUp at 0 or below; every
                // jump or rotate frame sets it true.
                if (playerAction == RUNLEFT || playerAction == RUNRIGHT) {
                    if (Game.timeOfSpeedUp <= 0) {
                        tt.wuDi = false;
                    } else {
                        tt.wuDi = true;
                    }
                } else {
                    tt.wuDi = true;
                }
                if (playerPosition == LEFT) {
                    if (playerAction == RUNLEFT) {
                        // A tap is consumed (touchScreen cleared) so that one touch triggers
                        // exactly one jump.
                        if (tt.touchScreen) {
                            playerAction = JUMPLEFT;
                            tt.touchScreen = false;
                            playJump();
                        }
                    } else if (playerAction == JUMPLEFT) {
                        // x moves at vx * 3 = 0.6 per time unit during both the jump and rotate
                        // phases. Crossing from 65 to 415 (350 px) takes about 583 units, for
                        // example about 37 frames of 16.
                        x += vx * 3 * MainGame.lastTime();
                    } else if (playerAction == ROTATELEFT) {
                        x += vx * 3 * MainGame.lastTime();
                        // Arrival clamps x onto the right anchor and switches to running on the
                        // right. Without the clamp, the overshoot would shift the next crossing's
                        // start.
                        if (x >= 480 - positionX) {
                            x = 480 - positionX;
                            playerAction = RUNRIGHT;
                            playerPosition = RIGHT;
                            playRun();
                        }
                    }
                }

                // This is a separate if rather than else-if, so a left-to-right landing set above
                // is already handled by the right-side checks in the same frame.
                if (playerPosition == RIGHT) {
                    if (playerAction == RUNRIGHT) {
                        if (tt.touchScreen) {
                            tt.touchScreen = false;
                            playJump();
                            playerAction = JUMPRIGHT;
                        }
                    } else if (playerAction == JUMPRIGHT) {
                        x -= vx * 3 * MainGame.lastTime();
                    } else if (playerAction == ROTATERIGHT) {
                        x -= vx * 3 * MainGame.lastTime();
                        // Mirror of the left-side landing: x is clamped to positionX and the
                        // player runs on the left again.
                        if (x <= positionX) {
                            x = positionX;
                            playerAction = RUNLEFT;
                            playerPosition = LEFT;
                            playRun();
                        }
                    }
                }
                // All animations advance every live frame, including ones not currently drawn, so
                // switching states shows them mid-cycle. fa2's advance is what eventually fires
                // its playEnd and begins the rotate phase.
                fa1.upDate();
                fa2.upDate();
                fa3.upDate();
                fa_runFast.upDate();
                fa_yan.upDate();
            }
        }
    }
}
