/*
 * Shows a news list whose rows display only a title, with an optional swipeable header of top-news
 * images above it, and opens the detail view or an external link when an item is tapped. When
 * hasAdvert is set, onLoadData fetches the header items first, and that request's completion
 * always calls requestNewsList, so the two requests run one after the other. Without a header,
 * onLoadData calls requestNewsList directly. isRefresh decides whether a list result replaces the
 * rows or is appended to them. The header's current page index is shared between the page-change
 * listener and the tap listener.
 */
package net.dravator.main.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bontec.fifthmedia.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

import net.dravator.main.adapter.NewsHasUpModelAdapter;
import net.dravator.temp.action.BaseAction;
import net.dravator.temp.action.NewsModelAction;
import net.dravator.temp.adapter.BigImageAdapter;
import net.dravator.temp.application.UIApplication;
import net.dravator.temp.bean.NewsModel;
import net.dravator.temp.common.Reflection;
import net.dravator.temp.fragment.BaseFragment;
import net.dravator.temp.help.ViewContainsPointUtil;
import net.dravator.temp.view.ChildViewPager;

import org.xinhua.analytics.analytics.AnalyticsAgent;

public class NewsOnlyTitleFragment extends BaseFragment {

	private NewsHasUpModelAdapter newsModelAdapter;
	private NewsModelAction newsModelAction;
	private String mid;
	private NewsModelAction advertNewsAction;
	private ChildViewPager viewPager;
	private BigImageAdapter<NewsModel> imageAdapter;
	private TextView tvCurrNum;
	private TextView tvTitle;
	private boolean hasAdvert;
	private int topCurrentIndex = 0;
	private LayoutInflater inflater;
	private String action;
	private String showModuleType;

	public NewsOnlyTitleFragment() {
	}

	/**
	 * Each value is kept both in a field and in the arguments Bundle, because Android recreates
	 * fragments through the no-argument constructor and only the arguments survive that.
	 */
	public NewsOnlyTitleFragment(boolean hasAdvert, String mid, String action, String showModuleType) {
		this.mid = mid;
		this.hasAdvert = hasAdvert;
		this.action = action;
		this.showModuleType = showModuleType;
		Bundle args = new Bundle();
		args.putBoolean("hasAdvert", hasAdvert);
		args.putString("mid", mid);
		args.putString("action", action);
		args.putString("showModuleType", showModuleType);
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reading from the arguments rather than trusting the fields makes a recreated instance
		// behave like the original; getArguments() must be non-null here.
		hasAdvert = getArguments().getBoolean("hasAdvert");
		mid = getArguments().getString("mid");
		action = getArguments().getString("action");
		showModuleType = getArguments().getString("showModuleType");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflater is stored so that onActivityCreated can inflate the header layout later.
		View view = inflater.inflate(R.layout.advert_news_page_layout, null);
		this.inflater = inflater;
		super.initXListView(view);
		super.initNotDataView(view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The header pager, its adapter and the header request exist only when hasAdvert is true;
		// otherwise these fields stay null.
		if (hasAdvert) {
			View view = inflater.inflate(R.layout.advert_page_layout, null);
			tvCurrNum = (TextView) view.findViewById(R.id.tvCurrNum);
			// Both labels stay hidden until setShowNum has an item to describe.
			tvCurrNum.setVisibility(View.INVISIBLE);
			tvTitle = (TextView) view.findViewById(R.id.tvTitle);
			tvTitle.setVisibility(View.INVISIBLE);
			viewPager = (ChildViewPager) view.findViewById(R.id.viewPager);
			imageAdapter = new BigImageAdapter<NewsModel>(getActivity());
			viewPager.setAdapter(imageAdapter);
			listView.addXHeadView(view, false);
			viewPager
					.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

						public void onPageSelected(int position) {
							setShowNum(position);
							// The tap listener reads topCurrentIndex to find the page the user is
							// looking at.
							topCurrentIndex = position;
						}

						public void onPageScrolled(int position,
								float positionOffset,
								int positionOffsetPixels) {
						}

						public void onPageScrollStateChanged(int state) {
						}
					});

			viewPager
					.setOnSingleTouchListener(new ChildViewPager.OnSingleTouchListener() {

						@Override
						public void onSingleTouch() {
							NewsModel newsModel = imageAdapter
									.getItem(topCurrentIndex);
							if (newsModel != null) {
								Reflection.callSkipToDetail("net.dravator.main.common.TemplateLogic", "skipToDetail", getActivity(), newsModel);
							}
						}
					});
			advertNewsAction = new NewsModelAction(getActivity());
			advertNewsAction.setTaskListener(new BaseAction.TaskListener() {
				@Override
				public void onPreExecute() {
				}

				@Override
				public void onPostExecute() {
					Object object = advertNewsAction.getData();
					if (object != null) {
						ArrayList<NewsModel> alNews = (ArrayList<NewsModel>) object;
						// An empty or null header result leaves the previous header content in
						// place, but the news list is still requested below.
						if (alNews != null && alNews.size() > 0) {
							imageAdapter.clear();
							imageAdapter.addList(alNews);
							listView.showHeadView();
							setShowNum(0);
						}
					}

					// This chains the list request after the header request, whether or not the
					// header returned data.
					requestNewsList();
				}
			});
		}

		newsModelAdapter = new NewsHasUpModelAdapter(getActivity(),
				R.layout.news_onlytitle_txt_item_layout,
				new int[] { R.id.tvNewsTxt }, NewsModel.class,
				new String[] { "title" });
		setAdapter(newsModelAdapter);
		newsModelAction = new NewsModelAction(getActivity());
		newsModelAction.setTaskListener(new BaseAction.TaskListener() {
			@Override
			public void onPreExecute() {
			}

			@Override
			public void onPostExecute() {
				Object object = newsModelAction.getData();
				// The refresh indicator stops and the empty view is hidden before the result is
				// checked, so they reset even when nothing came back.
				stopRefresh();
				uiNotDataView.gone();
				if (object != null) {
					ArrayList<NewsModel> alNews = (ArrayList<NewsModel>) object;
					if (alNews != null && alNews.size() > 0) {

						// On a refresh the old rows are dropped first; on a later page the new
						// rows are appended to the existing ones.
						if (isRefresh) {
							newsModelAdapter.clear();
						}

						newsModelAdapter.addAll(alNews, true);

					}
					// alNews is non-null here because object was non-null, and the received count
					// is passed to hasNextPage to decide whether to show load-more.
					showLoadMore(newsModelAction.hasNextPage(alNews.size()));
				} else {
					showLoadMore(false);
					// The empty-data view appears only for a refresh with no header and no rows,
					// so a screen that has a header never shows it.
					if (!hasAdvert && isRefresh
							&& isEmpty(newsModelAdapter))
						uiNotDataView.show();
				}
			}
		});
		startRefresh();
	}
	
	public void requestNewsList(){
		HashMap<String, Object> requestParams = new HashMap<String, Object>();
		requestParams.put("action", action);
		// Each page holds 15 items; the size is sent as a string, and isRefresh tells the action
		// whether this is the first page.
		requestParams.put("pageSize", "15");
		requestParams.put("mid", mid);
		requestParams.put("moduleType", showModuleType);
		newsModelAction.setRequestParams(requestParams);
		newsModelAction.execute(isRefresh);
	}

	@Override
	public void onLoadData() {
		super.onLoadData();
		if (hasAdvert) {
			HashMap<String, Object> requestParams = new HashMap<String, Object>();
			requestParams.put("action", "News/getTopNewslist");
			// The header request always asks for up to 5 top items and always runs as a refresh.
			requestParams.put("pageSize", "5");
			requestParams.put("mid", mid);
			advertNewsAction.setRequestParams(requestParams);
			advertNewsAction.execute(true);
		}else {
			requestNewsList();
		}
		
		// The offline alert is shown in addition to the request, which is still started.
		if (!UIApplication.application.isHasNetWork()) {
			alertView.show(R.drawable.network_error, R.string.network_error);
		}

	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		super.onItemClick(parent, v, position, id);
		// The adapter index is one less than the list position, so tapping position 1 opens
		// adapter item 0.
		NewsModel newsModel = newsModelAdapter.getItem(position-1);
		// An isLink value of 2 opens linkUrl in whatever app handles ACTION_VIEW; any other value
		// opens the in-app detail via the reflective call.
		if (newsModel.getIsLink() == 2) {
			Uri uri = Uri.parse(newsModel.getLinkUrl());
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(it);
		} else {
			Reflection.callSkipToDetail("net.dravator.main.common.TemplateLogic", "skipToDetail", getActivity(), newsModel);
		}
	}

	/**
	 * Builds a one-based counter such as position 2 with 5 items giving "3/5", and shows that
	 * item's title; nothing changes when the pager is empty.
	 */
	private void setShowNum(int position) {
		int count = imageAdapter.getCount();
		if (count > 0) {

			try {
				tvCurrNum.setText(new StringBuilder().append(position + 1)
						.append("/").append(count).toString());
				NewsModel newsAdvert = imageAdapter
						.getItem(position);
				tvTitle.setText(newsAdvert.getTitle());
				tvCurrNum.setVisibility(View.VISIBLE);
				tvTitle.setVisibility(View.VISIBLE);
			} catch (Exception e) {
			}

		}
	}

	@Override
	public void onResume() {
		super.onResume();
		AnalyticsAgent.onPageStart(getActivity(), getClass().getName());
	}

	@Override
	public void onPause() {
		super.onPause();
		AnalyticsAgent.onPageEnd(getActivity(), getClass().getName());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the shared image loader's memory cache and asks the VM to run garbage collection.
		ImageLoader.getInstance().clearMemoryCache();
		System.gc();
	}

	/**
	 * Hit-tests a point against the header pager, for callers deciding which view should handle a
	 * touch.
	 */
	public boolean contains(int x, int y) {

		return ViewContainsPointUtil.checkViewContainsPoint(viewPager, x, y);
	}

}
