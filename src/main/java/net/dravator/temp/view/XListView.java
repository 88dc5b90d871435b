/*
 * A ListView with a text header that appears on a downward pull from the top and calls onRefresh,
 * a footer that calls onLoadMore when enabled and tapped, a container for extra header views, and
 * a listener told which way the first visible row moved. stopRefresh hides the header text again
 * once loading ends.
 */
package net.dravator.temp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class XListView extends ListView {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private IXListViewListener listener;
	private TitleBarAnimView.ScrollOrientationListener orientationListener;
	private final TextView refreshView, footer;
	private final FrameLayout headContainer;
	/**
	 * Pull refresh starts enabled; load more stays off until setPullLoadEnable(true).
	 */
	private boolean pullRefresh = true, pullLoad;
	private float downY;
	private int lastFirst;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LinearLayout header = new LinearLayout(context);
		header.setOrientation(LinearLayout.VERTICAL);
		refreshView = new TextView(context);
		refreshView.setText("下拉刷新");
		refreshView.setVisibility(GONE);
		headContainer = new FrameLayout(context);
		header.addView(refreshView);
		header.addView(headContainer);
		// The header is added as unselectable and is counted as position 0 by
		// getFirstVisiblePosition.
		addHeaderView(header, null, false);
		footer = new TextView(context);
		footer.setText("加载更多");
		footer.setVisibility(GONE);
		footer.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (pullLoad && listener != null)
					listener.onLoadMore();
			}
		});
		addFooterView(footer, null, false);
		setOnScrollListener(new OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int state) {
			}

			public void onScroll(AbsListView view, int first, int visible, int total) {
				// Only a change of the first visible row is reported, as true when it went back
				// toward the top, for example from 5 to 3.
				if (orientationListener != null && first != lastFirst)
					orientationListener.orientation(first < lastFirst);
				lastFirst = first;
			}
		});
	}

	public void setXListViewListener(IXListViewListener l) {
		listener = l;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefresh = enable;
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoad = enable;
		footer.setVisibility(enable ? VISIBLE : GONE);
	}

	public void stopRefresh() {
		refreshView.setVisibility(GONE);
	}

	public void addXHeadView(View v, boolean shown) {
		v.setVisibility(shown ? VISIBLE : GONE);
		headContainer.addView(v);
	}

	public void showHeadView() {
		for (int i = 0; i < headContainer.getChildCount(); i++)
			headContainer.getChildAt(i).setVisibility(VISIBLE);
	}

	public void setScrollOrientationListener(TitleBarAnimView.ScrollOrientationListener l) {
		orientationListener = l;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// A release counts as a pull when the list shows its first row and the finger moved down
		// more than 50 pixels, for example down at 100 and up at 180.
		if (ev.getAction() == MotionEvent.ACTION_DOWN)
			downY = ev.getY();
		else if (ev.getAction() == MotionEvent.ACTION_UP && pullRefresh && listener != null
				&& getFirstVisiblePosition() == 0 && ev.getY() - downY > 50) {
			refreshView.setVisibility(VISIBLE);
			listener.onRefresh();
		}
		// The event still reaches ListView, so scrolling and clicks keep working.
		return super.onTouchEvent(ev);
	}
}
