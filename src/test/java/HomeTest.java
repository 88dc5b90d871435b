/*
 * Checks the home activity's shell: the two menus opened by the title buttons, and the home layout
 * chosen through Appconfig.homeStyle (default grid, advert rotation, local column). It also checks
 * how home items handed over through the application params pick the first module. Menu visibility
 * here comes from the SlidingMenu in stubs, which only toggles views, so isShown is a fair check.
 */
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bontec.fifthmedia.R;
import com.google.gson.Gson;

import net.dravator.main.activity.FragmentHomeActivity;
import net.dravator.main.activity.LocalActivity;
import net.dravator.main.common.Appconfig;
import net.dravator.main.fragment.NewsOnlyTitleFragment;
import net.dravator.main.fragment.NewsPageFragment;
import net.dravator.temp.application.UIApplication;
import net.dravator.temp.bean.ShowLinkedModel;
import net.dravator.temp.fragment.PublicOpinionFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class HomeTest extends AppTest {

	@Test
	public void menuButtonsOpenMenusWhoseCellsOpenModules() throws Exception {
		FragmentHomeActivity home = home();
		// The title buttons belong to the first fragment's view, and that view is kept in use
		// after the current fragment is swapped.
		View page = home.mainFragmentView.getCurrentFragment().getView();
		page.findViewById(R.id.btnRight).performClick();
		// With the SlidingMenu in stubs, setContent always inserts at index 0 and the menus follow
		// in the order they were set, so child 2 is the right-hand menu.
		View right = home.menu.getChildAt(2);
		until(() -> right.isShown() && texts(right).contains("关于"));
		PublicOpinionFragment search = new PublicOpinionFragment();
		home.getSupportFragmentManager().beginTransaction().add(search, null).commit();
		// A commit runs later, so pending transactions are executed to attach the fragment before
		// it becomes current.
		home.getSupportFragmentManager().executePendingTransactions();
		home.mainFragmentView.setCurrentFragment(search);
		// With this fragment current, btnBack is expected to open the left menu rather than act as
		// a back button.
		page.findViewById(R.id.btnBack).performClick();
		View left = home.menu.getChildAt(1);
		until(() -> left.isShown() && texts(left).contains("快讯"));
		clickCell(left, 0);
		// A cell click must both hide the menu and make a NewsPageFragment current.
		assertTrue(!left.isShown() && home.mainFragmentView.getCurrentFragment() instanceof NewsPageFragment);
		assertEquals("频道", ((TextView) home.findViewById(R.id.tvTitle)).getText().toString());
	}

	@Test
	public void defaultHomeIsModuleGridAndHomeItemsOpenTheirModule() throws Exception {
		Appconfig.homeStyle = Appconfig.HomeStyle.DEFAULT;
		FragmentHomeActivity home = home();
		View grid = home.mainFragmentView.getCurrentFragment().getView();
		until(() -> texts(grid).contains("网页"));
		clickCell(grid, 0);
		assertTrue(home.mainFragmentView.getCurrentFragment() instanceof NewsOnlyTitleFragment);
		assertEquals("要闻", ((TextView) home.findViewById(R.id.tvTitle)).getText().toString());
		// A homeItems list in the application params decides the first module of the next home
		// activity. It is used up, since the param is null afterwards.
		UIApplication.application.putParam("homeItems", asList(new Gson().fromJson("{'id':'401','showModuleType':'700001'}", ShowLinkedModel.class)));
		assertTrue(home().mainFragmentView.getCurrentFragment() instanceof NewsPageFragment);
		assertNull(UIApplication.application.getParam("homeItems"));
	}

	@Test
	public void advRotationHomeShowsTopNewsAboveGrid() throws Exception {
		Appconfig.homeStyle = Appconfig.HomeStyle.ADVROTATION;
		View view = home().mainFragmentView.getCurrentFragment().getView();
		// The advert header's first title, the same one the 700004 test sees first, must show
		// together with the grid's 要闻 cell.
		until(() -> texts(view).containsAll(asList("城市更新计划", "要闻")));
	}

	@Test
	public void nmationHomeShowsPickedLocalColumn() throws Exception {
		Appconfig.homeStyle = Appconfig.HomeStyle.NMATION;
		ActivityController<FragmentHomeActivity> controller = Robolectric.buildActivity(FragmentHomeActivity.class).setup();
		FragmentHomeActivity home = controller.get();
		home.findViewById(R.id.tvLocal).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(LocalActivity.class.getName(), intent.getComponent().getClassName());
		LocalActivity local = Robolectric.buildActivity(LocalActivity.class, intent).setup().get();
		ListView list = (ListView) ((ViewGroup) local.findViewById(android.R.id.content)).getChildAt(0);
		until(() -> list.getAdapter().getCount() == 2);
		// Picking row 0 finishes the picker. The home activity is then cycled through stop and
		// restart, so the pick is read on its return.
		list.performItemClick(null, 0, 0);
		assertTrue(local.isFinishing());
		controller.pause().stop().restart().start().resume();
		until(() -> texts(home.mainFragmentView).contains("北京生活"));
		assertEquals("北京", ((TextView) home.findViewById(R.id.tvTitle)).getText().toString());
		assertEquals(View.VISIBLE, home.findViewById(R.id.tvLocal).getVisibility());
	}

	/**
	 * Builds the cell at position with a fresh view and clicks its ibtnClickActivity. The cell is
	 * never attached, so only the listener bound by the grid's adapter runs.
	 */
	private static void clickCell(View view, int position) {
		GridView grid = (GridView) view.findViewById(R.id.gridView);
		grid.getAdapter().getView(position, null, grid).findViewById(R.id.ibtnClickActivity).performClick();
	}
}
