/*
 * Hides the soft keyboard for the window that owns a given token, through one eagerly created
 * shared instance; the token comes from a view in that window, as SayingFragment passes it.
 */
package net.dravator.temp.common;

import android.content.Context;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

public class KeyboardManager {
	private static KeyboardManager instance = new KeyboardManager();

	public static KeyboardManager getInstance() {
		return instance;
	}

	public void hideSoftKeyboard(Context context, IBinder token) {
		((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(token, 0);
	}
}
