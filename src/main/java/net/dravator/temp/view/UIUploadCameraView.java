package net.dravator.temp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

public class UIUploadCameraView extends FrameLayout {

	public interface ClickLisener {
		void click();
	}

	private final ImageButton button;
	private ClickLisener clickLisener;

	public UIUploadCameraView(Context context, AttributeSet attrs) {
		super(context, attrs);
		button = new ImageButton(context);
		addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.RIGHT));
		button.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (clickLisener != null)
					clickLisener.click();
			}
		});
	}

	public void setUploadBtnBackground(int resId) {
		button.setBackgroundResource(resId);
	}

	public void setClickLisener(ClickLisener l) {
		clickLisener = l;
	}

	public void show() {
		button.setVisibility(VISIBLE);
	}

	public void hiden() {
		button.setVisibility(GONE);
	}
}
