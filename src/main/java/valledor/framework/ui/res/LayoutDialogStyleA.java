/*
 * Builds a vertical dialog view from string resource ids and passes each button click on to a
 * listener the caller sets later. A click before its listener is set does nothing. The check box
 * state is read through isCheckValue, for example from the confirm listener.
 */
package valledor.framework.ui.res;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Dialog style A: a title, a message, a check box and a confirm and a cancel button. config holds
 * string resource ids: [0] title, [1] message, [2] check box, [3] confirm, [4] cancel; 0 leaves
 * the text blank (the buttons say OK and Cancel).
 */
public class LayoutDialogStyleA extends LinearLayout {
	public interface OnDialogStyleAButtonListener {
		void onClicked();
	}

	private final CheckBox mCheckBox;
	private OnDialogStyleAButtonListener mConfirmListener;
	private OnDialogStyleAButtonListener mCancelListener;

	/**
	 * config needs at least five entries, since indexes 0 to 4 are read; a shorter array throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public LayoutDialogStyleA(WindowManager windowManager, Context context, int[] config) {
		super(context);
		setOrientation(VERTICAL);
		addView(text(context, config[0]));
		addView(text(context, config[1]));
		mCheckBox = new CheckBox(context);
		mCheckBox.setText(config[2] != 0 ? context.getString(config[2]) : "");
		addView(mCheckBox);
		Button confirm = button(context, config[3], "OK");
		// The listener field is read when the click happens, so a listener set after construction
		// still takes effect.
		confirm.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (mConfirmListener != null) {
					mConfirmListener.onClicked();
				}
			}
		});
		Button cancel = button(context, config[4], "Cancel");
		cancel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (mCancelListener != null) {
					mCancelListener.onClicked();
				}
			}
		});
		// Children stack top to bottom in the order they are added: title, message, check box,
		// confirm, cancel.
		addView(confirm);
		addView(cancel);
	}

	/**
	 * Style B uses this too; an id of 0 gives an empty text instead of a resource lookup.
	 */
	static TextView text(Context context, int id) {
		TextView view = new TextView(context);
		view.setText(id != 0 ? context.getString(id) : "");
		return view;
	}

	/**
	 * Falls back to the given word when id is 0, so button(context, 0, "OK") shows OK.
	 */
	static Button button(Context context, int id, String word) {
		Button button = new Button(context);
		button.setText(id != 0 ? context.getString(id) : word);
		return button;
	}

	public boolean isCheckValue() {
		return mCheckBox.isChecked();
	}

	public void setOnDialogStyleAConfirmListener(OnDialogStyleAButtonListener listener) {
		mConfirmListener = listener;
	}

	public void setOnDialogStyleACancelListener(OnDialogStyleAButtonListener listener) {
		mCancelListener = listener;
	}
}
