// Stands in for the ab library's reflection-based list adapter.
package com.ab.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class PowerAdapter<T> extends BaseAdapter {

	public interface ViewBinder {
		void binderViewValue(View parent, View view, int pos);
	}

	public interface IAdapterLoadNetWorkImgCallBack {
		void loadImgCallBack(String path, ImageView img, int mode);
	}

	private final Context context;
	private final int resource;
	private final int[] items;
	private final Class<?> cls;
	private final String[] fields;
	private final List<T> list = new ArrayList<T>();
	private ViewBinder binder;
	private IAdapterLoadNetWorkImgCallBack imgCallBack;

	public PowerAdapter(Context context, int resource, int[] items, Class<?> cls, String[] fields) {
		this.context = context;
		this.resource = resource;
		this.items = items;
		this.cls = cls;
		this.fields = fields;
	}

	public void setViewBinder(ViewBinder binder) {
		this.binder = binder;
	}

	public void setAdapterLoadNetWorkImgCallBack(IAdapterLoadNetWorkImgCallBack callBack) {
		imgCallBack = callBack;
	}

	public void addAll(List<T> l, boolean notify) {
		list.addAll(l);
		if (notify)
			notifyDataSetChanged();
	}

	public void clear() {
		list.clear();
	}

	public T getItem(int pos) {
		return list.get(pos);
	}

	public int getCount() {
		return list.size();
	}

	public long getItemId(int pos) {
		return pos;
	}

	public View getView(int pos, View row, ViewGroup parent) {
		if (row == null)
			row = LayoutInflater.from(context).inflate(resource, parent, false);
		for (int i = 0; i < items.length; i++) {
			View v = row.findViewById(items[i]);
			if (v == null)
				continue;
			if (fields != null && i < fields.length) {
				Object o = value(getItem(pos), fields[i]);
				if (v instanceof TextView)
					((TextView) v).setText(o == null ? "" : String.valueOf(o));
				else if (v instanceof ImageView && imgCallBack != null)
					imgCallBack.loadImgCallBack(o == null ? null : String.valueOf(o), (ImageView) v, 0);
			}
			if (binder != null)
				binder.binderViewValue(row, v, pos);
		}
		return row;
	}

	private Object value(Object item, String name) {
		for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(item);
			} catch (Exception e) {
			}
		}
		return null;
	}
}
