package net.dravator.temp.common;

import android.content.Context;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

public class KeyboardManager {
	private static KeyboardManager stance = new KeyboardManager();

	public static KeyboardManager getStance() {
		return stance;
	}

	public void hidenSoftKeyboard(Context context, IBinder token) {
		((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(token, 0);
	}
}
