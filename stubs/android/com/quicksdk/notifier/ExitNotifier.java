// Stand-in for a QuickSDK notifier (not rebuilt here).
package com.quicksdk.notifier;

public interface ExitNotifier {
	void onSuccess();
	void onFailed(String message, String trace);
}
