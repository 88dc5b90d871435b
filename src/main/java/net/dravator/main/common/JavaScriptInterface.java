/*
 * Keeps the activity, WapFragment and BaseLocalWebView given to its constructor, and declares
 * VoteListener, a callback with a single userVote method.
 */
package net.dravator.main.common;

import android.app.Activity;

import net.dravator.main.fragment.WapFragment;
import net.dravator.temp.view.BaseLocalWebView;

/**
 * 网页脚本接口
 */
public class JavaScriptInterface {

	public interface VoteListener {
		void userVote();
	}

	private Activity activity;
	private WapFragment wapFragment;
	private BaseLocalWebView webView;

	public JavaScriptInterface(Activity activity, WapFragment wapFragment, BaseLocalWebView webView) {
		this.activity = activity;
		this.wapFragment = wapFragment;
		this.webView = webView;
	}
}
