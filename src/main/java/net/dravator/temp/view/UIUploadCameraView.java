/*
 * A frame holding one image button at its bottom-right corner, whose clicks go to a settable
 * listener; show and hide switch only the button and leave the frame in place.
 */
package net.dravator.temp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

public class UIUploadCameraView extends FrameLayout {

	public interface ClickListener {
		void click();
	}

	private final ImageButton button;
	private ClickListener clickListener;

	public UIUploadCameraView(Context context, AttributeSet attrs) {
		super(context, attrs);
		button = new ImageButton(context);
		addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.RIGHT));
		button.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Clicks made before a listener is set are ignored.
				if (clickListener != null)
					clickListener.click();
			}
		});
	}

	public void setUploadBtnBackground(int resId) {
		button.setBackgroundResource(resId);
	}

	public void setClickListener(ClickListener l) {
		clickListener = l;
	}

	public void show() {
		button.setVisibility(VISIBLE);
	}

	public void hide() {
		button.setVisibility(GONE);
	}
}
