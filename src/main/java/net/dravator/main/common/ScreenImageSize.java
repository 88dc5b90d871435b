/*
 * Sizes images laid out in a row across the screen width.
 */
package net.dravator.main.common;

import android.content.Context;
import android.util.DisplayMetrics;

import net.dravator.main.entity.ImageSize;

/**
 * 按屏幕宽度计算列表图片尺寸
 */
public class ScreenImageSize {

	private DisplayMetrics metrics;

	public ScreenImageSize(Context context) {
		metrics = context.getResources().getDisplayMetrics();
	}

	/**
	 * @param marginDp 左右边距
	 * @param spaceDp 图片间距
	 * @param count 每行图片数
	 * @param ratio 高宽比
	 */
	public ImageSize calculateListImageSize(int marginDp, int spaceDp, int count, double ratio) {
		if (metrics.widthPixels <= 0) {
			return null;
		}
		// Margins and gaps are in dp and are scaled by density. Example: width 1080, density 3,
		// margin 10, space 5, count 3 gives (1080 − 30·3)/3 = 330; with ratio 0.75 the height is
		// 247.
		int width = (int) ((metrics.widthPixels - (2 * marginDp + (count - 1) * spaceDp) * metrics.density) / count);
		return new ImageSize(width, (int) (width * ratio));
	}
}
