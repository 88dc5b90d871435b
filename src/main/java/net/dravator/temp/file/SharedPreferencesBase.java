/*
 * Reads and writes strings in the private preferences file named config; each getInstance call
 * wraps that same file in a new object.
 */
package net.dravator.temp.file;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesBase {
	private SharedPreferences preferences;

	private SharedPreferencesBase(Context context) {
		preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
	}

	public static SharedPreferencesBase getInstance(Context context) {
		return new SharedPreferencesBase(context);
	}

	public String getStrParams(String key, String defValue) {
		return preferences.getString(key, defValue);
	}

	public void saveStrParams(String key, String value) {
		// commit writes synchronously before it returns.
		preferences.edit().putString(key, value).commit();
	}
}
