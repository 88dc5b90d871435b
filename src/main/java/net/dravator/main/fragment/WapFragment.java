/*
 * Shows one web page in a BaseLocalWebView, with back, forward and refresh buttons and a loading
 * overlay that turns into a tap-to-retry message on failure. The URL, optionally extended with
 * common parameters, is stored in the arguments and restored in onCreate. onActivityCreated hides
 * the bottom bar if requested and calls loadUrl. loadUrl reports offline state or shows the
 * spinner and starts loading. The WebViewClient keeps links on the same host inside the view,
 * downloads APK links and hands other links to outside apps. An optional VoteListener is notified
 * on every resume.
 */
package net.dravator.main.fragment;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bontec.fifthmedia.R;

import net.dravator.main.common.JavaScriptInterface;
import net.dravator.temp.application.UIApplication;
import net.dravator.temp.data.HttpPostHeader;
import net.dravator.temp.fragment.BaseFragment;
import net.dravator.temp.update.DownLoadApk;
import net.dravator.temp.view.BaseLocalWebView;
import net.dravator.temp.view.UIAlertView;

import org.xinhua.analytics.analytics.AnalyticsAgent;

public class WapFragment extends BaseFragment implements View.OnClickListener {

	private UIAlertView alertView;
	private BaseLocalWebView localWebView;
	private ImageButton ibtnBack, ibtnGo, ibtnRefresh;
	private RelativeLayout rayBottom;
	private String linkUrl;
	/**
	 * Notified from onResume each time the fragment resumes, if one has been set.
	 */
	private JavaScriptInterface.VoteListener voteListener;
	private FrameLayout frameLoadLayout;
	private TextView tvClickLoad;
	private boolean isFirstLoad = true;
	private LinearLayout llLoadingLayout;
    private boolean isHideBottom;
	public WapFragment() {
	}

	/**
	 * 创建Wap
	 * 
	 * @param linkUrl
	 *            页面url
	 */
	public WapFragment(String linkUrl,boolean isHide,int hasComParam) {
		// Common parameters are added only when hasComParam is exactly 1 and the URL is non-null;
		// the already-extended URL is what goes into the arguments, so a restore does not add them
		// twice.
		if(hasComParam == 1&&linkUrl!=null){
			this.linkUrl = HttpPostHeader.getInstance().getUrlWithParams(linkUrl);
		}else {
			this.linkUrl = linkUrl;
		}
	
		isHideBottom=isHide;
		Bundle args = new Bundle();
		args.putString("linkUrl", this.linkUrl);
		args.putBoolean("isHideBottom", isHide);
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restored from the arguments so a recreated fragment loads the same page and keeps the
		// same bottom-bar choice.
		linkUrl = getArguments().getString("linkUrl");
		isHideBottom = getArguments().getBoolean("isHideBottom");
	}


	public void setVoteListener(JavaScriptInterface.VoteListener voteListener) {
		this.voteListener = voteListener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.wap_detail_fragment, null);
		initWidget(view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after initWidget has bound rayBottom, so hiding it here is safe from null.
		if(isHideBottom){
			rayBottom.setVisibility(View.GONE);
		}
		loadUrl();
	}

	public void initWidget(View view) {
		alertView = (UIAlertView) view.findViewById(R.id.alertView);
		localWebView = (BaseLocalWebView) view.findViewById(R.id.localWebView);
		// The web view stays hidden until cancelProgress or loadingWeb makes it visible.
		localWebView.setVisibility(View.GONE);
		ibtnBack = (ImageButton) view.findViewById(R.id.ibtnBack);
		ibtnBack.setOnClickListener(this);
		ibtnGo = (ImageButton) view.findViewById(R.id.ibtnGo);
		ibtnGo.setOnClickListener(this);
		ibtnRefresh = (ImageButton) view.findViewById(R.id.ibtnRefresh);
		ibtnRefresh.setOnClickListener(this);
		rayBottom = (RelativeLayout) view.findViewById(R.id.rlBottomLayout);
		frameLoadLayout = (FrameLayout) view.findViewById(R.id.frameLoadLayout);
		tvClickLoad = (TextView) view.findViewById(R.id.tvClickLoad);
		llLoadingLayout = (LinearLayout) view
				.findViewById(R.id.llLoadingLayout);
		localWebView
				.setWebViewLoadProgressListener(new BaseLocalWebView.WebViewLoadProgressListener() {

					@Override
					public void loadState(boolean failed) {
						// A failed state shows the retry overlay; otherwise linkUrl is loaded
						// again, posted to the view's queue rather than run inside this callback.
						if (failed) {
							webViewLoadError();
						} else {
							localWebView.post(new Runnable() {
								@Override
								public void run() {
									localWebView.loadUrl(linkUrl);
								}
							});

						}

					}

					@Override
					public void cancelProgress() {
						frameLoadLayout.setVisibility(View.GONE);
						localWebView.setVisibility(View.VISIBLE);

					}
				});

		localWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (!TextUtils.isEmpty(url)) {
					if (url.endsWith("apk")) { //直接下载
						DownLoadApk.downloadApk(url, getActivity());
					}else if(TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(linkUrl).getHost())){
						view.loadUrl(url);
					}else if(!url.startsWith("tel:")){
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					}
				}
				return true;
			};
			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// On a certificate error the load is cancelled, so such pages never display.
				handler.cancel(); // 证书无效时停止加载
				Log.v("DEG",error.toString());
			};
			
			// 添加显示错误后的操作
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				// Stopping and clearing the view before showing the overlay keeps the WebView's
				// own error page from appearing.
				view.stopLoading();
				view.clearView();
				webViewLoadError();
			}

		});
		// Page scripts reach the JavaScriptInterface under the name "jsInterface"; it receives the
		// activity, this fragment and the web view.
		localWebView.addJavascriptInterface(new JavaScriptInterface(
				getActivity(), this, localWebView), "jsInterface");

	}

	/**
	 * Offline, no request is made; the alert and the retry overlay are shown instead.
	 */
	public void loadUrl() {
		if (UIApplication.application.isHasNetWork()) {
			loadingWeb();
			localWebView.loadUrl(linkUrl);
		} else {
			alertView.show(R.drawable.network_error, R.string.network_error);
			webViewLoadError();

		}
	}

	public void webViewLoadError() {
		frameLoadLayout.setVisibility(View.VISIBLE);
		localWebView.setVisibility(View.GONE);
		llLoadingLayout.setVisibility(View.GONE);
		tvClickLoad.setVisibility(View.VISIBLE);
		// Tapping the overlay re-runs loadUrl, including its network check, so a retry while still
		// offline shows the error again.
		frameLoadLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadUrl();
			}
		});

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// JavaScript is turned off before the view is destroyed, so no script runs during
		// teardown.
		localWebView.getSettings().setJavaScriptEnabled(false);
		localWebView.destroy();
	}

	/**
	 * The overlay shows the spinner with the web view already visible beneath it; cancelProgress
	 * later removes the overlay.
	 */
	public void loadingWeb() {
		frameLoadLayout.setVisibility(View.VISIBLE);
		localWebView.setVisibility(View.VISIBLE);
		llLoadingLayout.setVisibility(View.VISIBLE);
		tvClickLoad.setVisibility(View.GONE);

	}

	@Override
	public void onClick(View v) {
		// Back, forward and refresh are delegated to BaseLocalWebView's own page navigation.
		if (v.getId() == R.id.ibtnBack) {
			localWebView.beforePage();
		} else if (v.getId() == R.id.ibtnGo) {
			localWebView.nextPage();
		} else if (v.getId() == R.id.ibtnRefresh) {
			localWebView.refresh();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (voteListener != null)
			voteListener.userVote();
		AnalyticsAgent.onPageStart(getActivity(), getClass().getName());
	}

	@Override
	public void onPause() {
		super.onPause();
		AnalyticsAgent.onPageEnd(getActivity(), getClass().getName());
	}

}
