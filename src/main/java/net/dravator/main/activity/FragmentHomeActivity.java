/*
 * Builds the main screen as a SlidingMenu. The centre is a UIMainFragmentView, and the left and
 * right menus each hold a HomeFragment loaded with LeftList or RightList inside a white frame. The
 * public menu field and the show methods let other code drive the menu, as TemplateLogic does when
 * it swaps the centre page and then returns to it after a grid tap. The centre page is checked on
 * every restart, because the region stored by LocalActivity may have changed.
 */
package net.dravator.main.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import net.dravator.main.common.Appconfig;
import net.dravator.main.common.HttpParams;
import net.dravator.main.fragment.HomeFragment;
import net.dravator.main.fragment.NMHomeFragment;
import net.dravator.main.fragment.UIMainFragmentView;
import net.dravator.temp.activity.BaseActivity;
import net.dravator.temp.application.UIApplication;

/**
 * 主界面：左右侧滑菜单与主内容
 */
public class FragmentHomeActivity extends BaseActivity {

	public SlidingMenu menu;
	public UIMainFragmentView mainFragmentView;
	public String columnTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 内容与菜单每次重建，不恢复旧的 Fragment
		super.onCreate(null);
		Appconfig.initConfig(this);
		UIApplication.skinIndex = HttpParams.SKIN_INDEX;
		menu = new SlidingMenu(this);
		setContentView(menu);
		mainFragmentView = new UIMainFragmentView(this);
		menu.setContent(mainFragmentView);
		menu.setMenu(menuFrame(new HomeFragment("LeftList")));
		menu.setSecondaryMenu(menuFrame(new HomeFragment("RightList")));
	}

	private View menuFrame(Fragment fragment) {
		FrameLayout frame = new FrameLayout(this);
		// A generated id gives each menu frame its own container, so the two menu fragments added
		// below never share one.
		frame.setId(View.generateViewId());
		frame.setBackgroundColor(Color.WHITE);
		getSupportFragmentManager().beginTransaction().add(frame.getId(), fragment).commit();
		return frame;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// 从地区选择返回时按新地区重建首页（onStart 之后才能提交 Fragment 事务）
		if (mainFragmentView.getCurrentFragment() instanceof NMHomeFragment) {
			mainFragmentView.post(new Runnable() {
				@Override
				public void run() {
					mainFragmentView.changeFragment(null);
				}
			});
		}
	}

	public void showMenu() {
		menu.showMenu();
	}

	public void showSecondaryMenu() {
		menu.showSecondaryMenu();
	}

	public void showContent() {
		menu.showContent();
	}
}
