/*
 * An empty-data text, hidden at first, that callers show or hide.
 */
package net.dravator.temp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class UINotDataView extends TextView {

	public UINotDataView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The text is fixed; show and gone only switch visibility.
		setText("暂无数据");
		setVisibility(GONE);
	}

	public void show() {
		setVisibility(VISIBLE);
	}

	public void gone() {
		setVisibility(GONE);
	}
}
