/*
 * Abstract Android activity that hosts a GLSurfaceView, renders each frame as its renderer, and
 * receives its touch events; subclasses supply init() and main() and may override the empty hooks.
 * onCreate builds the view and touch slots, onSurfaceCreated runs one-time setup including main(),
 * and onDrawFrame updates and draws the scene manager and then the subclass before pacing the
 * frame with a sleep. Touch and key events reach the scene manager first and the subclass hooks
 * second. The static fields (gl, d_activity, the screen and buffer sizes and scales) are shared
 * state read elsewhere, for example by ImageMgr.createBitmap and Imageset.destroy.
 */
package com.t3.t3opengl;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.t3.ControlAction;
import com.t3.t3window.AndroidDialog;
import com.t3.t3window.Loading;
import com.t3.t3window.Logo;
import com.t3.t3window.SceneMgr;
import com.cymevo.template.GameBill;
import com.cymevo.template.IAPListener;

import java.util.Vector;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import mm.purchasesdk.Purchase;

public abstract class MainGame extends Activity implements GLSurfaceView.Renderer, View.OnTouchListener {

	/**
	 * Ratios of real screen size to the logical buffer size, set in onSurfaceChanged.
	 */
	public static float d_HeightScale;
	public static float d_scrnHeight;
	public static float d_scrnWidth;
	public static float d_WidthScale;

	public static MainGame instance;

	public static int state;

	/**
	 * Set in onCreate; static callers such as Dialog and exit need it to be non-null first.
	 */
	public static MainGame d_activity;
	static Vector<AndroidDialog> androidDialog = new Vector<AndroidDialog>(20);

	/**
	 * Method Dialog
	 * 
	 * @param dialogId
	 *            int
	 * @return
	 */
	public static void Dialog(final int dialogId) {
		// Showing a dialog must happen on the UI thread, while game code usually runs on the GL
		// thread, so the id is posted to a Handler bound to the main looper.
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				d_activity.showDialog(msg.what);
			}
		};
		Message msg = new Message();
		msg.what = dialogId;
		handler.sendMessage(msg);
	}

	/**
	 * return the id<br>
	 * -1: adding failed
	 * 
	 * @param ad
	 *            AndroidDialog
	 * @return int
	 */
	public static int addAndroidDialog(AndroidDialog ad) {
		// An id of -1 marks a dialog that is not registered yet, so each AndroidDialog is added at
		// most once and its id equals its index in the vector, which onCreateDialog relies on.
		if (ad != null && ad.id == -1) {
			ad.id = androidDialog.size();
			androidDialog.add(ad);
			return ad.id;
		}
		log.e("Add AndroidDialog fall !!!");
		return -1;
	}

	/**
	 * Captured in onSurfaceCreated; it is null until the first surface exists, so
	 * setBackgroundColour must not be called earlier.
	 */
	static GL10 gl = null;

	public static void exit() {
		d_activity.finish();
	}

	/**
	 * getLastTime
	 * 
	 * @return int
	 */
	public static int lastTime() {
		// Milliseconds between the starts of the last two frames; it stays 0 until the second
		// frame has been drawn.
		return runtime;
	}

	/**
	 * setBackgroundColour
	 * 
	 * @param ARGB
	 *            int
	 * @return
	 */
	public static void setBackgroundColour(int ARGB) {
		setBackgroundColour(new Colour(ARGB));
	}

	/**
	 * setBackgroundColour
	 * 
	 * @param rgb
	 *            Colour
	 * @return
	 */
	public static void setBackgroundColour(Colour rgb) {
		gl.glClearColor(rgb.d_red, rgb.d_green, rgb.d_blue, rgb.d_alpha);
	}

	public Context context;

	public ProgressDialog mProgressDialog;

	public IAPListener mListener;

	public EditText mPaycodeView;

	/**
	 * Per-pointer touch state indexed by the pointer id that Android reports.
	 */
	TouchInfo[] uiTouchInfo;

	/**
	 * Multiplies a raw screen y coordinate into buffer space; it is the inverse of d_HeightScale.
	 */
	float d_HeightTouchScale;

	GLSurfaceView glView;

	int fps = 0; // 当前帧

	int lastFPS = 0; // 最后的帧

	static long time = 0;

	static long temptime = 0;

	static int runtime = 0;

	long processEndTime = 0; // 一次任务处理的结束时间(累计)

	long lastTime = 0; // 一秒的时间变量控制(累计)

	/**
	 * How much the previous sleep overshot its target, subtracted from the next frame's sleep
	 * budget.
	 */
	long OverTime = 0; // 超时时间

	long frameStartTime = 0;

	long renderEndTime = 0;

	long sleepTime = 0; // 睡眠时间

	boolean isShowFPS = true;

	float d_WidthTouchScale;

	int frameRate = 60;

	/**
	 * Per-frame time budget in milliseconds; at the default 60 fps this is about 16.67.
	 */
	float d_sleepTime = 1000.0f / frameRate;

	boolean showTouch;

	SceneMgr d_sceneManager;

	/**
	 * Logical drawing size that the game works in; touches are scaled into it and rendering maps
	 * it onto the screen.
	 */
	public static float d_bufHeight = 480.0f;
	public static float d_bufWidth = 800.0f;

	// 计费相关------------------------------------
	public static final String LEASE_PAYCODE1 = "PAYCODE_PLACEHOLDER_01";
	public static final String LEASE_PAYCODE2 = "PAYCODE_PLACEHOLDER_02";
	public static final String LEASE_PAYCODE3 = "PAYCODE_PLACEHOLDER_03";
	public static final String LEASE_PAYCODE4 = "PAYCODE_PLACEHOLDER_04";
	public static final String LEASE_PAYCODE5 = "PAYCODE_PLACEHOLDER_05";
	public static final String LEASE_PAYCODE6 = "PAYCODE_PLACEHOLDER_06";
	public static final String LEASE_PAYCODE7 = "PAYCODE_PLACEHOLDER_07";
	public static final String LEASE_PAYCODE8 = "PAYCODE_PLACEHOLDER_08";
	public static final String LEASE_PAYCODE9 = "PAYCODE_PLACEHOLDER_09";
	public static final String LEASE_PAYCODE10 = "PAYCODE_PLACEHOLDER_10";


	public static Purchase purchase;

	/**
	 * Method TouchDown
	 * 
	 * @param id
	 *            int
	 * @param x
	 *            float
	 * @param y
	 *            float
	 * @return boolean
	 */
	public boolean TouchDown(int id, float x, float y) {
		return false;
	}

	/**
	 * Method TouchMove
	 * 
	 * @param id
	 *            int
	 * @param x
	 *            float
	 * @param y
	 *            float
	 * @return boolean
	 */
	public boolean TouchMove(int id, float x, float y) {
		return false;
	}

	/**
	 * Method TouchUp
	 * 
	 * @param id
	 *            int
	 * @param x
	 *            float
	 * @param y
	 *            float
	 * @return boolean
	 */
	public boolean TouchUp(int id, float x, float y) {
		return false;
	}

	/**
	 * Method KeyDown
	 * 
	 * @param KeyCode
	 *            int
	 * @param event
	 *            KeyEvent
	 * @return boolean
	 */
	public boolean KeyDown(int KeyCode, KeyEvent event) {
		return false;
	}

	/**
	 * Method KeyUp
	 * 
	 * @param KeyCode
	 *            int
	 * @param event
	 *            KeyEvent
	 * @return boolean
	 */
	public boolean KeyUp(int KeyCode, KeyEvent event) {
		return false;
	}

	/**
	 * Method Pause
	 * 
	 * @return void
	 */
	public void Pause() {
	}

	/**
	 * Method Resume
	 * 
	 * @return void
	 */
	public void Resume() {
	}

	public abstract void init();

	/**
	 * isShowFps
	 * 
	 * @param b
	 *            boolean
	 * @return
	 */
	public void isShowFps(boolean b) {
		isShowFPS = b;
	}

	public abstract void main();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Runs before the window features are requested so the subclass can call setSize or setFps
		// first; requestWindowFeature must also precede setContentView.
		init();

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		glView = new GLSurfaceView(this);
		glView.setRenderer(this);
		glView.setOnTouchListener(this);

		t3.mainGame = this;
		d_activity = this;
		d_sceneManager = t3.sceneMgr;
		d_sceneManager.set_state(SceneMgr.WINDOW_STATE_FOCUS);

		// There are ten slots indexed by pointer id; TOUCH_STATE_DEL means the slot is idle. A pointer id
		// of 10 or more would overflow this array in onTouch.
		uiTouchInfo = new TouchInfo[10];
		showTouch = false;

		for (int i = 0; i < 10; i++) {
			uiTouchInfo[i] = new TouchInfo();
			uiTouchInfo[i].id = i;
			uiTouchInfo[i].state = TouchInfo.TOUCH_STATE_DEL;
		}

		// Creating the renderer singleton here ensures it exists before the first GL callback uses
		// it.
		GLRender.getSingleton();
		t3.timerMgr.listTime = System.currentTimeMillis();
		setContentView(glView);
		GameBill.init();
	}

	@Override
	protected Dialog onCreateDialog(int id) {

		Dialog dialog = null;
		// Ids come from addAndroidDialog; an out-of-range id shows a toast and returns null, so no
		// dialog appears.
		if (id >= androidDialog.size() || id < 0) {
			Toast.makeText(this, "AndroidDialog 错误的ID", Toast.LENGTH_SHORT).show();
			return dialog;
		}
		AndroidDialog ad = androidDialog.get(id);
		if (ad != null)
			dialog = ad.showDialog();
		return dialog;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public void update() {
	}

	public void render(GLRender render) {
	}

	@Override
	public void onDrawFrame(GL10 gl) {

		// The first frame only seeds the clock; later frames store the elapsed time between frame
		// starts in runtime.
		if (time == 0)
			time = System.currentTimeMillis();
		else {
			temptime = System.currentTimeMillis();
			runtime = (int) (temptime - time);
			time = temptime;
		}

		frameStartTime = System.currentTimeMillis();
		t3.timerMgr.listTime = frameStartTime;
		/*
		 * Scene Management - update the scenes and the game, then render.
		 */
		d_sceneManager.window_upDate();
		// The scene manager updates before the subclass and draws before it, so subclass drawing
		// lands on top of the scenes.
		update();

		// Both client arrays are enabled around all drawing and disabled at the end so drawing
		// code can assume vertex and texture-coordinate arrays are on.
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

		d_sceneManager.window_render();

		render(GLRender.getSingleton());

		if (showTouch) {
			for (int i = 0; i < 10; i++) {
				if (uiTouchInfo[i].state != TouchInfo.TOUCH_STATE_DEL) {
					float x = t3.mainGame.uiTouchInfo[i].x;
					float y = t3.mainGame.uiTouchInfo[i].y;
					// red lines and circle at each active touch
					GLRender.getSingleton().drawLine(x, 0, x, d_bufHeight, 1,
							0xFFFF0000);
					GLRender.getSingleton().drawLine(0, y, d_bufWidth, y, 1,
							0xFFFF0000);
					GLRender.getSingleton().drawCircle(x, y,
							300 * uiTouchInfo[i].size, 30, 1,
							0xFFFF0000);
				}
			}
		}
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

		renderEndTime = System.currentTimeMillis();
		fps++;
		// lastTime advances by exactly 1000 rather than jumping to now, so the one-second windows
		// stay aligned and a late frame does not shift later windows.
		if (renderEndTime - lastTime >= 1000) {
			lastTime += 1000;
			lastFPS = fps;
			fps = 0;

			if (isShowFPS)
				log.v("FPS:" + lastFPS);
		}
		processEndTime = System.currentTimeMillis();
		// Example at 60 fps: work took 10 ms and the last sleep overshot by 2 ms, so 16.67 - 10 -
		// 2 = 4.67, cast to 4 ms. A zero or negative result becomes 1 ms so the thread still
		// yields.
		sleepTime = (long) (d_sleepTime - (processEndTime - frameStartTime) - OverTime);

		if (sleepTime <= 0)
			sleepTime = 1;

		try {
			Thread.sleep(sleepTime);
			// If a 4 ms sleep actually lasted 5 ms, OverTime becomes 1 and the next frame sleeps 1
			// ms less.
			OverTime = System.currentTimeMillis() - processEndTime - sleepTime;
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The scene manager gets the key first; the subclass hook only sees it if no scene
		// consumed it, and unhandled keys fall back to default Activity behaviour such as Back.
		if (d_sceneManager.window_key_pressed(keyCode, event))
			return true;
		else if (KeyDown(keyCode, event))
			return true;
		else
			return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (d_sceneManager.window_key_released(keyCode, event))
			return true;
		else if (KeyUp(keyCode, event))
			return true;
		else
			return super.onKeyUp(keyCode, event);
	}

	/**
	 * Called when the GL surface is created again after initialization.
	 */
	public void againLoad() {
	}

	/**
	 * Dismiss the progress dialog
	 */
	public void dismissProgressDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

	@Override
	public void onPause() {
		// Scenes are hidden before the GL thread is paused, and the subclass Pause hook runs last.
		d_sceneManager.hide(true);
		log.e("onPause");
		super.onPause();
		glView.onPause();

		Pause();
	}

	@Override
	public void onResume() {

		log.e("onResume");
		super.onResume();
		glView.onResume();

		d_sceneManager.show(true);
		d_sceneManager.set_state(SceneMgr.WINDOW_STATE_FOCUS);
		// Resetting both timestamps keeps the FPS counter from firing once per frame to catch up
		// on the seconds spent paused.
		processEndTime = System.currentTimeMillis();
		lastTime = processEndTime;

		Resume();
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {

		log.v("Screen width:" + width + " height: " + height + ".");
		d_scrnWidth = width;
		d_scrnHeight = height;

		// Example: an 800x480 buffer on a 1280x720 screen gives scales 1.6 and 1.5, so touch
		// scales become 0.625 and about 0.667.
		d_WidthScale = width / d_bufWidth;
		d_HeightScale = height / d_bufHeight;

		d_WidthTouchScale = 1 / d_WidthScale;
		d_HeightTouchScale = 1 / d_HeightScale;

		GLRender.getSingleton().Changed(width, height, (int) d_bufWidth,
				(int) d_bufHeight);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// Stored statically because other classes issue GL calls through MainGame.gl.
		MainGame.gl = gl;
		GLRender.getSingleton().gl = gl;
		log.e("onSurfaceCreated(GL10 gl, EGLConfig config)");
		GLRender.getSingleton().glCreated();
		// isInit is static, so one-time setup runs only for the first surface in the process; a
		// recreated surface has lost its GL context and goes to the againLoad hook instead, which
		// subclasses can use to reload textures.
		if (!isInit) {
			new ControlAction();
			t3.textMgr = new TextMgr();
			t3.gameAudio = GameAudio.getInstance();
			isInit = true;
			main();
			t3.sceneMgr.addScene(new Logo(), true);
			t3.sceneMgr.addScene(new Loading(), true);
			t3.sceneMgr.getScene("logo").show(false);
		} else {
			againLoad();
		}
	}

	static boolean isInit = false;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Android packs the pointer index into bits 8 to 15 of the action and the action type into
		// the low byte.
		int pointerIndex = (event.getAction() & 0xff00) >> 8;
		int id = event.getPointerId(pointerIndex);

		switch (event.getAction() & 0xff) {
		case MotionEvent.ACTION_CANCEL:
			log.e("ACTION_CANCEL");
			break;
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			uiTouchInfo[id].state = TouchInfo.TOUCH_STATE_DOWN;
			uiTouchInfo[id].move_x = 0;
			uiTouchInfo[id].move_y = 0;
			uiTouchInfo[id].size = event.getSize(pointerIndex);

			// Example: with a touch scale of 0.625, a press at screen x 1000 is stored as buffer x
			// 625.
			uiTouchInfo[id].x = event.getX(pointerIndex) * d_WidthTouchScale;
			uiTouchInfo[id].y = event.getY(pointerIndex) * d_HeightTouchScale;

			d_sceneManager.window_touch_pressed(id, uiTouchInfo[id].x,
					uiTouchInfo[id].y);

			d_sceneManager.OnTouchPressed(id, uiTouchInfo[id].x,
					uiTouchInfo[id].y);

			// The subclass hook runs after both scene manager calls, and its return value is
			// ignored.
			TouchDown(id, uiTouchInfo[id].x, uiTouchInfo[id].y);

			break;
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_UP:
			uiTouchInfo[id].state = TouchInfo.TOUCH_STATE_DEL;

			// On release, the move deltas hold the distance from the last stored position to the
			// lift point before that position is overwritten.
			uiTouchInfo[id].move_x = event.getX(pointerIndex)
					* d_WidthTouchScale - uiTouchInfo[id].x;
			uiTouchInfo[id].move_y = event.getY(pointerIndex)
					* d_HeightTouchScale - uiTouchInfo[id].y;
			uiTouchInfo[id].x = event.getX(pointerIndex) * d_WidthTouchScale;
			uiTouchInfo[id].y = event.getY(pointerIndex) * d_HeightTouchScale;

			uiTouchInfo[id].size = event.getSize(pointerIndex);

			d_sceneManager.window_touch_Released(id, uiTouchInfo[id].x,
					uiTouchInfo[id].y);

			d_sceneManager.OnTouchReleased(id, uiTouchInfo[id].x,
					uiTouchInfo[id].y);

			TouchUp(id, uiTouchInfo[id].x, uiTouchInfo[id].y);

			break;
		case MotionEvent.ACTION_MOVE:
			int touchSize = event.getPointerCount();

			int touch_id;// 当前触点ID
			// ACTION_MOVE carries every active pointer, so each one is updated rather than only
			// the pointer in the action bits.
			for (int i = 0; i < touchSize; i++) {

				touch_id = event.getPointerId(i);
				uiTouchInfo[touch_id].move_x = event.getX(i)
						* d_WidthTouchScale - uiTouchInfo[touch_id].x;
				uiTouchInfo[touch_id].move_y = event.getY(i)
						* d_HeightTouchScale - uiTouchInfo[touch_id].y;
				uiTouchInfo[touch_id].x = event.getX(i) * d_WidthTouchScale;
				uiTouchInfo[touch_id].y = event.getY(i) * d_HeightTouchScale;
				uiTouchInfo[touch_id].size = event.getSize(i);

				// Both deltas must be nonzero; a purely horizontal or vertical step updates the
				// stored position but dispatches nothing and leaves the state as it was.
				if (uiTouchInfo[touch_id].move_x != 0
						&& uiTouchInfo[touch_id].move_y != 0) {

					// The state changes only from DOWN to MOVE, so a pointer already moving stays
					// MOVE.
					if (uiTouchInfo[touch_id].state == TouchInfo.TOUCH_STATE_DOWN)
						uiTouchInfo[touch_id].state = TouchInfo.TOUCH_STATE_MOVE;

					d_sceneManager.window_touch_moved(touch_id,
							uiTouchInfo[touch_id].x, uiTouchInfo[touch_id].y);

					d_sceneManager.OnTouchMoved(touch_id,
							uiTouchInfo[touch_id].x, uiTouchInfo[touch_id].y);

					TouchMove(touch_id, uiTouchInfo[touch_id].x,
							uiTouchInfo[touch_id].y);
				}
			}
			break;
		}

		/*
		 * we have consumed the touch!
		 */
		return true;
	}

	public void setFps(int fps) {
		frameRate = fps;
		// Recomputes the frame budget used by onDrawFrame; for example 30 fps gives about 33.3 ms.
		d_sleepTime = 1000.0f / frameRate;
	}

	/**
	 * Set screen buffer's size
	 * 
	 * @param width
	 *            float
	 * @param height
	 *            float
	 * @return
	 */
	public void setSize(float width, float height) {

		// onSurfaceChanged computes the scales from these values, so a change made after the
		// surface is sized takes effect only on the next surface change.
		d_bufWidth = width;
		d_bufHeight = height;

		// 0 and 1 are the Android landscape and portrait orientation constants; equal width and
		// height leave the orientation unchanged.
		if (d_bufWidth > d_bufHeight) {
			setRequestedOrientation(0);
		} else if (d_bufWidth < d_bufHeight) {
			setRequestedOrientation(1);
		}
	}

	/**
	 * showTouch
	 * 
	 * @param b
	 *            boolean
	 */
	public void showTouch(boolean b) {
		showTouch = b;
	}

	private void showProgressDialog() {
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.setMessage("请稍候.....");
		}
		if (!mProgressDialog.isShowing()) {
			mProgressDialog.show();
		}
	}
}
