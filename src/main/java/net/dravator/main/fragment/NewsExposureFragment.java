/*
 * Lists news for one channel in a pull-to-refresh list from BaseFragment, with an upload button
 * that slides in and out as the list scrolls. action, mid and showModuleType come from the
 * arguments bundle in onCreate. onLoadData sends them with a fixed page size through
 * NewsModelAction, which tracks the page number. onActivityCreated builds the adapter and the
 * request listener, then starts the first refresh. A tap opens either the item's link or its
 * detail screen.
 */
package net.dravator.main.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.bontec.fifthmedia.R;

import java.util.ArrayList;
import java.util.HashMap;

import net.dravator.main.adapter.BrokeModelAdapter;
import net.dravator.temp.action.BaseAction;
import net.dravator.temp.action.NewsModelAction;
import net.dravator.temp.activity.LoginActivity;
import net.dravator.temp.activity.ShootUploadActivity;
import net.dravator.temp.application.UIApplication;
import net.dravator.temp.bean.NewsModel;
import net.dravator.temp.common.Reflection;
import net.dravator.temp.dialog.ToastView;
import net.dravator.temp.fragment.BaseFragment;
import net.dravator.temp.view.TitleBarAnimView;
import net.dravator.temp.view.UIUploadCameraView;

import org.xinhua.analytics.analytics.AnalyticsAgent;

/**
 * Fragment for the exposure (user upload) channel: a paged news list plus a floating upload button
 * that needs a logged-in user.
 */
public class NewsExposureFragment extends BaseFragment  {

	private BrokeModelAdapter newsModelAdapter;
	private NewsModelAction newsModelAction;
	private UIUploadCameraView uploadCameraView;
	private String mid;
	private String action;
	private String showModuleType;

	/**
	 * This form sets no arguments, and onCreate reads getArguments, so the caller must set
	 * arguments before the fragment is created.
	 */
	public NewsExposureFragment() {
	}

	public String getMid() {
		return mid;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	/**
	 * 
	 * @param action 请求数据Action
	 * @param mid 频道id
	 */
	public NewsExposureFragment(String action, String mid, String showModuleType) {
		// The values go into the fields and also into the arguments, so a fragment recreated by
		// the system gets them back in onCreate.
		this.action = action;
		this.mid = mid;
		this.showModuleType = showModuleType;
		Bundle args = new Bundle();
		args.putString("action", action);
		args.putString("mid", mid);
		args.putString("showModuleType", showModuleType);
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On first creation this rewrites the same values into the fields; after recreation it is
		// the only place they are restored.
		action = getArguments().getString("action");
		mid = getArguments().getString("mid");
		showModuleType = getArguments().getString("showModuleType");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated with no parent, so the layout root's own layout parameters are
		// dropped.
		View view = inflater.inflate(R.layout.news_page_item_layout, null);
		// These must run before listView is used on the next line.
		super.initXListView(view);
		super.initNotDataView(view);
		listView.setScrollOrientationListener(new ListScrollListener());
		uploadCameraView = (UIUploadCameraView) view
				.findViewById(R.id.uploadCameraView);
		// The upload view is made visible here, whatever its state in the layout.
		uploadCameraView.setVisibility(View.VISIBLE);
		uploadCameraView.setUploadBtnBackground(R.drawable.news_exposure_icon);
		uploadCameraView.setClickListener(new UIUploadCameraView.ClickListener() {
			
			@Override
			public void click() {
				// With no user model, the click goes to login and nothing is uploaded.
				if (UIApplication.application.getUserModel() == null) {
					ToastView.showToast("请先登录!");
					LoginActivity
					.launcher(getActivity());
				} else {
					Bundle bundle = new Bundle();
					bundle.putString("title", "上传");
					bundle.putBoolean("isExposure", true);
					bundle.putInt("minTextNum", 1);
					// Passes this channel's mid so the upload is tied to it.
					bundle.putString("mid", mid);
					// 进入拍照上传
					ShootUploadActivity.launcher(getActivity(), ShootUploadActivity.class,
							bundle);
				}
			}
		});
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initData();
	}

	private void initData() {
		// brokeImgs is the sixth id and has no field name; BrokeModelAdapter's binder fills it
		// from imgUrl.
		newsModelAdapter = new BrokeModelAdapter(getActivity(),
				R.layout.news_exposure_item_layout, new int[] {
						R.id.usernameTv, R.id.publicDateTv, R.id.tvNewsTxt,
						R.id.tvNewssummary, R.id.commentNumTv, R.id.brokeImgs },
				NewsModel.class, new String[] { "userName", "publisDate",
						"title", "description","commentCount" });
		setAdapter(newsModelAdapter);
		newsModelAction = new NewsModelAction(getActivity());
		newsModelAction.setTaskListener(new BaseAction.TaskListener() {
			@Override
			public void onPreExecute() {
			}

			@Override
			public void onPostExecute() {
				// The refresh indicator stops on every reply, whether it succeeded or not.
				stopRefresh();
				Object object = newsModelAction.getData();
				if (object != null) {
					ArrayList<NewsModel> alNews = (ArrayList<NewsModel>) object;
					// An empty list neither clears nor adds rows, so a refresh that returns
					// nothing keeps the old rows.
					if (alNews != null && alNews.size() > 0) {
						// A refresh replaces the rows. A load-more appends to them.
						if (isRefresh) {
							newsModelAdapter.clear();
						}
						newsModelAdapter.addAll(alNews, true);
					}
					// hasNextPage is given the size of the page just received. pageSize is 15.
					showLoadMore(newsModelAction.hasNextPage(alNews.size()));
					// The empty view is hidden whenever a list was parsed, even an empty one.
					uiNotDataView.gone();
				} else {
					// A failed load-more never shows the empty view. A failed refresh shows it
					// only when no rows remain.
					if (isRefresh
							&& NewsExposureFragment.this
									.isEmpty(newsModelAdapter))
						uiNotDataView.show();
					showLoadMore(false);
				}
			}

		});
		// Called last, so the adapter and the listener exist before any load.
		startRefresh();
	}

	@Override
	public void onLoadData() {
		super.onLoadData();
		// Offline, the request is never started, so the network alert shows instead of an empty
		// result.
		if (UIApplication.application.isHasNetWork()) {
			uiNotDataView.gone();
			HashMap<String, Object> requestParams = new HashMap<String, Object>();
			requestParams.put("action", action);
			// hasNextPage reads this same entry, so changing it also changes the load-more test.
			requestParams.put("pageSize", "15");
			requestParams.put("mid", mid);
			requestParams.put("moduleType",  showModuleType);
			newsModelAction.setRequestParams(requestParams);
			// Inside NewsModelAction, isRefresh selects page 1 for a refresh or the next page for
			// a load-more.
			newsModelAction.execute(isRefresh);

		} else {
			// Without a network no request is sent, so the refresh indicator is stopped here.
			stopRefresh();
			alertView.show(R.drawable.network_error, R.string.network_error);
			if (isEmpty(newsModelAdapter)) {
				uiNotDataView.show();
			}
		}
	}
	

	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause and keyed by class name.
		AnalyticsAgent.onPageStart(getActivity(), getClass().getName());
	}
	
	@Override
	public void onPause() {
		super.onPause();
		AnalyticsAgent.onPageEnd(getActivity(), getClass().getName());
	}

	/**
	 * Lets the host reach the upload button. It is null until onCreateView has run.
	 */
	public UIUploadCameraView getUploadCameraView() {
		return uploadCameraView;
	}

	public class ListScrollListener implements
			TitleBarAnimView.ScrollOrientationListener {

		@Override
		public void orientation(boolean topToDown) {
			// Scrolling from top to bottom shows the upload button, and scrolling the other way
			// hides it.
			if (topToDown) {
				uploadCameraView.show();
			} else {
				uploadCameraView.hide();
			}
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		super.onItemClick(parent, v, position, id);
		// The adapter is built in onActivityCreated, so a click before then does nothing.
		if (newsModelAdapter != null) {
			// Adapter index is one less than the list position: position 1 maps to item 0.
			NewsModel newsModel = newsModelAdapter.getItem(position-1);
			// isLink 2 opens linkUrl in an external viewer. Any other value goes to the detail
			// screen.
			if (newsModel.getIsLink() == 2) {
				Uri uri = Uri.parse(newsModel.getLinkUrl());
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(it);
			} else {
				// This resolves the class and method by name at runtime, so renaming either breaks
				// it only when an item is clicked.
				Reflection.callSkipToDetail("net.dravator.main.common.TemplateLogic", "skipToDetail",  v.getContext(), newsModel);
			}
		}
	}


}
