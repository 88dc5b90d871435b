package net.dravator.temp.view;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class BaseLocalWebView extends WebView {

	public interface WebViewLoadProgressLisenter {
		void loadState(boolean isTrue);

		void cancelProgress();
	}

	private WebViewLoadProgressLisenter lisenter;

	public BaseLocalWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getSettings().setJavaScriptEnabled(true);
		setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int progress) {
				if (progress == 100 && lisenter != null)
					lisenter.cancelProgress();
			}
		});
	}

	public void setWebViewLoadProgressLisenter(WebViewLoadProgressLisenter l) {
		lisenter = l;
	}

	public void beforePage() {
		if (canGoBack())
			goBack();
	}

	public void nextPage() {
		if (canGoForward())
			goForward();
	}

	public void refresh() {
		NetworkInfo info = ((ConnectivityManager) getContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (lisenter != null)
			lisenter.loadState(info == null || !info.isConnected());
	}
}
