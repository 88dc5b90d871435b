/*
 * Fetches a page of news items and tracks which page was last loaded. getForm writes pageIndex
 * into the caller's own parameter map. parse advances pageIndex only when the reply's result is 1
 * and turns the data array into an ArrayList of NewsModel. Any error, or a null reply, yields
 * null.
 */
package net.dravator.temp.action;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

import net.dravator.temp.bean.NewsModel;

/**
 * 新闻列表请求，刷新取第 1 页，否则取下一页
 */
public class NewsModelAction extends BaseAction {

	private HashMap<String, Object> requestParams = new HashMap<String, Object>();
	private int pageIndex;
	private int requestIndex;

	public NewsModelAction(Context context) {
		super(context);
	}

	public void setRequestParams(HashMap<String, Object> requestParams) {
		this.requestParams = requestParams;
	}

	@Override
	protected HashMap<String, Object> getForm(boolean isRefresh) {
		// Example: after page 2 succeeds, a load-more asks for page 3. If that request fails,
		// pageIndex stays at 2, so the next load-more asks for 3 again.
		requestIndex = isRefresh ? 1 : pageIndex + 1;
		requestParams.put("pageIndex", requestIndex);
		return requestParams;
	}

	@Override
	protected Object parse(String reply) {
		try {
			JsonObject json = JsonParser.parseString(reply).getAsJsonObject();
			if (json.get("result").getAsInt() != 1) {
				return null;
			}
			pageIndex = requestIndex;
			return new Gson().fromJson(json.get("data"), new TypeToken<ArrayList<NewsModel>>() {
			}.getType());
		} catch (Exception e) {
			return null;
		}
	}

	public boolean hasNextPage(int size) {
		Object pageSize = requestParams.get("pageSize");
		return pageSize != null && size >= Integer.parseInt(pageSize.toString());
	}
}
