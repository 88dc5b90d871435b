// Stands in for the SlidingMenu library widget; no gestures.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

	private View content, menu, secondary;
	private int mode, touchMode;

	public SlidingMenu(Context context) {
		super(context);
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setTouchModeAbove(int touchMode) {
		this.touchMode = touchMode;
	}

	public void setContent(View v) {
		content = v;
		addView(v, 0);
	}

	public void setMenu(View v) {
		menu = add(v);
	}

	public void setSecondaryMenu(View v) {
		secondary = add(v);
	}

	private View add(View v) {
		v.setVisibility(GONE);
		addView(v);
		return v;
	}

	public void showMenu() {
		show(VISIBLE, GONE);
	}

	public void showSecondaryMenu() {
		show(GONE, VISIBLE);
	}

	public void showContent() {
		show(GONE, GONE);
	}

	/**
	 * Menus only switch visibility here, unlike the library, which slides the content aside to
	 * reveal them.
	 */
	private void show(int left, int right) {
		if (menu != null)
			menu.setVisibility(left);
		if (secondary != null)
			secondary.setVisibility(right);
	}
}
