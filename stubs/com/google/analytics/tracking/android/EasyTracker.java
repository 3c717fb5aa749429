// Stand-in for Google Analytics' EasyTracker (not served here): it logs the activity sessions it is told of.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.util.Log;

public class EasyTracker {
	private static final String TAG = "EasyTracker";
	private static final EasyTracker instance = new EasyTracker();

	public static EasyTracker getInstance() {
		return instance;
	}

	/**
	 * Only logs here; the real EasyTracker sends an analytics hit for the activity.
	 */
	public void activityStart(Activity activity) {
		Log.i(TAG, "activityStart " + activity.getLocalClassName());
	}

	public void activityStop(Activity activity) {
		Log.i(TAG, "activityStop " + activity.getLocalClassName());
	}
}
