/*
 * List adapter for NewsModel rows that also binds the brokeImgs view itself: an item without an
 * image URL hides it, otherwise it is shown and filled through ImageLoaderUtil.
 */
package net.dravator.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ab.base.adapter.PowerAdapter;
import com.bontec.fifthmedia.R;
import com.chinainternetthings.utils.ImageLoaderUtil;

import net.dravator.temp.bean.NewsModel;

/**
 * 爆料列表适配器<br/>
 */
public class BrokeModelAdapter extends PowerAdapter<NewsModel> {

	public BrokeModelAdapter(Context context, int resource, int[] items, Class<?> cls, String[] fields) {
		super(context, resource, items, cls, fields);
		setViewBinder(viewBinder);
	}

	PowerAdapter.ViewBinder viewBinder = new PowerAdapter.ViewBinder() {
		@Override
		public void binderViewValue(View parent, View view, int pos) {
			// Only brokeImgs gets custom binding here. Both branches set visibility, because a
			// recycled row keeps the previous item's state.
			if (view.getId() == R.id.brokeImgs) {
				String imgUrl = getItem(pos).getImgUrl();
				if (TextUtils.isEmpty(imgUrl)) {
					view.setVisibility(View.GONE);
				} else {
					view.setVisibility(View.VISIBLE);
					ImageLoaderUtil.display((ImageView) view, imgUrl);
				}
			}
		}
	};
}
