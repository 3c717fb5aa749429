// Stand-in for AdMob's banner (an ad service, not served here): a plain View that reports it has loaded
// a moment after loadAd, as a network answer would come, and logs what it is told.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	private static final String TAG = "AdMobAdView";
	private AdListener listener;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		Log.i(TAG, "setAdUnitId " + adUnitId);
	}

	/**
	 * The body is empty and loadAd checks nothing; AdMob's AdView needs the size and the unit ID
	 * set before loadAd and throws IllegalStateException otherwise.
	 */
	public void setAdSize(AdSize adSize) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		Log.i(TAG, "loadAd");
		new Handler(Looper.getMainLooper()).postDelayed(() -> {
			if (listener != null)
				listener.onAdLoaded();
		}, 500);
	}

	public void pause() {
		Log.i(TAG, "pause");
	}

	public void resume() {
		Log.i(TAG, "resume");
	}

	public void destroy() {
		Log.i(TAG, "destroy");
	}
}
