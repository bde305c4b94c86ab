package com.t3.t3window;

import android.app.Dialog;

/**
 * A native Android dialog registered with MainGame.addAndroidDialog; id is -1 until it is
 * registered, then MainGame.Dialog(id) shows what showDialog builds.
 */
public abstract class AndroidDialog {
	/**
	 * Any value other than -1 means the dialog has been registered.
	 */
	public int id = -1;

	/**
	 * Builds the Dialog that is shown for this id.
	 */
	public abstract Dialog showDialog();
}
