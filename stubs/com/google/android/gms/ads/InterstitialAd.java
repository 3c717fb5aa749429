// Stand-in for AdMob's interstitial (an ad service, not served here): ready a moment after loadAd; shown once,
// and, with no screen for a person to close, closed at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
	private static final String TAG = "AdMobInterstitialAd";
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		Log.i(TAG, "setAdUnitId " + adUnitId);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		Log.i(TAG, "loadAd");
		new Handler(Looper.getMainLooper()).postDelayed(() -> {
			loaded = true;
			// Throws NullPointerException here if no listener was set, while AdMob's
			// InterstitialAd loads without one.
			listener.onAdLoaded();
		}, 500);
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded)
			return;
		Log.i(TAG, "show");
		loaded = false;
		listener.onAdClosed();
	}
}
