/*
 * Android dialog that shows one of two custom layouts, style A or style B, picked by an int code.
 * It copies the caller's config arrays into fixed-size internal arrays, builds the matching layout
 * view and sets it as content. The layout's confirm and cancel clicks are forwarded to whichever
 * listeners the caller registered. Those listeners are read at click time, so they can be set
 * before or after the layout is built. Key-up events go first to an optional listener that may
 * consume them.
 */
package valledor.framework.ui.res;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.KeyEvent;

public class SafDialog extends Dialog {
	private final String TAG = "SafDialog";

	private static final int STYLEADIALOG = 1; // the style A of dialog
	private static final int STYLEBDIALOG = 2; // the style B of dialog

	/**
	 * Copies of the caller's config: an input longer than 12 (A) or 11 (B) makes resetParameters
	 * throw ArrayIndexOutOfBoundsException, and a shorter one leaves the remaining slots at
	 * earlier values, zero at first.
	 */
	private int[] DialogAconfig = new int[12];
	private int[] DialogBconfig = new int[11];

	private Activity mActivity = null;
	private LayoutDialogStyleA mStyleADialog;
	private LayoutDialogStyleB mStyleBDialog;

	public interface OnStyleAButtonListener {
		void onClicked();
	}

	public interface OnStyleBButtonListener {
		void onClicked();
	}

	public interface OnKeyUpListener {
		boolean onKeyUp(int keyCode, KeyEvent event);
	}

	private OnStyleAButtonListener mOnStyleAConfirmListener = null;
	private OnStyleAButtonListener mOnStyleACancelListener = null;
	private OnStyleBButtonListener mOnStyleBCancelListener = null;
	private OnStyleBButtonListener mOnStyleBConfirmListener = null;
	private OnKeyUpListener mOnKeyUpListener = null;

	/**
	 * Creates the dialog and builds the layout for the given dialog style.
	 */
	public SafDialog(Activity activity, int Theme, int DialogStyle,
			int[] iDialogAconfig, int[] iDialogBconfig) {
		super(activity, Theme);
		this.setCancelable(true);
		this.setOnCancelListener(null);
		mActivity = activity;
		// The layout is built here, so mActivity must already be set, because resetParameters
		// reads its WindowManager.
		resetParameters(DialogStyle, iDialogAconfig, iDialogBconfig);
	}

	public LayoutDialogStyleA getStyleADialog() {
		return mStyleADialog;
	}

	public LayoutDialogStyleB getStyleBDialog() {
		return mStyleBDialog;
	}

	/**
	 * Works only once a style A layout exists, otherwise mStyleADialog is null and this throws
	 * NullPointerException.
	 */
	public boolean isCheckValue() {
		return mStyleADialog.isCheckValue();
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// A listener returning true consumes the event, and false falls through to the default
		// Dialog handling.
		if(mOnKeyUpListener!=null && mOnKeyUpListener.onKeyUp(keyCode, event)){
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * Neither array may be null, since both are copied whatever the style. Calling again replaces
	 * the content view with a fresh layout, while the other style's layout reference stays as it
	 * was.
	 */
	public void resetParameters(int DialogStyle, int[] iDialogAconfig,
			int[] iDialogBconfig) {
		for (int i = 0; i < iDialogAconfig.length; i++) {
			DialogAconfig[i] = iDialogAconfig[i];
		}
		for (int i = 0; i < iDialogBconfig.length; i++) {
			DialogBconfig[i] = iDialogBconfig[i];
		}
		// Any code other than 1 or 2 still copies the config but builds no layout and leaves the
		// current content unchanged.
		switch (DialogStyle) {
		case STYLEADIALOG:
			Log.e(TAG, "DIALOG A is create...");
			mStyleADialog = new LayoutDialogStyleA(mActivity.getWindowManager(),getContext(), DialogAconfig);
			setContentView(mStyleADialog);
			mStyleADialog.setOnDialogStyleACancelListener(new LayoutDialogStyleA.OnDialogStyleAButtonListener() {
				@Override
				public void onClicked() {
					if (mOnStyleACancelListener != null) {
						mOnStyleACancelListener.onClicked();
					}
				}
			});
			mStyleADialog
					.setOnDialogStyleAConfirmListener(new LayoutDialogStyleA.OnDialogStyleAButtonListener() {
						@Override
						public void onClicked() {
							if (mOnStyleAConfirmListener != null) {
								mOnStyleAConfirmListener.onClicked();
							}
						}
					});
			break;
		case STYLEBDIALOG:
			Log.e(TAG, "DIALOG B is create...");
			mStyleBDialog = new LayoutDialogStyleB(mActivity.getWindowManager(),getContext(), DialogBconfig);
			setContentView(mStyleBDialog);
			mStyleBDialog.setOnDialogStyleBCancelListener(new LayoutDialogStyleB.OnDialogStyleBButtonListener() {
						@Override
						public void onClicked() {
							if (mOnStyleBCancelListener != null) {
								mOnStyleBCancelListener.onClicked();
							}
						}
					});
			mStyleBDialog
					.setOnDialogStyleBConfirmListener(new LayoutDialogStyleB.OnDialogStyleBButtonListener() {
						@Override
						public void onClicked() {
							if (mOnStyleBConfirmListener != null) {
								mOnStyleBConfirmListener.onClicked();
							}
						}
					});
			break;
		default:
			break;
		}
	}
	public void setOnKeyUpListener(OnKeyUpListener listener){
		mOnKeyUpListener = listener;
	}

	/**
	 * Takes effect on the next style A cancel click, because the wrapper built in resetParameters
	 * reads this field when clicked.
	 */
	public void setOnStyleAConcelListener(OnStyleAButtonListener listener) {
		mOnStyleACancelListener = listener;
	}

	public void setOnStyleAConfirmListener(OnStyleAButtonListener listener) {
		mOnStyleAConfirmListener = listener;
	}

	public void setOnStyleBCancelListener(OnStyleBButtonListener listener) {
		mOnStyleBCancelListener = listener;
	}

	public void setOnStyleBConfirmListener(OnStyleBButtonListener listener) {
		mOnStyleBConfirmListener = listener;
	}

}
