/*
 * Pages through the photos of one atlas. The title and up count come straight from the intent
 * extras, and the photo list is requested by themeId at creation, then appended to the pager's
 * adapter when the action finishes. A failed or empty request leaves the pager with no pages.
 */
package net.dravator.temp.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.bontec.fifthmedia.R;

import java.util.ArrayList;
import java.util.HashMap;

import net.dravator.temp.action.BaseAction;
import net.dravator.temp.action.NewsModelAction;
import net.dravator.temp.adapter.BigImageAdapter;
import net.dravator.temp.bean.NewsModel;
import net.dravator.temp.view.ChildViewPager;

/**
 * 图集浏览
 */
public class SubjectPhotoBrowserActivity extends BaseActivity {

	private NewsModelAction photoAction;
	private BigImageAdapter<NewsModel> imageAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.advert_page_layout);
		// The extras title, up and themeId are required; a missing bundle throws.
		Bundle extras = getIntent().getExtras();
		((TextView) findViewById(R.id.tvTitle)).setText(extras.getString("title"));
		((TextView) findViewById(R.id.tvCurrNum)).setText("赞 " + extras.getString("up"));
		imageAdapter = new BigImageAdapter<NewsModel>(this);
		((ChildViewPager) findViewById(R.id.viewPager)).setAdapter(imageAdapter);
		photoAction = new NewsModelAction(this);
		photoAction.setTaskListener(new BaseAction.TaskListener() {
			@Override
			public void onPreExecute() {
			}

			@Override
			public void onPostExecute() {
				// Null data from a failed request is skipped, leaving any earlier pages in place.
				if (photoAction.getData() != null) {
					imageAdapter.addList((ArrayList<NewsModel>) photoAction.getData());
				}
			}
		});
		HashMap<String, Object> requestParams = new HashMap<String, Object>();
		requestParams.put("action", "News/getPhotoList");
		requestParams.put("themeId", extras.getString("themeId"));
		photoAction.setRequestParams(requestParams);
		photoAction.execute(true);
	}
}
