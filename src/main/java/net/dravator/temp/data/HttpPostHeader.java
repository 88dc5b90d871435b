/*
 * Adds the channel and, when a user is logged in, the user id as query parameters to a URL.
 */
package net.dravator.temp.data;

import net.dravator.temp.application.UIApplication;

public class HttpPostHeader {
	private static HttpPostHeader instance = new HttpPostHeader();

	public static HttpPostHeader getInstance() {
		return instance;
	}

	public String getUrlWithParams(String url) {
		// A URL without a query gets ?, one with a query gets &: path becomes path?channel=...,
		// and path?a=1 becomes path?a=1&channel=...
		StringBuilder sb = new StringBuilder(url).append(url.contains("?") ? "&" : "?")
				.append("channel=").append(TempHttpParams.appConfig[17]);
		if (UIApplication.application.getUserModel() != null) {
			sb.append("&uid=").append(UIApplication.application.getUserModel().getUserId());
		}
		return sb.toString();
	}
}
