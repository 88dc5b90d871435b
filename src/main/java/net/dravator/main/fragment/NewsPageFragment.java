/*
 * Builds a tabbed page whose tabs come from a server-defined list of linked shows, turning each
 * entry into a child fragment through TemplateLogic.skipToTemplate. initData starts a cached
 * request; its completion either shows a server message or passes the entries to bindData, which
 * hands fragments and models to the base addData. isHomeTemp chooses the request: the home variant
 * looks up the "IndexList" key and shows the back and right buttons. Those buttons forward clicks
 * to FragmentHomeActivity's main view.
 */
package net.dravator.main.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.bontec.fifthmedia.R;

import java.util.ArrayList;
import java.util.List;

import net.dravator.main.activity.FragmentHomeActivity;
import net.dravator.main.common.TemplateLogic;
import net.dravator.temp.action.BaseAction;
import net.dravator.temp.action.RequestAction;
import net.dravator.temp.bean.RequestPara;
import net.dravator.temp.bean.ShowLinkedModel;
import net.dravator.temp.bean.ShowLinkedModelList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The argument constructor needs this lint suppression.
 */
@SuppressLint("ValidFragment")
public class NewsPageFragment extends BasePageFragment implements
		View.OnClickListener {

	public boolean isHomeTemp = false;

	private String id;
	private RequestAction horizontalAction;
	private View btnBack;
	private View btnRight;

	public NewsPageFragment() {
	}

	/**
	 * The values also go into the arguments Bundle so that onCreate can restore them after Android
	 * recreates the fragment.
	 */
	public NewsPageFragment(String id, boolean isHomeTemp) {
		this.id = id;
		this.isHomeTemp = isHomeTemp;
		Bundle args = new Bundle();
		args.putString("id", id);
		args.putBoolean("isHomeTemp", isHomeTemp);
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		id = getArguments().getString("id");
		isHomeTemp = getArguments().getBoolean("isHomeTemp");
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The request starts before the buttons are looked up; getView() must already exist at
		// this point.
		initData();
		btnBack = getView().findViewById(R.id.btnBack);
		btnBack.setOnClickListener(this);
		btnRight = getView().findViewById(R.id.btnRight);
		btnRight.setOnClickListener(this);
		if (isHomeTemp) {
			btnBack.setVisibility(View.VISIBLE);
			btnRight.setVisibility(View.VISIBLE);
		} else {
			btnRight.setVisibility(View.GONE);
			btnBack.setVisibility(View.GONE);
		}

	}

	@Override
	public void onDestroy() {
		// Logs the class name when the fragment is destroyed.
		Log.e("DEG", this.getClass().getName() + "销毁了！！！！");
		super.onDestroy();
	}

	public void initData() {
		horizontalAction = new RequestAction(getActivity());
		horizontalAction.setTaskListener(new BaseAction.TaskListener() {
			@Override
			public void onPreExecute() {
				// proloading is shown while the request runs and hidden as soon as it completes,
				// whatever the result.
				proloading.setVisibility(View.VISIBLE);
			}

			@Override
			public void onPostExecute() {
				proloading.setVisibility(View.GONE);
				Object object = horizontalAction.getData();
				if (object != null) {
					// A String result is treated as a JSON reply whose "data" field holds a
					// message for the alert; a missing field throws JSONException, which is caught
					// and printed.
					if (object instanceof String) {
						JSONObject json;
						try {
							json = new JSONObject(object.toString());
							if (!TextUtils.isEmpty(json.getString("data"))) {
								alertView.show(R.drawable.network_error,
										json.getString("data"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					} else {
						// Any other non-null result is cast to ShowLinkedModelList, and only a
						// non-empty list is bound.
						ShowLinkedModelList model = (ShowLinkedModelList) object;
						if (model.getData() != null
								&& model.getData().size() > 0) {
							bindData(model.getData());
						}
					}
				}

			}

		});
		RequestPara para = new RequestPara();
		para.getPara().put("id", id);
		// The home variant fetches by key and the other variant by id, but both send id.
		if (isHomeTemp) {
			para.getPara().put("action", "General/GetShowByKey");
			para.getPara().put("key", "IndexList");
		} else {
			para.getPara().put("action", "General/GetShowById");
		}

		para.setTargetClass(ShowLinkedModelList.class);
		para.isCache = true;
		// The cache key joins action and id, for example "General/GetShowById" with id "42" gives
		// "General/GetShowById42", so each page caches its own data.
		para.setCacheKey(para.getPara().get("action") + id);
		horizontalAction.setRequestPara(para);
		horizontalAction.execute(true);

	}

	public void bindData(List<ShowLinkedModel> datas) {

		ArrayList<Object> items = new ArrayList<Object>();
		if (datas == null || datas.size() == 0) {
			return;
		}

		// items and fragments are filled in the same order, so index i in one matches index i in
		// the other when given to addData.
		ArrayList<Fragment> fragments = new ArrayList<Fragment>();
		for (int i = 0; i < datas.size(); i++) {
			ShowLinkedModel navigation = datas.get(i);
			items.add(navigation);
			Fragment fragment = TemplateLogic.skipToTemplate(getActivity(),
					navigation, 2);
			fragments.add(fragment);
		}

		addData(fragments, items);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			// Clicks are forwarded only when the host is FragmentHomeActivity; under any other
			// activity both buttons do nothing.
			if (getActivity() instanceof FragmentHomeActivity) {
				FragmentHomeActivity activity = (FragmentHomeActivity) getActivity();
				activity.mainFragmentView.leftOnClick(v);
			}
			break;
		case R.id.btnRight:
			if (getActivity() instanceof FragmentHomeActivity) {
				FragmentHomeActivity activity = (FragmentHomeActivity) getActivity();
				activity.mainFragmentView.rightOnClick(v);
			}
			break;
		default:
			break;
		}
	}

}
