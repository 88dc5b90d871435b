/*
 * Feeds a ViewPager one full-page image per model, creating a fresh ImageView for each page the
 * pager asks for and loading the model's image URL into it. Adding or clearing models notifies the
 * pager so that it recounts its pages.
 */
package net.dravator.temp.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chinainternetthings.utils.ImageLoaderUtil;

import java.util.ArrayList;

import net.dravator.temp.bean.NewsModel;

/**
 * 大图翻页适配器，一页一图
 */
public class BigImageAdapter<T extends NewsModel> extends PagerAdapter {

	private Context context;
	private ArrayList<T> list = new ArrayList<T>();

	public BigImageAdapter(Context context) {
		this.context = context;
	}

	public void clear() {
		list.clear();
		notifyDataSetChanged();
	}

	public void addList(ArrayList<T> models) {
		list.addAll(models);
		notifyDataSetChanged();
	}

	public T getItem(int position) {
		// Positions at or past the end give null instead of throwing.
		return position < list.size() ? list.get(position) : null;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView image = new ImageView(context);
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		ImageLoaderUtil.display(image, list.get(position).getImgUrl());
		container.addView(image);
		// The view itself is the page key, which isViewFromObject and destroyItem rely on.
		return image;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
