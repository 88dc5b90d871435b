/*
 * A JavaScript-enabled WebView that tells a listener when a page finishes loading and steps back
 * and forth through its history.
 */
package net.dravator.temp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import net.dravator.temp.application.UIApplication;

public class BaseLocalWebView extends WebView {

	public interface WebViewLoadProgressListener {
		void loadState(boolean failed);

		void cancelProgress();
	}

	private WebViewLoadProgressListener listener;

	public BaseLocalWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getSettings().setJavaScriptEnabled(true);
		setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int progress) {
				// Progress runs from 0 to 100, so 100 means the page has finished.
				if (progress == 100 && listener != null)
					listener.cancelProgress();
			}
		});
	}

	public void setWebViewLoadProgressListener(WebViewLoadProgressListener l) {
		listener = l;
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
		// Reloads nothing; it only tells the listener whether loading would fail, with failed true
		// when there is no connected network.
		if (listener != null)
			listener.loadState(!UIApplication.application.isHasNetWork());
	}
}
