// Stand-in for a QuickSDK notifier (not rebuilt here).
package com.quicksdk.notifier;

public interface InitNotifier {
	void onSuccess();
	void onFailed(String message, String trace);
}
