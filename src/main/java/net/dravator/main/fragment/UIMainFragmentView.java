/*
 * A FrameLayout that inflates the main screen, wires its title-bar buttons to the hosting
 * FragmentHomeActivity's side menus, and swaps the page fragment into mainFrameLayout. The
 * constructors run initView, which binds the views and then calls initHomePage. initHomePage picks
 * the first page from the application parameter "homeItems" and falls back to a default home
 * style. changeFragment is the single place that sets currentFragment, adjusts the title text,
 * title-bar and tvLocal visibility, and commits the replacement. The click handlers and
 * hideKeyboard read currentFragment to close the soft keyboard of whichever fragment is showing.
 */
package net.dravator.main.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bontec.fifthmedia.R;

import java.util.List;

import net.dravator.main.activity.FragmentHomeActivity;
import net.dravator.main.activity.LocalActivity;
import net.dravator.main.common.TemplateLogic;
import net.dravator.temp.application.UIApplication;
import net.dravator.temp.bean.ShowLinkedModel;
import net.dravator.temp.common.KeyboardManager;
import net.dravator.temp.file.SharedPreferencesBase;
import net.dravator.temp.fragment.PublicOpinionFragment;
import net.dravator.temp.fragment.SayingFragment;

/**
 * @Description: 主界面内容
 * 
 */
public class UIMainFragmentView extends FrameLayout implements View.OnClickListener {

	/**
	 * Cast from the view's Context in initView, so this view can only be built inside a
	 * FragmentHomeActivity; any other context throws ClassCastException during construction.
	 */
	private FragmentHomeActivity  homeActivity;
	private TextView tvTitle;
	private TextView tvLocal;
	/** (主界面)标题布局 */
	private RelativeLayout rlTitleLayout;
	private ImageButton btnBack, btnRight;
	/**
	 * Normally assigned by changeFragment; keyboard hiding and rightOnClick branch on its runtime
	 * type.
	 */
	private Fragment currentFragment;



	public ImageButton getBtnRight() {
		return btnRight;
	}

	public void setBtnRight(ImageButton btnRight) {
		this.btnRight = btnRight;
	}

	/**
	 * Only records the reference; no fragment transaction is made and the title is not updated.
	 */
	public void setCurrentFragment(Fragment currentFragment) {
		this.currentFragment = currentFragment;
	}

	public UIMainFragmentView(Context context) {
		super(context);
		initView();
	}

	public UIMainFragmentView(Context context, AttributeSet attrs){
		super(context, attrs);
		initView();
	}

	/**
	 * Order matters: views must be found before initHomePage runs at the end, because it and
	 * changeFragment use rlTitleLayout, tvTitle, tvLocal and btnRight.
	 */
	public void initView(){
		View view = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.main_layout, null);
		this.addView(view);
		homeActivity=(FragmentHomeActivity) this.getContext();
		tvTitle = (TextView) this.findViewById(R.id.tvTitle);
		rlTitleLayout = (RelativeLayout) this.findViewById(R.id.rlTitleLayout);
		// Starts hidden; changeFragment later decides whether the title bar is shown for the
		// chosen page.
		rlTitleLayout.setVisibility(GONE);
		btnBack = (ImageButton) this.findViewById(R.id.btnBack);
		btnBack.setBackgroundResource(R.drawable.more_column_icon);
		btnRight = (ImageButton) this.findViewById(R.id.btnRight);
		btnRight.setBackgroundResource(R.xml.menu_user_click);
		btnRight.setVisibility(View.VISIBLE);
		tvLocal=(TextView) this.findViewById(R.id.tvLocal);
		tvLocal.setVisibility(View.VISIBLE);
		//跳转到新闻频道编辑界面（本地）
		tvLocal.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				LocalActivity.launcher(homeActivity, LocalActivity.class, null);

			}
		});

		btnBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				leftOnClick(v);
			}
		});


		btnRight.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				rightOnClick(v);
			}
		});
		initHomePage();
	}
	public void leftOnClick(View v){
		hideKeyboard();
		// Menu mode and touch mode are set before the menu opens; the values 2 and 0 are passed to
		// the menu as they are.
		homeActivity.menu.setMode(2);
		homeActivity.menu.setTouchModeAbove(0);
		homeActivity.showMenu();
	}

	/**
	 * Opens the secondary menu after closing any keyboard; PublicOpinionFragment's keyboard is
	 * hidden through the window token of its search field.
	 */
	public void rightOnClick(View v){
		homeActivity.menu.setMode(2);
		homeActivity.menu.setTouchModeAbove(0);
		hideKeyboard();
		if(currentFragment instanceof PublicOpinionFragment){
			PublicOpinionFragment publicOpinionFragment=(PublicOpinionFragment)currentFragment;
			KeyboardManager.getInstance().hideSoftKeyboard(UIApplication.getInstance(), publicOpinionFragment.getEtSearch().getWindowToken());
		}else if(currentFragment instanceof SayingFragment){
			SayingFragment sayingFragment=(SayingFragment)currentFragment;
			// 隐藏手机键盘
			sayingFragment.hideKeyboard();
		}
		homeActivity.showSecondaryMenu();
	}

	public void initHomePage() {

		//设置标题布局背景
		rlTitleLayout.setBackgroundResource(R.drawable.home_title_bg);

		// The list is read untyped from the application's parameter map, so a value of another
		// type would fail here with ClassCastException.
		List<ShowLinkedModel> showLinkedModels = (List<ShowLinkedModel>) UIApplication.application
				.getParam("homeItems");
		if (showLinkedModels != null) {
			for (ShowLinkedModel showLinkedModel : showLinkedModels) {
				// Only the first item with module type "700001" is used; the loop stops there.
				if ("700001".equals(showLinkedModel.getShowModuleType())) {
					changeFragment(showLinkedModel);
					// Removing the parameter after use means a later initHomePage call will not
					// pick the same item again.
					UIApplication.application.removeParam("homeItems");
					break;
				}
			}
		}

		// Reached when "homeItems" is absent, holds no matching item, or the template yielded no
		// fragment; the default home style is then used.
		if (currentFragment == null) {
			changeFragment(null);
		}
		// btnRight is set enabled 500 ms later on the UI thread, whatever its state was before.
		btnRight.postDelayed(new Runnable() {

			@Override
			public void run() {
				btnRight.setEnabled(true);
			}
		}, 500);
	}

	//隐藏键盘
	public void hideKeyboard() {
		if(currentFragment instanceof SayingFragment){
			SayingFragment sayingFragment=(SayingFragment)currentFragment;
			// 隐藏手机键盘
			sayingFragment.hideKeyboard();
		}
	}

	/**
	 * 获取首页标题
	 * */
	public String getHomeTitle() {
		// An empty or null columnTitle falls back to the app name, so the home title is never
		// blank.
		return TextUtils.isEmpty(homeActivity.columnTitle) ? getResources().getString(R.string.app_name) : homeActivity.columnTitle;
	}

	/**
	 * 设置主界面标题
	 * */
	public void setTitle(String title) {
		tvTitle.setText(title);
	}

	/**
	 * 设置标题背景
	 * @param colorResId 资源id
	 */
	public void setTitleBackground(int colorResId){
		// Applies the background to the title TextView only, not to rlTitleLayout.
		tvTitle.setBackgroundResource(colorResId);
	}

	/**
	 * 设置标题
	 * */
	public void setPageTitle(String title) {
		this.setTitle(title);
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}

	/**
	 * With a null model the default home style is shown and the title bar hidden; otherwise the
	 * template built for the model (mode 2) is shown. The title bar is visible except for module
	 * type "700001".
	 */
	public void changeFragment(final ShowLinkedModel showLinkedModel) {
		if (showLinkedModel == null) {
			currentFragment = TemplateLogic.initHomeStyle(null);
			rlTitleLayout.setVisibility(View.GONE);
		} else {

			currentFragment = TemplateLogic.skipToTemplate(
					homeActivity, showLinkedModel,
					2);

			if ("700001".equals(showLinkedModel.getShowModuleType())) {
				rlTitleLayout.setVisibility(View.GONE);
			} else {
				rlTitleLayout.setVisibility(View.VISIBLE);
			}
		}

		// NMHomeFragment 也是 HomeFragment，须先判断
		if (currentFragment instanceof NMHomeFragment) {
			tvLocal.setVisibility(View.VISIBLE);
			// The saved "homeTitle" defaults to an empty string, so the title may be blank until
			// one is stored.
			homeActivity.columnTitle=SharedPreferencesBase.getInstance(homeActivity).getStrParams("homeTitle","");
			setTitle(homeActivity.columnTitle);
		} else if (currentFragment instanceof HomeFragment
				|| currentFragment instanceof HomeAdvCarouselFragment) {
			tvLocal.setVisibility(View.GONE);
			setTitle(getResources().getString(R.string.app_name));

		}else if(currentFragment instanceof NewsPageFragment){
			tvLocal.setVisibility(View.GONE);
			NewsPageFragment newsPageFragment=(NewsPageFragment)currentFragment;
			// Home-template news pages show the app name; other news pages take the model's title.
			if(newsPageFragment.isHomeTemp){
				setTitle(getResources().getString(R.string.app_name));
			}else{
				setTitle(showLinkedModel.getTitle());
			}
		}else {
			// With no model the current title text is left unchanged.
			if (showLinkedModel != null) {
				setTitle(showLinkedModel.getTitle());
			}
			tvLocal.setVisibility(View.GONE);
		}

		// The title and visibility changes above apply even when no fragment was produced; only
		// the transaction is skipped. The commit runs asynchronously.
		if (currentFragment != null) {
			homeActivity.getSupportFragmentManager().beginTransaction()
					.replace(R.id.mainFrameLayout, currentFragment).commit();
		}

	}

	public Fragment getCurrentFragment() {
		return currentFragment;
	}

}
