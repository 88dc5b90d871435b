/*
 * A text banner with an icon that appears on show and hides itself two seconds later.
 */
package net.dravator.temp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class UIAlertView extends TextView {

	private final Runnable hide = new Runnable() {
		public void run() {
			setVisibility(GONE);
		}
	};

	public UIAlertView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setVisibility(GONE);
	}

	public void show(int icon, int text) {
		show(icon, getResources().getString(text));
	}

	public void show(int icon, String text) {
		setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
		setText(text);
		setVisibility(VISIBLE);
		// Dropping the pending hide restarts the timer: shows at 0 s and at 1.5 s hide the banner
		// at 3.5 s.
		removeCallbacks(hide);
		postDelayed(hide, 2000);
	}
}
