// Stand-in for the QuickSDK channel SDK (not rebuilt here): init needs a code and key; events are logged.
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

public class Sdk {
	private static final Sdk instance = new Sdk();

	public static Sdk getInstance() { return instance; }

	public void init(Activity activity, String productCode, String productKey) {
		Log.i("QuickSDK", "init " + productCode + " " + productKey);
		if (TextUtils.isEmpty(productCode) || TextUtils.isEmpty(productKey)) {
			QuickSDK.getInstance().initNotifier.onFailed("no product code or key", "");
		} else {
			QuickSDK.getInstance().initNotifier.onSuccess();
		}
	}

	/**
	 * Reports success at once here; QuickSDK exits through the channel first.
	 */
	public void exit(Activity activity) { QuickSDK.getInstance().exitNotifier.onSuccess(); }
	/**
	 * Lifecycle hooks only log here; QuickSDK passes them to the channel SDK.
	 */
	public void onCreate(Activity activity) { Log.i("QuickSDK", "onCreate " + activity.getLocalClassName()); }
	public void onStart(Activity activity) { Log.i("QuickSDK", "onStart"); }
	public void onResume(Activity activity) { Log.i("QuickSDK", "onResume"); }
	public void onPause(Activity activity) { Log.i("QuickSDK", "onPause"); }
	public void onStop(Activity activity) { Log.i("QuickSDK", "onStop"); }
	public void onRestart(Activity activity) { Log.i("QuickSDK", "onRestart"); }
	public void onDestroy(Activity activity) { Log.i("QuickSDK", "onDestroy"); }
	public void onNewIntent(Intent intent) { Log.i("QuickSDK", "onNewIntent"); }

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		Log.i("QuickSDK", "onActivityResult " + requestCode + " " + resultCode);
	}
}
