// Stand-in for Baidu Mobads' banner listener (an ad service, not served here): the event the stand-in banner reports.
package com.baidu.mobads;

public interface AdViewListener {
	void onAdReady(AdView adView);
}
