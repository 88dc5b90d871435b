/*
 * Tests the title list of module 101 and the advert header of module 102. Rows open detail pages
 * or external links, a footer click pages in more rows, and pull-to-refresh replaces the rows. The
 * header's counter, title and hit area are checked as well. Row counts follow ContentServer's
 * newest-first paging of News/getNewslist.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bontec.fifthmedia.R;

import net.dravator.main.activity.FragmentHomeActivity;
import net.dravator.main.activity.NewsDetailActivity;
import net.dravator.main.fragment.NewsOnlyTitleFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TitleListTest extends AppTest {
	static final String TITLES = "{'id':'101','title':'要闻','showModuleType':'700003','action':'News/getNewslist'}";

	@Test
	public void titleClickOpensDetailPage() throws Exception {
		FragmentHomeActivity home = home();
		ListView list = (ListView) open(home, TITLES).getView().findViewById(R.id.listView);
		// The count includes rows the list adds around the server items. The last one, at 16, is
		// the load-more footer clicked in the next test.
		until(() -> list.getAdapter().getCount() == 17);
		assertEquals("夜市重新开业", ((TextView) list.getAdapter().getView(1, null, list)).getText().toString());
		list.performItemClick(null, 1, 0);
		Intent detail = shadowOf(home).getNextStartedActivity();
		// ContentServer turns an item with isLink 0 into a link of the form host +
		// News/detail?newsId=..., so the intent carries that URL and the detail activity loads it
		// unchanged.
		assertTrue(detail.getStringExtra("linkUrl").endsWith("/News/detail?newsId=17"));
		WebView web = (WebView) Robolectric.buildActivity(NewsDetailActivity.class, detail).setup().get().findViewById(R.id.localWebView);
		assertEquals(detail.getStringExtra("linkUrl"), shadowOf(web).getLastLoadedUrl());
		// Row 13 is an item with its own link, so it opens an ACTION_VIEW intent instead of the
		// detail page.
		list.performItemClick(null, 13, 0);
		Intent link = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("http://example.com/page", link.getDataString());
	}

	@Test
	public void loadMoreAppendsLastPageAndPullRefreshReplacesRows() throws Exception {
		FragmentHomeActivity home = home();
		ListView list = (ListView) open(home, TITLES).getView().findViewById(R.id.listView);
		until(() -> list.getAdapter().getCount() == 17);
		ListAdapter adapter = list.getAdapter();
		// Clicking the footer loads the next page, which ends the list, so the footer at the new
		// end, row 18, is hidden.
		adapter.getView(16, null, list).performClick();
		until(() -> list.getAdapter().getCount() == 19);
		assertEquals(View.GONE, adapter.getView(18, null, list).getVisibility());
		// A pull reloads the first page and replaces the rows rather than appending, so the count
		// drops back to 17.
		pull(list);
		until(() -> list.getAdapter().getCount() == 17);
		network(false);
		// Offline, the pull shows network_error in the alert view straight away, with no wait.
		pull(list);
		assertEquals(home.getString(R.string.network_error), ((TextView) list.getRootView().findViewById(R.id.alertView)).getText().toString());
	}

	@Test
	public void advertHeaderCountsTopNewsAndOpensTappedOne() throws Exception {
		FragmentHomeActivity home = home();
		NewsOnlyTitleFragment fragment = (NewsOnlyTitleFragment) open(home, "{'id':'102','showModuleType':'700004','action':'News/getNewslist'}");
		TextView num = (TextView) fragment.getView().findViewById(R.id.tvCurrNum);
		TextView title = (TextView) fragment.getView().findViewById(R.id.tvTitle);
		// The counter reads position over total, counting from 1. With three top items it shows
		// 1/3, and moving the pager to item 1 gives 2/3.
		until(() -> "1/3".equals(num.getText().toString()));
		assertEquals("城市更新计划", title.getText().toString());
		ViewPager pager = (ViewPager) fragment.getView().findViewById(R.id.viewPager);
		pager.setCurrentItem(1);
		assertEquals("2/3", num.getText().toString());
		assertEquals("科技创新盘点", title.getText().toString());
		until(() -> pager.getHeight() > 0);
		int[] at = new int[2];
		pager.getLocationOnScreen(at);
		// contains takes screen coordinates. A point just inside the pager's top-left corner
		// counts, and one just below its bottom edge does not.
		assertTrue(fragment.contains(at[0] + 1, at[1] + 1));
		assertFalse(fragment.contains(at[0] + 1, at[1] + pager.getHeight() + 1));
		long t = SystemClock.uptimeMillis();
		// A down and an up at the same spot make a tap on the current item, item 1, which opens
		// its detail with newsId 19.
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 20, 20, 0));
		assertTrue(shadowOf(home).getNextStartedActivity().getStringExtra("linkUrl").endsWith("newsId=19"));
		View again = recreate(home);
		until(() -> texts(again).contains("1/3"));
	}

	/**
	 * Sends a down at y 10, a move to y 100 and an up at y 200, all at x 50 and one timestamp: a
	 * downward drag that triggers a refresh.
	 */
	private static void pull(ListView list) {
		long t = SystemClock.uptimeMillis();
		for (int[] e : new int[][] { { MotionEvent.ACTION_DOWN, 10 }, { MotionEvent.ACTION_MOVE, 100 }, { MotionEvent.ACTION_UP, 200 } }) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 50, e[1], 0));
		}
	}
}
