/*
 * A ViewPager that keeps horizontal drags from its parent and reports taps that barely move.
 */
package net.dravator.temp.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class ChildViewPager extends ViewPager {

	public interface OnSingleTouchListener {
		void onSingleTouch();
	}

	private OnSingleTouchListener listener;
	private float downX, downY;

	public ChildViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnSingleTouchListener(OnSingleTouchListener l) {
		listener = l;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
			// Asks the parent not to intercept this gesture, so an enclosing scrolling view
			// doesn't take the swipe.
			if (getParent() != null)
				getParent().requestDisallowInterceptTouchEvent(true);
		} else if (ev.getAction() == MotionEvent.ACTION_UP && listener != null) {
			int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
			// A tap is an up within the touch slop of the down in both axes; a longer drag pages
			// instead.
			if (Math.abs(ev.getX() - downX) < slop && Math.abs(ev.getY() - downY) < slop)
				listener.onSingleTouch();
		}
		return super.onTouchEvent(ev);
	}
}
