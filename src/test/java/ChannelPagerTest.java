/*
 * Exercises a channel module of show type 700002 opened from the home activity: its sub-channels
 * become tabs over a pager, a server error reaches the alert view, and the tabs still appear
 * offline. Each test opens the module from a JSON string shaped like ContentServer's module
 * records.
 */
import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bontec.fifthmedia.R;

import net.dravator.main.activity.FragmentHomeActivity;

import org.junit.Test;

public class ChannelPagerTest extends AppTest {
	static final String CHANNEL = "{'id':'201','title':'频道','showModuleType':'700002'}";

	@Test
	public void channelModuleShowsSubChannelsAsPages() throws Exception {
		FragmentHomeActivity home = home();
		View page = open(home, CHANNEL).getView();
		// The page fills after its HTTP calls, so the test waits for known text before reading the
		// tabs.
		until(() -> texts(page).contains("铁路春运售票"));
		ViewGroup tabs = (ViewGroup) page.findViewById(R.id.llTabs);
		assertEquals("国内", ((TextView) tabs.getChildAt(0)).getText().toString());
		assertEquals("国际", ((TextView) tabs.getChildAt(1)).getText().toString());
		// Clicking the second tab must move the pager to index 1.
		tabs.getChildAt(1).performClick();
		assertEquals(1, ((ViewPager) page.findViewById(R.id.pagerContent)).getCurrentItem());
		assertEquals(View.GONE, page.findViewById(R.id.btnBack).getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.btnRight).getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.rlTitleLayout).getVisibility());
		assertEquals("频道", ((TextView) home.findViewById(R.id.tvTitle)).getText().toString());
		View again = recreate(home);
		until(() -> texts(again).contains("铁路春运售票"));
	}

	@Test
	public void unknownIdShowsServerMessage() throws Exception {
		View page = open(home(), "{'id':'999','title':'无','showModuleType':'700002'}").getView();
		TextView alert = (TextView) page.findViewById(R.id.alertView);
		// For an id that no module has, ContentServer's General/GetShowById answers result 0 with
		// this message as data, and the page shows that message in its alert view.
		until(() -> alert.getText().toString().equals("栏目不存在"));
		assertEquals(View.VISIBLE, alert.getVisibility());
	}

	@Test
	public void offlineShowsCachedNavigation() throws Exception {
		FragmentHomeActivity home = home();
		View online = open(home, CHANNEL).getView();
		until(() -> texts(online).contains("国际"));
		network(false);
		// With the network flag off and the server stopped, the second page can only get its tabs
		// from data kept from the first open.
		server.stop(0);
		View offline = open(home, CHANNEL).getView();
		until(() -> texts(offline).contains("国际"));
	}
}
