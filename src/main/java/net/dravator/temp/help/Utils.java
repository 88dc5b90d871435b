/*
 * Returns the same button background drawable whatever skin index is passed.
 */
package net.dravator.temp.help;

import com.bontec.fifthmedia.R;

public class Utils {
	/** 按皮肤取按钮背景，本应用只有一套皮肤 */
	public static int getResBtnClick(int skinIndex) {
		return R.drawable.btn_click;
	}
}
