/*
 * Lists the signed-in user's own reports ("我的爆料") in the base fragment's pull-to-refresh list and
 * lets them open report details or start a new upload. Its constructor puts mid, action and
 * moduleType into the arguments, and onCreate reads them back, so a recreated instance keeps them.
 * onActivityCreated builds the adapter and a NewsModelAction whose listener fills the list.
 * onResume then checks the login state and either starts a refresh or shows a login prompt.
 * onLoadData sends one page request with those stored values. The placeholder layout switches
 * between a login prompt and a no-data message through showDefaultBaoliao.
 */
package net.dravator.main.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bontec.fifthmedia.R;

import java.util.ArrayList;
import java.util.HashMap;

import net.dravator.main.adapter.BrokeModelAdapter;
import net.dravator.temp.action.BaseAction;
import net.dravator.temp.action.NewsModelAction;
import net.dravator.temp.activity.LoginActivity;
import net.dravator.temp.activity.ShootUploadActivity;
import net.dravator.temp.application.UIApplication;
import net.dravator.temp.bean.NewsModel;
import net.dravator.temp.common.Reflection;
import net.dravator.temp.dialog.ToastView;
import net.dravator.temp.fragment.BaseFragment;
import net.dravator.temp.help.Utils;
import net.dravator.temp.view.UIAlertView;

import org.xinhua.analytics.analytics.AnalyticsAgent;

/**
 * 我的爆料
 * @ClassName: WXCXMyBaoLiaoFragment
 * 
 */
public class WXCXMyBaoLiaoFragment extends BaseFragment implements
		View.OnClickListener {

	/**
	 * Created in onActivityCreated, which runs before onResume, so initBaoliaoData can use it
	 * without a null check.
	 */
	private BrokeModelAdapter newsModelAdapter;
	private NewsModelAction newsModelAction;
	/** 默认 我的爆料界面 布局 */
	private RelativeLayout rayDefaultBaoliao, rayLoginBaoliao;
	/** 默认 我的爆料界面 无数据提示 */
	private TextView tvNodataBaoliao, btnLoginBaoliao;

	private ImageButton ibtnUpload;
	private String mid;
	private String action;
	private String moduleType;

	/**
	 * Leaves the arguments unset; onCreate reads them without a check, so arguments must be
	 * supplied before the fragment is created.
	 */
	public WXCXMyBaoLiaoFragment() {
    }
	
	/**
	 * The values go into the arguments bundle as well as the fields, because a fragment the system
	 * recreates gets only the bundle.
	 */
	public WXCXMyBaoLiaoFragment(String mid, String action, String moduleType) {
		super();
		this.mid = mid;
		this.action = action;
		this.moduleType = moduleType;
		Bundle args = new Bundle();
		args.putString("mid", mid);
		args.putString("action", action);
		args.putString("moduleType", moduleType);
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mid = getArguments().getString("mid");
		action = getArguments().getString("action");
		moduleType = getArguments().getString("moduleType");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.my_baoliao_layout, null);
		// Sets up the inherited listView, which initBaoliaoData and the task listener use later.
		super.initXListView(view);
		initDefaultBaoliao(view);
		
		return view;
	}
	
	private void initDefaultBaoliao(View view) {
		// alertView is inherited from BaseFragment; onLoadData uses it for the offline notice.
		alertView = (UIAlertView) view.findViewById(R.id.alertView);
		rayDefaultBaoliao = (RelativeLayout) view.findViewById(R.id.rayBaoliao);
		rayLoginBaoliao = (RelativeLayout) view.findViewById(R.id.rayLoginBaoliao);
		tvNodataBaoliao = (TextView) view.findViewById(R.id.tv_nodata_baoliao);
		btnLoginBaoliao = (TextView) view.findViewById(R.id.btnLogin);
		btnLoginBaoliao.setBackgroundResource(Utils.getResBtnClick(UIApplication.skinIndex));
		ibtnUpload = (ImageButton) view.findViewById(R.id.ibtnUpload);
		ibtnUpload.setBackgroundResource(R.drawable.news_exposure_icon);
		btnLoginBaoliao.setOnClickListener(this);
		ibtnUpload.setOnClickListener(this);
		
	}
	
	  @Override
	    public void onResume() {
	        super.onResume();
	        // Runs on every resume, so a login or logout done on another screen is reflected when
	        // the user returns.
	        initBaoliaoData();
	        AnalyticsAgent.onPageStart(getActivity(), getClass().getName());
	    }
	  
	  /**
	   * Signed in: hide the placeholder, show the upload button, enable pull-to-refresh and
	   * refresh. Signed out: show the login prompt, hide upload, empty the list and disable
	   * pull-to-refresh.
	   */
	  private void initBaoliaoData() {
	        if (UIApplication.getInstance().getUserModel() != null) {
	            showDefaultBaoliao(false, false);
	            ibtnUpload.setVisibility(View.VISIBLE);
	            listView.setPullRefreshEnable(true);
	            startRefresh();
	        } else {
	            showDefaultBaoliao(true, true);
	            ibtnUpload.setVisibility(View.GONE);

	            newsModelAdapter.clear();
	            newsModelAdapter.notifyDataSetChanged();
	            listView.setPullRefreshEnable(false);
	        }
	    }
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		newsModelAdapter = new BrokeModelAdapter(getActivity(),
				R.layout.news_exposure_item_layout, new int[] { R.id.usernameTv,
						R.id.publicDateTv, R.id.tvNewsTxt,
						R.id.tvNewssummary, R.id.commentNumTv,R.id.brokeImgs }, NewsModel.class,new String[] {
						"userName", "publisDate", "title", "description",
						"commentCount" });

		setAdapter(newsModelAdapter);

		newsModelAction = new NewsModelAction(getActivity());

		// The listener is attached before any request can run, because onResume (and so the first
		// load) follows onActivityCreated.
		newsModelAction.setTaskListener(new BaseAction.TaskListener() {

			@Override
			public void onPreExecute() {

			}

			@Override
			public void onPostExecute() {
				// Null data means the request produced nothing. The list is then hidden and the
				// no-data message is shown only for a refresh that leaves the adapter empty; a
				// failed load-more keeps existing rows.
				Object object = newsModelAction.getData();
				if (object != null) {
					listView.setVisibility(View.VISIBLE);
					// 数据不为空
					@SuppressWarnings("unchecked")
					ArrayList<NewsModel> alNews = (ArrayList<NewsModel>) object;
					if (alNews != null && alNews.size() > 0) {
						// 更新数据状态
						if (isRefresh)
							newsModelAdapter.clear();
						newsModelAdapter.addAll(alNews, true);
					}
					showDefaultBaoliao(false, false);
					// The size of this page decides whether the load-more footer stays; the
					// request asks for 15 per page.
					showLoadMore(newsModelAction.hasNextPage(alNews.size()));
					stopRefresh();
				} else {
					stopRefresh();
					showLoadMore(false);
					listView.setVisibility(View.GONE);
					if (isRefresh && isEmpty(newsModelAdapter)) {
						// 数据为空
						showDefaultBaoliao(true, false);
					}
				}
			}
		});

	}
	
	/**
	 * 默认我的爆料界面显示
	 * 
	 * @param flag
	 *            显示或隐藏
	 */
	private void showDefaultBaoliao(boolean flag, boolean isLogin) {
		// isLogin matters only when flag is true; flag false hides the whole placeholder,
		// including the login prompt.
		if (flag) {
			rayDefaultBaoliao.setVisibility(View.VISIBLE);
			if (isLogin) {
				rayLoginBaoliao.setVisibility(View.VISIBLE);
				tvNodataBaoliao.setVisibility(View.GONE);
			} else {
				rayLoginBaoliao.setVisibility(View.GONE);
				tvNodataBaoliao.setVisibility(View.VISIBLE);
			}
		} else
			rayDefaultBaoliao.setVisibility(View.GONE);
	}
	
	@Override
	public void onLoadData() {
		super.onLoadData();
		HashMap<String, Object> requestParams = new HashMap<String, Object>();
		requestParams.put("action", action);
		// The page size is sent as the string "15"; uid is added only when a user is signed in.
		requestParams.put("pageSize", "15");
		requestParams.put("mid", mid);
		if (UIApplication.getInstance().getUserModel() != null) {
			requestParams.put("uid", UIApplication.getInstance().getUserModel()
					.getUserId());
		}
		requestParams.put("moduleType", moduleType);
		newsModelAction.setRequestParams(requestParams);
		newsModelAction.execute(isRefresh);
		// The request is executed before the network check, so the offline alert is shown
		// alongside the attempt rather than instead of it.
		if (!UIApplication.application.isHasNetWork()) {
			alertView.show(R.drawable.network_error, R.string.network_error);
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		try {
			// The list position is shifted down by one before indexing the adapter, so row 1 maps
			// to item 0. Any exception, such as index -1 from row 0, is swallowed and the click
			// does nothing.
			NewsModel newsModel = newsModelAdapter.getItem(position - 1);
			// isLink 2 opens linkUrl in an outside viewer via ACTION_VIEW; anything else opens the
			// detail through TemplateLogic.skipToDetail, called by reflection with the clicked
			// view's context.
			if (newsModel.getIsLink() == 2) {
				Uri uri = Uri.parse(newsModel.getLinkUrl());
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(it);
			} else {
				Reflection.callSkipToDetail(
	        			"net.dravator.main.common.TemplateLogic",
	        			"skipToDetail",
	        			v.getContext(), newsModel);
			}

		} catch (Exception e) {

		}
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.btnLogin) {
			LoginActivity.launcher(getActivity());
		} else if (view.getId() == R.id.ibtnUpload) {
			// 跳转到曝光页面
			//核实用户是否登陆
			if (UIApplication.application.getUserModel() == null) {
				ToastView.showToast("请先登录!");
				LoginActivity.launcher(getActivity());
			} else {
			  // The upload screen gets a fixed "上传" title, exposure mode, a minimum text length of
			  // 1, and this list's mid.
			  Bundle eBundle = new Bundle();
			  eBundle.putString("title", "上传");
			  eBundle.putBoolean("isExposure", true);
			  eBundle.putInt("minTextNum", 1);
			  eBundle.putString("mid", mid);
			  ShootUploadActivity.launcher(getActivity(), ShootUploadActivity.class, eBundle);
			}
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Ends the analytics page timing that onResume started.
		AnalyticsAgent.onPageEnd(getActivity(), getClass().getName());
	}
}
