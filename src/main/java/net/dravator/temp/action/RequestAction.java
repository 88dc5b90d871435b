/*
 * Turns a reply into an object of the RequestPara's target class when its result field is 1, into
 * the raw reply text for any other result, and into null when the reply can't be parsed.
 */
package net.dravator.temp.action;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;

import net.dravator.temp.bean.RequestPara;
import net.dravator.temp.file.SharedPreferencesBase;

/**
 * 通用请求：result 为 1 时解析为 targetClass（可缓存），为 0 时返回应答文本
 */
public class RequestAction extends BaseAction {

	private RequestPara requestPara;

	public RequestAction(Context context) {
		super(context);
	}

	public void setRequestPara(RequestPara requestPara) {
		this.requestPara = requestPara;
	}

	@Override
	protected HashMap<String, Object> getForm(boolean isRefresh) {
		// Returns the RequestPara's own map rather than a copy, so setRequestPara must be called
		// before the request runs.
		return requestPara.getPara();
	}

	@Override
	protected Object parse(String reply) {
		SharedPreferencesBase cache = SharedPreferencesBase.getInstance(context);
		// A null reply falls back to the last cached good reply; with no cache, parseString(null)
		// throws and null is returned.
		if (reply == null && requestPara.isCache) {
			reply = cache.getStrParams(requestPara.getCacheKey(), null);
		}
		try {
			JsonObject json = JsonParser.parseString(reply).getAsJsonObject();
			if (json.get("result").getAsInt() != 1) {
				return reply;
			}
			if (requestPara.isCache) {
				cache.saveStrParams(requestPara.getCacheKey(), reply);
			}
			return new Gson().fromJson(json, requestPara.getTargetClass());
		} catch (Exception e) {
			return null;
		}
	}
}
