/*
 * Global access point holding the game's shared managers and a few shortcuts to them. The static
 * fields initialize in textual order when the class is first used, so winMgr exists before the
 * SceneMgr is added to it and then fetched back and cast. MainGame, textMgr and gameAudio start
 * null.
 */
package com.t3.t3opengl;

import com.t3.MsgHandler;
import com.t3.action.ComboActionMgr;
import com.t3.t3window.SceneMgr;
import com.t3.t3window.WindowMgr;

public class t3 {
	//网格中第col列、第row行单元格的矩形，单元格大小为w*h
	public static Rect imRect(Image image,float w,float h,float col,float row){
		// E.g. 32 by 32 cells at column 2, row 1 give 64, 32, 96, 64.
		return new Rect(w*col,h*row,w*(col+1),h*(row+1));
	}
	
	public static Image image(String path){
		return imgMgr.getImage(path);
	}
	
	public static void message(String msg){
		handler.sendMessage(msg);
	}

	//按左上角和宽高生成矩形
	public static Rect rect(float l,float t,float w,float h){
		return new Rect(l,t,l+w,t+h);
	}
	
	public static FrameMgr frameMgr=new FrameMgr();
	public static ImageMgr imgMgr = new ImageMgr();
	public static TimerMgr timerMgr = new TimerMgr();
	public static WindowMgr winMgr = new WindowMgr();
	public static SceneMgr sceneMgr = (SceneMgr)t3.winMgr.getWindow(t3.winMgr.addWindow(new SceneMgr()));
	public static ComboActionMgr cactMgr=new ComboActionMgr();

	public static MainGame  mainGame = null;
	public static TextMgr textMgr = null;
	public static GameAudio gameAudio= null;
	static MsgHandler handler = new MsgHandler();
}
