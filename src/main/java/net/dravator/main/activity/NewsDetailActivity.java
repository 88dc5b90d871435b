/*
 * Shows a news page by adding a WapFragment for the intent's linkUrl extra; on recreation the
 * restored fragment is reused instead of adding a second one.
 */
package net.dravator.main.activity;

import android.os.Bundle;

import net.dravator.main.fragment.WapFragment;
import net.dravator.temp.activity.BaseActivity;

/**
 * 新闻详情（网页）
 */
public class NewsDetailActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, new WapFragment(getIntent().getStringExtra("linkUrl"), false, 0)).commit();
		}
	}
}
