/*
 * Builds SafDialog in a real Robolectric activity and clicks its views by position, recording each
 * listener call in clicks. With 1 as the third argument the dialog shows style A, whose button
 * texts come from the first resource array; with 2 it shows style B, with the first array empty.
 */
package valledor.framework.ui.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SafDialogTest {
	final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	final List<String> clicks = new ArrayList<String>();

	@Test
	public void styleAConfirmsCancelsAndKeepsTheCheckBox() {
		SafDialog dialog = new SafDialog(activity, 0, 1,
				new int[] { 0, 0, 0, android.R.string.ok, android.R.string.cancel }, new int[0]);
		dialog.setOnStyleAConfirmListener(() -> clicks.add("confirm"));
		dialog.setOnStyleAConcelListener(() -> clicks.add("cancel"));
		dialog.show();
		LayoutDialogStyleA layout = dialog.getStyleADialog();
		// Children 2, 3 and 4 of the style A layout are the checkbox, confirm and cancel; clicking
		// the checkbox flips isCheckValue.
		Button confirm = (Button) layout.getChildAt(3);
		assertEquals(activity.getString(android.R.string.ok), confirm.getText().toString());
		assertFalse(dialog.isCheckValue());
		((CheckBox) layout.getChildAt(2)).performClick();
		assertTrue(dialog.isCheckValue());
		confirm.performClick();
		layout.getChildAt(4).performClick();
		assertEquals(List.of("confirm", "cancel"), clicks);
	}

	@Test
	public void styleBConfirmsAndCancels() {
		SafDialog dialog = new SafDialog(activity, 0, 2, new int[0], new int[] { 0, 0, 0, 0 });
		dialog.setOnStyleBConfirmListener(() -> clicks.add("confirm"));
		dialog.setOnStyleBCancelListener(() -> clicks.add("cancel"));
		dialog.show();
		LayoutDialogStyleB layout = dialog.getStyleBDialog();
		// A zero resource for child 3 still shows the text Cancel; child 3 cancels and child 2
		// confirms.
		assertEquals("Cancel", ((Button) layout.getChildAt(3)).getText().toString());
		layout.getChildAt(3).performClick();
		layout.getChildAt(2).performClick();
		assertEquals(List.of("cancel", "confirm"), clicks);
	}
}
