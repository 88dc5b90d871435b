/*
 * Covers start-up. A cold start with the config array cleared must pick skin 1, show a
 * NewsPageFragment and list the index module's tabs and first news, and Appconfig.initConfig must
 * fill the server and market channel entries.
 */
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import net.dravator.main.activity.FragmentHomeActivity;
import net.dravator.main.common.Appconfig;
import net.dravator.main.fragment.NewsPageFragment;
import net.dravator.temp.application.UIApplication;
import net.dravator.temp.data.TempHttpParams;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class StartTest extends AppTest {

	@Test
	public void homeShowsIndexListTabsAndFirstChannelNews() throws Exception {
		// Clearing the static appConfig array keeps values left by earlier tests from being
		// reused.
		Arrays.fill(TempHttpParams.appConfig, null);
		ActivityController<FragmentHomeActivity> controller = Robolectric.buildActivity(FragmentHomeActivity.class).setup();
		FragmentHomeActivity home = controller.get();
		assertEquals(1, UIApplication.skinIndex);
		assertTrue(home.mainFragmentView.getCurrentFragment() instanceof NewsPageFragment);
		until(() -> texts(home.mainFragmentView).contains("夜市重新开业"));
		// The first five texts are the four tabs in order, followed by the first news row.
		assertEquals(asList("要闻", "推荐", "爆料", "网页", "夜市重新开业"), texts(home.mainFragmentView).subList(0, 5));
		FragmentHomeActivity rotated = controller.recreate().get();
		until(() -> texts(rotated.mainFragmentView).contains("夜市重新开业"));
	}

	@Test
	public void initConfigFillsServerAndMarketChannel() {
		Arrays.fill(TempHttpParams.appConfig, null);
		Appconfig.initConfig(UIApplication.application);
		// Index 0 holds the server root, the same host and port as the URLs in WapTest. Index 17
		// holds the channel that WapTest sees appended as channel=local.
		assertEquals("http://127.0.0.1:8089/", TempHttpParams.appConfig[0]);
		assertEquals("local", TempHttpParams.appConfig[17]);
	}
}
