// Stand-in for Baidu Mobads' settings (an ad service, not served here): it logs the keywords it is given.
package com.baidu.mobads;

import android.util.Log;

import java.util.Arrays;

public class AdSettings {
	public static void setKey(String[] keyWords) {
		Log.i("BaiduAdSettings", "setKey " + Arrays.toString(keyWords));
	}
}
