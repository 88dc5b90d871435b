/*
 * Extends the grid home page with an image carousel inserted above the grid. It requests the top
 * five news items from News/getTopNewslist, puts them into the carousel adapter and shows the
 * first title in the caption. A single tap on the carousel opens the current item's detail page
 * through TemplateLogic.skipToDetail.
 */
package net.dravator.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bontec.fifthmedia.R;

import java.util.ArrayList;
import java.util.HashMap;

import net.dravator.main.common.TemplateLogic;
import net.dravator.temp.action.BaseAction;
import net.dravator.temp.action.NewsModelAction;
import net.dravator.temp.adapter.BigImageAdapter;
import net.dravator.temp.bean.NewsModel;
import net.dravator.temp.view.ChildViewPager;

/**
 * 宫格首页，上方为头条轮播
 */
public class HomeAdvCarouselFragment extends HomeFragment {

	private ChildViewPager viewPager;
	private BigImageAdapter<NewsModel> imageAdapter;
	private NewsModelAction topAction;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The cast relies on home_layout's root being a LinearLayout. By this point the superclass
		// has already started its own grid request.
		LinearLayout view = (LinearLayout) super.onCreateView(inflater, container, savedInstanceState);
		View advert = inflater.inflate(R.layout.advert_page_layout, view, false);
		// Index 0 puts the carousel before the grid.
		view.addView(advert, 0);
		final TextView tvTitle = (TextView) advert.findViewById(R.id.tvTitle);
		viewPager = (ChildViewPager) advert.findViewById(R.id.viewPager);
		imageAdapter = new BigImageAdapter<NewsModel>(getActivity());
		viewPager.setAdapter(imageAdapter);
		viewPager.setOnSingleTouchListener(new ChildViewPager.OnSingleTouchListener() {
			@Override
			public void onSingleTouch() {
				NewsModel model = imageAdapter.getItem(viewPager.getCurrentItem());
				// The null check ignores taps when there is no item at the current position.
				if (model != null) {
					TemplateLogic.skipToDetail(getActivity(), model);
				}
			}
		});
		topAction = new NewsModelAction(getActivity());
		topAction.setTaskListener(new BaseAction.TaskListener() {
			@Override
			public void onPreExecute() {
			}

			@Override
			public void onPostExecute() {
				// getData holds the parsed list, or null when the request failed; a null result
				// leaves the carousel empty.
				if (topAction.getData() != null) {
					ArrayList<NewsModel> alNews = (ArrayList<NewsModel>) topAction.getData();
					imageAdapter.addList(alNews);
					if (alNews.size() > 0) {
						tvTitle.setText(alNews.get(0).getTitle());
					}
				}
			}
		});
		HashMap<String, Object> requestParams = new HashMap<String, Object>();
		requestParams.put("action", "News/getTopNewslist");
		requestParams.put("pageSize", "5");
		topAction.setRequestParams(requestParams);
		topAction.execute(true);
		return view;
	}
}
