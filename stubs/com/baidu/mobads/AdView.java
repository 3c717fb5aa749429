// Stand-in for Baidu Mobads' banner (an ad service, not served here): a plain View that reports it is ready
// a moment after its listener is set, as a network answer would come.
package com.baidu.mobads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	private static final String TAG = "BaiduAdView";

	public AdView(Context context, AdSize adSize, String adPlaceId) {
		super(context);
	}

	public static void setAppSid(Context context, String appSid) {
		Log.i(TAG, "setAppSid " + appSid);
	}

	public static void setAppSec(Context context, String appSec) {
		Log.i(TAG, "setAppSec " + appSec);
	}

	public void setListener(AdViewListener listener) {
		new Handler(Looper.getMainLooper()).postDelayed(() -> listener.onAdReady(this), 500);
	}
}
