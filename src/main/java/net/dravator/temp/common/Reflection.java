/*
 * Calls a public static method chosen at run time by class and method name, with a fixed parameter
 * list for template or detail jumps; any lookup or invocation failure comes back as an unchecked
 * RuntimeException.
 */
package net.dravator.temp.common;

import android.content.Context;

import net.dravator.temp.bean.NewsModel;
import net.dravator.temp.bean.ShowLinkedModel;

/**
 * 按类名与方法名调用模板跳转
 */
public class Reflection {

	public static Object callSkipToTemplate(String cls, String method, Context context, ShowLinkedModel model, int flag) {
		// int.class matches a primitive int parameter, and invoke unboxes the boxed flag to fit
		// it.
		return call(cls, method, new Class<?>[] { Context.class, ShowLinkedModel.class, int.class }, context, model, flag);
	}

	public static Object callSkipToDetail(String cls, String method, Context context, NewsModel model) {
		return call(cls, method, new Class<?>[] { Context.class, NewsModel.class }, context, model);
	}

	private static Object call(String cls, String method, Class<?>[] types, Object... args) {
		try {
			return Class.forName(cls).getMethod(method, types).invoke(null, args);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
