/*
 * Describes one request for RequestAction: the form map that is sent, the class a result-1 reply
 * becomes, and whether that reply is cached and under which key.
 */
package net.dravator.temp.bean;

import java.util.HashMap;

public class RequestPara {
	private HashMap<String, Object> para = new HashMap<String, Object>();
	private Class<?> targetClass;
	public boolean isCache;
	private String cacheKey;

	public HashMap<String, Object> getPara() {
		return para;
	}

	public Class<?> getTargetClass() {
		return targetClass;
	}

	public void setTargetClass(Class<?> targetClass) {
		this.targetClass = targetClass;
	}

	public String getCacheKey() {
		return cacheKey;
	}

	public void setCacheKey(String cacheKey) {
		this.cacheKey = cacheKey;
	}
}
