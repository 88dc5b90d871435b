/*
 * Chooses which fragment or screen a selected entry opens. initHomeStyle picks the home page from
 * Appconfig.homeStyle. skipToTemplate either hands the entry to the home activity's centre view or
 * builds a fragment from the entry's showModuleType code. skipToDetail starts NewsDetailActivity
 * with the item's linkUrl, which that activity passes on to a WapFragment. NewsExposureFragment
 * reaches skipToDetail by reflection, so its name and parameters must stay as they are.
 */
package net.dravator.main.common;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import net.dravator.main.activity.FragmentHomeActivity;
import net.dravator.main.activity.NewsDetailActivity;
import net.dravator.main.fragment.HomeAdvCarouselFragment;
import net.dravator.main.fragment.HomeFragment;
import net.dravator.main.fragment.NMHomeFragment;
import net.dravator.main.fragment.NewsExposureFragment;
import net.dravator.main.fragment.NewsOnlyTitleFragment;
import net.dravator.main.fragment.NewsPageFragment;
import net.dravator.main.fragment.WXCXMyBaoLiaoFragment;
import net.dravator.main.fragment.WapFragment;
import net.dravator.temp.activity.BaseActivity;
import net.dravator.temp.bean.NewsModel;
import net.dravator.temp.bean.ShowLinkedModel;

/**
 * 模板跳转：按首页样式与栏目类型创建界面
 */
public class TemplateLogic {

	public static Fragment initHomeStyle(ShowLinkedModel model) {
		switch (Appconfig.homeStyle) {
		case ADVROTATION:
			return new HomeAdvCarouselFragment();
		case COMBINATION:
			// A null model gives the fragment a null id.
			return new NewsPageFragment(model == null ? null : model.getId(), true);
		case NMATION:
			return new NMHomeFragment();
		default:
			return new HomeFragment();
		}
	}

	/**
	 * @param flag 1：宫格点击，在首页打开栏目；其它：返回栏目界面
	 */
	public static Fragment skipToTemplate(Context context, ShowLinkedModel model, int flag) {
		// Flag 1 from any other context falls through and builds a fragment as usual.
		if (flag == 1 && context instanceof FragmentHomeActivity) {
			FragmentHomeActivity activity = (FragmentHomeActivity) context;
			activity.mainFragmentView.changeFragment(model);
			activity.showContent();
			return null;
		}
		String id = model.getId();
		String type = model.getShowModuleType();
		// parseInt throws NumberFormatException on a null or non-numeric type. Unknown codes
		// return null, so callers must handle a null fragment.
		switch (Integer.parseInt(type)) {
		case 700001:
			return new NewsPageFragment(id, true);
		case 700002:
			return new NewsPageFragment(id, false);
		case 700003:
			return new NewsOnlyTitleFragment(false, id, model.getAction(), type);
		case 700004:
			return new NewsOnlyTitleFragment(true, id, model.getAction(), type);
		case 700005:
			return new NewsExposureFragment(model.getAction(), id, type);
		case 700006:
			return new WXCXMyBaoLiaoFragment(id, model.getAction(), type);
		case 700007:
			return new WapFragment(model.getLinkUrl(), false, model.getHasComParam());
		default:
			return null;
		}
	}

	public static void skipToDetail(Context context, NewsModel model) {
		Bundle bundle = new Bundle();
		bundle.putString("linkUrl", model.getLinkUrl());
		BaseActivity.launcher(context, NewsDetailActivity.class, bundle);
	}
}
