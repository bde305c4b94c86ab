package valledor.framework.ui.res;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Dialog style B: a title, a message and a confirm and a cancel button. config holds string
 * resource ids: [0] title, [1] message, [2] confirm, [3] cancel; 0 leaves the text blank (the
 * buttons say OK and Cancel).
 */
public class LayoutDialogStyleB extends LinearLayout {
	public interface OnDialogStyleBButtonListener {
		void onClicked();
	}

	private OnDialogStyleBButtonListener mConfirmListener;
	private OnDialogStyleBButtonListener mCancelListener;

	/**
	 * config needs at least 4 entries, or this throws ArrayIndexOutOfBoundsException. There is no
	 * check box here.
	 */
	public LayoutDialogStyleB(WindowManager windowManager, Context context, int[] config) {
		super(context);
		setOrientation(VERTICAL);
		addView(LayoutDialogStyleA.text(context, config[0]));
		addView(LayoutDialogStyleA.text(context, config[1]));
		// The button indexes are 2 and 3, not style A's 3 and 4.
		Button confirm = LayoutDialogStyleA.button(context, config[2], "OK");
		confirm.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The listener is read at click time. With none set, the click does nothing.
				if (mConfirmListener != null) {
					mConfirmListener.onClicked();
				}
			}
		});
		Button cancel = LayoutDialogStyleA.button(context, config[3], "Cancel");
		cancel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (mCancelListener != null) {
					mCancelListener.onClicked();
				}
			}
		});
		addView(confirm);
		addView(cancel);
	}

	public void setOnDialogStyleBConfirmListener(OnDialogStyleBButtonListener listener) {
		mConfirmListener = listener;
	}

	public void setOnDialogStyleBCancelListener(OnDialogStyleBButtonListener listener) {
		mCancelListener = listener;
	}
}
