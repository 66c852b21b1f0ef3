package com.dalviren.sdk.quick;

import com.dalviren.sdk.SDKTool;
import com.quicksdk.QuickSdkApplication;
import com.quicksdk.Sdk;

/**
 * Application entry point built on QuickSdkApplication.
 */
public class GameApplication extends QuickSdkApplication { 
	@Override
	public void onCreate() {
		// The base class is created before Sdk.onCreate runs.
		super.onCreate();
		Sdk.getInstance().onCreate(SDKTool.GetCurrentActivity());
	}
}
