/*
 * Tests screen points against a view's on-screen bounds.
 */
package net.dravator.temp.help;

import android.view.View;

public class ViewContainsPointUtil {
	/** 屏幕坐标 (x, y) 是否落在 view 上 */
	public static boolean checkViewContainsPoint(View view, int x, int y) {
		if (view == null) {
			return false;
		}
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		// The left and top edges count but the right and bottom do not: a 100-wide view at x 10
		// holds x 10 to 109.
		return x >= location[0] && x < location[0] + view.getWidth() && y >= location[1]
				&& y < location[1] + view.getHeight();
	}
}
