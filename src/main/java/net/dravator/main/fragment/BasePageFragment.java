/*
 * Base for channel screens that have a row of text tabs over a ViewPager of page fragments.
 * Subclasses get the loading bar and alert view from the inflated layout, then call addData with a
 * fragment list and an item list. Each item must be a ShowLinkedModel, and its title labels the
 * tab at the same index. When this fragment itself is removed, onDestroyView also removes the page
 * fragments from the shared FragmentManager.
 */
package net.dravator.main.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bontec.fifthmedia.R;

import java.util.ArrayList;

import net.dravator.temp.bean.ShowLinkedModel;
import net.dravator.temp.view.UIAlertView;

/**
 * 频道翻页基类：一栏一页，标签切换
 */
public class BasePageFragment extends Fragment {

	protected ProgressBar proloading;
	protected UIAlertView alertView;
	private LinearLayout llTabs;
	private ViewPager pagerContent;
	private ArrayList<Fragment> pages = new ArrayList<Fragment>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.page_layout, container, false);
		proloading = (ProgressBar) view.findViewById(R.id.proloading);
		alertView = (UIAlertView) view.findViewById(R.id.alertView);
		llTabs = (LinearLayout) view.findViewById(R.id.llTabs);
		pagerContent = (ViewPager) view.findViewById(R.id.pagerContent);
		return view;
	}

	/**
	 * Must run after onCreateView, since it uses the tab row and pager found there. Tabs come from
	 * items and pages from fragments, so the two lists must be the same length for tabs and pages
	 * to line up.
	 */
	public void addData(ArrayList<Fragment> fragments, ArrayList<Object> items) {
		pages = fragments;
		llTabs.removeAllViews();
		for (int i = 0; i < items.size(); i++) {
			TextView tab = new TextView(getActivity());
			tab.setPadding(20, 10, 20, 10);
			tab.setText(((ShowLinkedModel) items.get(i)).getTitle());
			final int index = i;
			tab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					pagerContent.setCurrentItem(index);
				}
			});
			llTabs.addView(tab);
		}
		// support-v4 r7 无子 FragmentManager，页面挂在 Activity 的 FragmentManager 上
		pagerContent.setAdapter(new FragmentPagerAdapter(getFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				// Pages are handed out from the list as given; FragmentPagerAdapter adds each one
				// to the manager once and reuses it after that.
				return pages.get(position);
			}

			@Override
			public int getCount() {
				return pages.size();
			}
		});
	}

	@Override
	public void onDestroyView() {
		// The pages are removed only when this fragment is being removed; when the view is torn
		// down for other reasons, they stay. commitAllowingStateLoss lets this run even after
		// state has been saved.
		if (isRemoving()) {
			FragmentTransaction transaction = getFragmentManager().beginTransaction();
			for (Fragment page : pages) {
				if (page != null && page.isAdded()) {
					transaction.remove(page);
				}
			}
			transaction.commitAllowingStateLoss();
		}
		super.onDestroyView();
	}
}
