// Stand-in for Baidu Mobads' interstitial (an ad service, not served here): ready a moment after loadAd; shown
// once, and, with no screen for a person to close, dismissed at once.
package com.baidu.mobads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
	private static final String TAG = "BaiduInterstitialAd";
	private InterstitialAdListener listener;
	private boolean ready;

	public InterstitialAd(Context context) {
	}

	public void setListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		Log.i(TAG, "loadAd");
		new Handler(Looper.getMainLooper()).postDelayed(() -> {
			ready = true;
			listener.onAdReady();
		}, 500);
	}

	public boolean isAdReady() {
		return ready;
	}

	public void showAd(Activity activity) {
		if (!ready)
			return;
		Log.i(TAG, "showAd");
		ready = false;
		listener.onAdPresent();
		listener.onAdDismissed();
	}
}
