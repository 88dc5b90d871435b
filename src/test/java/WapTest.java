/*
 * Checks the web-page fragment. A module with hasComParam set loads its linkUrl with channel and
 * uid appended, and the WebViewClient treats apk, tel, foreign-host and same-host URLs
 * differently. The back, forward and refresh buttons drive the WebView. The second test opens
 * NewsDetailActivity offline and expects a retry that loads once the network is back, plus a vote
 * callback on resume.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.bontec.fifthmedia.R;

import net.dravator.main.activity.NewsDetailActivity;
import net.dravator.main.fragment.WapFragment;
import net.dravator.temp.application.UIApplication;
import net.dravator.temp.bean.UserModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

public class WapTest extends AppTest {
	static final String PAGE = "http://127.0.0.1:8089/News/detail?newsId=1";

	@Test
	public void pageLoadsWithCommonParamsAndNavigates() throws Exception {
		UIApplication.application.setUserModel(new UserModel("zhang", "zhang"));
		View page = open(home(), "{'id':'104','showModuleType':'700007','hasComParam':1,'linkUrl':'" + PAGE + "'}").getView();
		WebView web = (WebView) page.findViewById(R.id.localWebView);
		ShadowWebView shadow = shadowOf(web);
		// The channel comes from the config (local, see StartTest) and uid from the logged-in
		// user. The URL already has a query, so both are joined with &.
		assertEquals(PAGE + "&channel=local&uid=zhang", shadow.getLastLoadedUrl());
		shadow.getWebChromeClient().onProgressChanged(web, 100);
		assertEquals(View.GONE, page.findViewById(R.id.frameLoadLayout).getVisibility());
		// The apk link becomes one DownloadManager request, counted below. Neither it nor the tel
		// link changes the loaded URL.
		shadow.getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1:8089/app.apk");
		shadow.getWebViewClient().shouldOverrideUrlLoading(web, "tel:10086");
		assertEquals(PAGE + "&channel=local&uid=zhang", shadow.getLastLoadedUrl());
		DownloadManager downloads = (DownloadManager) web.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
		assertEquals(1, shadowOf(downloads).getRequestCount());
		// A URL on another host leaves the app through an activity started from the application
		// context.
		shadow.getWebViewClient().shouldOverrideUrlLoading(web, "http://example.com/x");
		assertEquals("http://example.com/x", shadowOf(UIApplication.application).getNextStartedActivity().getDataString());
		// A link on the page's own host loads in place, and without the common params.
		shadow.getWebViewClient().shouldOverrideUrlLoading(web, PAGE);
		assertEquals(PAGE, shadow.getLastLoadedUrl());
		// History entries are pushed by hand so that back and forward have entries to move to.
		shadow.pushEntryToHistory(PAGE);
		shadow.pushEntryToHistory(PAGE + "2");
		page.findViewById(R.id.ibtnBack).performClick();
		page.findViewById(R.id.ibtnGo).performClick();
		assertEquals(1, shadow.getGoBackInvocations());
		assertEquals(1, shadow.getGoForwardInvocations());
		// Refresh loads the page again with the params appended.
		page.findViewById(R.id.ibtnRefresh).performClick();
		until(() -> (PAGE + "&channel=local&uid=zhang").equals(shadow.getLastLoadedUrl()));
	}

	@Test
	public void offlineShowsRetryThatLoadsAgainOnceOnline() throws Exception {
		network(false);
		ActivityController<NewsDetailActivity> detail = Robolectric.buildActivity(NewsDetailActivity.class,
				new Intent().putExtra("linkUrl", PAGE)).setup();
		WapFragment fragment = (WapFragment) detail.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
		View page = fragment.getView();
		assertEquals(detail.get().getString(R.string.network_error), ((TextView) page.findViewById(R.id.alertView)).getText().toString());
		assertEquals(View.VISIBLE, page.findViewById(R.id.tvClickLoad).getVisibility());
		network(true);
		// The intent carries only linkUrl, so the retry loads the plain URL with no params added.
		page.findViewById(R.id.frameLoadLayout).performClick();
		assertEquals(View.GONE, page.findViewById(R.id.tvClickLoad).getVisibility());
		assertEquals(PAGE, shadowOf((WebView) page.findViewById(R.id.localWebView)).getLastLoadedUrl());
		boolean[] voted = new boolean[1];
		fragment.setVoteListener(() -> voted[0] = true);
		// A pause and resume must call the vote listener set just before.
		detail.pause().resume();
		assertTrue(voted[0]);
		// A recreated activity loads the same URL again.
		WebView again = (WebView) detail.recreate().get().findViewById(R.id.localWebView);
		assertEquals(PAGE, shadowOf(again).getLastLoadedUrl());
	}
}
