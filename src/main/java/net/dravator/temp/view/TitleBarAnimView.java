/*
 * Only holds the callback that XListView uses to report scroll direction.
 */
package net.dravator.temp.view;

public class TitleBarAnimView {

	public interface ScrollOrientationListener {
		void orientation(boolean topToDown);
	}
}
