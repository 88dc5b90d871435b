/*
 * Hands a URL to the system download manager and returns the download id it assigns, which
 * identifies that download in later manager calls.
 */
package net.dravator.temp.update;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

public class DownLoadApk {
	public static long downloadApk(String url, Activity activity) {
		DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
		return manager.enqueue(new DownloadManager.Request(Uri.parse(url)));
	}
}
