/*
 * Holds process-wide state: the application instance in a static field, the logged-in user, and a
 * free-form key-value map shared across screens. It also sets up the image loader once at startup
 * and answers whether a network is connected.
 */
package net.dravator.temp.application;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.HashMap;

import net.dravator.temp.bean.UserModel;

public class UIApplication extends Application {

	public static UIApplication application;
	public static int skinIndex;
	private UserModel userModel;
	private HashMap<String, Object> params = new HashMap<String, Object>();

	public static UIApplication getInstance() {
		return application;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before anything else, since ToastView, HttpPostHeader and other code read this
		// field; it is null until onCreate runs.
		application = this;
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	public UserModel getUserModel() {
		return userModel;
	}

	public void setUserModel(UserModel userModel) {
		this.userModel = userModel;
	}

	public boolean isHasNetWork() {
		NetworkInfo info = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// No active network gives null info, which is reported as false.
		return info != null && info.isConnected();
	}

	public Object getParam(String key) {
		return params.get(key);
	}

	public void putParam(String key, Object value) {
		params.put(key, value);
	}

	public void removeParam(String key) {
		params.remove(key);
	}
}
