// Stand-in for Baidu Mobads' ad sizes (an ad service, not served here).
package com.baidu.mobads;

public enum AdSize {
	Banner
}
