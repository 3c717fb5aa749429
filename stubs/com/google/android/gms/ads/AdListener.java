// Stand-in for AdMob's ad listener (an ad service, not served here): the events the stand-in ads report.
package com.google.android.gms.ads;

/**
 * Only onAdLoaded and onAdClosed here; AdMob's AdListener also has onAdOpened and
 * onAdFailedToLoad.
 */
public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdClosed() {
	}
}
