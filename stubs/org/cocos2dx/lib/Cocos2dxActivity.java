// Stand-in for the cocos2d-x engine's activity (not rebuilt here): it only keeps the package name it is handed.
package org.cocos2dx.lib;

import android.app.Activity;
import android.util.Log;

public class Cocos2dxActivity extends Activity {
	private String packageName;

	protected void setPackageName(String packageName) {
		Log.i("Cocos2dxActivity", "setPackageName " + packageName);
		this.packageName = packageName;
	}
}
