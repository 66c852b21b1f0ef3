/*
 * An Application subclass that keeps QuickSdkApplication's startup unchanged.
 */
package com.dalviren.sdk.quick;

import com.quicksdk.QuickSdkApplication;

public class GameApplication extends QuickSdkApplication { 
	@Override
	public void onCreate() {
		super.onCreate();
	}
}
