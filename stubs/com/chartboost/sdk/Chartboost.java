// Stand-in for the Chartboost SDK (an ad service, not served here): no network; an interstitial shows at once
// when the delegate agrees and stays shown until the back key closes it.
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

public class Chartboost {
	private static final String TAG = "Chartboost";
	private static final String DEFAULT_LOCATION = "Default";
	private static final Chartboost shared = new Chartboost();
	private ChartboostDelegate delegate;
	private String shownLocation;

	public static Chartboost sharedChartboost() {
		return shared;
	}

	public void onCreate(Activity activity, String appId, String appSignature, ChartboostDelegate delegate) {
		Log.i(TAG, "onCreate " + appId);
		this.delegate = delegate;
		shownLocation = null;
	}

	public void startSession() {
		Log.i(TAG, "startSession");
	}

	public void showInterstitial() {
		if (delegate.shouldDisplayInterstitial(DEFAULT_LOCATION)) {
			shownLocation = DEFAULT_LOCATION;
			delegate.didShowInterstitial(DEFAULT_LOCATION);
		}
	}

	/**
	 * Reports the cache at once, on the caller's thread; the Chartboost SDK fetches the ad over
	 * the network and calls didCacheInterstitial later.
	 */
	public void cacheInterstitial(String location) {
		if (delegate.shouldRequestInterstitial(location))
			delegate.didCacheInterstitial(location);
	}

	public boolean onBackPressed() {
		if (shownLocation == null)
			return false;
		String location = shownLocation;
		shownLocation = null;
		delegate.didDismissInterstitial(location);
		delegate.didCloseInterstitial(location);
		return true;
	}

	public void onStart(Activity activity) {
		Log.i(TAG, "onStart");
	}

	public void onStop(Activity activity) {
		Log.i(TAG, "onStop");
	}

	public void onDestroy(Activity activity) {
		Log.i(TAG, "onDestroy");
	}
}
