/*
 * Shows a grid of columns fetched by key through General/GetShowByKey. The no-argument constructor
 * uses the key IndexList, and the side menus pass LeftList and RightList. Each onCreateView builds
 * a new adapter and a new request. Subclasses change the request by overriding getRequestPara.
 */
package net.dravator.main.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.bontec.fifthmedia.R;

import net.dravator.main.adapter.SimpleGridAdapter;
import net.dravator.temp.action.BaseAction;
import net.dravator.temp.action.RequestAction;
import net.dravator.temp.bean.RequestPara;
import net.dravator.temp.bean.ShowLinkedModel;
import net.dravator.temp.bean.ShowLinkedModelList;

/**
 * 宫格首页：按 key 列出栏目
 */
public class HomeFragment extends Fragment {

	private String key;
	private SimpleGridAdapter gridAdapter;
	private RequestAction gridAction;

	public HomeFragment() {
		this("IndexList");
	}

	/**
	 * key is held only in this field and not in the arguments, so a fragment recreated through the
	 * no-argument constructor uses IndexList.
	 */
	public HomeFragment(String key) {
		this.key = key;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.home_layout, container, false);
		gridAdapter = new SimpleGridAdapter(getActivity(), R.layout.grid_item_layout,
				new int[] { R.id.ivIcon, R.id.tvTitle, R.id.ibtnClickActivity }, ShowLinkedModel.class,
				new String[] { "imgUrl", "title" });
		((GridView) view.findViewById(R.id.gridView)).setAdapter(gridAdapter);
		gridAction = new RequestAction(getActivity());
		gridAction.setTaskListener(new BaseAction.TaskListener() {
			@Override
			public void onPreExecute() {
			}

			@Override
			public void onPostExecute() {
				// A non-list result, including null on failure, leaves the grid unchanged.
				if (gridAction.getData() instanceof ShowLinkedModelList) {
					gridAdapter.clear();
					gridAdapter.addAll(((ShowLinkedModelList) gridAction.getData()).getData(), true);
				}
			}
		});
		gridAction.setRequestPara(getRequestPara());
		gridAction.execute(true);
		return view;
	}

	protected RequestPara getRequestPara() {
		RequestPara para = new RequestPara();
		para.getPara().put("action", "General/GetShowByKey");
		para.getPara().put("key", key);
		para.setTargetClass(ShowLinkedModelList.class);
		para.isCache = true;
		// The cache key includes the column key, so each list is cached on its own, for example
		// under General/GetShowByKeyIndexList.
		para.setCacheKey("General/GetShowByKey" + key);
		return para;
	}
}
