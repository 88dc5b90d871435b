/*
 * Grid home page driven by the stored homeId. When an id is set, the request becomes
 * General/GetShowById with that id and its own cache key. Otherwise the parent's key request is
 * used unchanged.
 */
package net.dravator.main.fragment;

import android.text.TextUtils;

import net.dravator.temp.bean.RequestPara;
import net.dravator.temp.file.SharedPreferencesBase;

/**
 * 地区首页：列出所选地区栏目下的栏目，未选时列出首页栏目
 */
public class NMHomeFragment extends HomeFragment {

	@Override
	protected RequestPara getRequestPara() {
		String homeId = SharedPreferencesBase.getInstance(getActivity()).getStrParams("homeId", "");
		RequestPara para = super.getRequestPara();
		if (!TextUtils.isEmpty(homeId)) {
			para.getPara().put("action", "General/GetShowById");
			para.getPara().put("id", homeId);
			para.setCacheKey("General/GetShowById" + homeId);
		}
		return para;
	}
}
