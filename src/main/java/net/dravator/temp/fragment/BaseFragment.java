/*
 * Gives list screens a shared pull-to-refresh and load-more flow: XListView gestures call
 * onRefresh or onLoadMore, which set isRefresh and then call the onLoadData hook that subclasses
 * fill in. initXListView must run before setAdapter, stopRefresh or showLoadMore, which use the
 * list it finds.
 */
package net.dravator.temp.fragment;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.bontec.fifthmedia.R;

import net.dravator.temp.view.UIAlertView;
import net.dravator.temp.view.UINotDataView;
import net.dravator.temp.view.XListView;

/**
 * 列表界面基类：下拉刷新、加载更多
 */
public class BaseFragment extends Fragment implements AdapterView.OnItemClickListener, XListView.IXListViewListener {

	protected XListView listView;
	protected UINotDataView uiNotDataView;
	protected UIAlertView alertView;
	/**
	 * True for a refresh from the top and false for loading the next page, set just before each
	 * onLoadData call.
	 */
	protected boolean isRefresh;

	protected void initXListView(View view) {
		listView = (XListView) view.findViewById(R.id.listView);
		alertView = (UIAlertView) view.findViewById(R.id.alertView);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(this);
	}

	protected void initNotDataView(View view) {
		uiNotDataView = (UINotDataView) view.findViewById(R.id.uiNotDataView);
	}

	protected void setAdapter(BaseAdapter adapter) {
		listView.setAdapter(adapter);
	}

	protected void startRefresh() {
		isRefresh = true;
		onLoadData();
	}

	protected void stopRefresh() {
		listView.stopRefresh();
	}

	protected void showLoadMore(boolean show) {
		// Also shows or hides the footer that triggers loading more.
		listView.setPullLoadEnable(show);
	}

	/** 数据为空时返回 true */
	protected boolean isEmpty(BaseAdapter adapter) {
		return adapter.getCount() == 0;
	}

	public void onLoadData() {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	public void onRefresh() {
		startRefresh();
	}

	@Override
	public void onLoadMore() {
		isRefresh = false;
		onLoadData();
	}
}
