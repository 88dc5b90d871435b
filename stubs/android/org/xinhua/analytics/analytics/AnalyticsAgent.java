// Stands in for the Xinhua analytics agent; only logs.
package org.xinhua.analytics.analytics;

import android.content.Context;
import android.util.Log;

public class AnalyticsAgent {

	public static void onPageStart(Context context, String page) {
		Log.d("AnalyticsAgent", "start " + page);
	}

	public static void onPageEnd(Context context, String page) {
		Log.d("AnalyticsAgent", "end " + page);
	}
}
