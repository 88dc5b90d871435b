package net.dravator.temp.action;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;

import net.dravator.temp.bean.RequestpPara;
import net.dravator.temp.file.SharedPreferencesBase;

/**
 * 通用请求：result 为 1 时解析为 targetClass（可缓存），为 0 时返回应答文本
 */
public class RequestAction extends BaseAction {

	private RequestpPara requestpPara;

	public RequestAction(Context context) {
		super(context);
	}

	public void setRequestpPara(RequestpPara requestpPara) {
		this.requestpPara = requestpPara;
	}

	@Override
	protected HashMap<String, Object> getForm(boolean isRefresh) {
		return requestpPara.getPara();
	}

	@Override
	protected Object parse(String reply) {
		SharedPreferencesBase cache = SharedPreferencesBase.getInstance(context);
		if (reply == null && requestpPara.isCache) {
			reply = cache.getStrParams(requestpPara.getCacheKey(), null);
		}
		try {
			JsonObject json = JsonParser.parseString(reply).getAsJsonObject();
			if (json.get("result").getAsInt() != 1) {
				return reply;
			}
			if (requestpPara.isCache) {
				cache.saveStrParams(requestpPara.getCacheKey(), reply);
			}
			return new Gson().fromJson(json, requestpPara.getTargetClass());
		} catch (Exception e) {
			return null;
		}
	}
}
