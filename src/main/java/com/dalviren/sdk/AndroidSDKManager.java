/*
 * Holds the one channel adapter for the app: onCreate builds a ChyoSDKquick for the "quick"
 * channel and runs its Init, GetSDK hands it to Unity, and the other methods pass each activity
 * event straight to it.
 */
package com.dalviren.sdk;

import android.content.Intent;
import android.os.Bundle;

import com.dalviren.sdk.api.IAndroidSDK;
import com.dalviren.sdk.quick.ChyoSDKquick;

/**
 * Creates the channel adapter, forwards the activity events to it and hands it to Unity.
 */
public class AndroidSDKManager
{
	/**
	 * Null until onCreate runs; each later onCreate replaces it with a fresh adapter, so GetSDK
	 * always answers the most recent one.
	 */
	static IAndroidSDK sdk;

	public static IAndroidSDK GetSDK()
	{
		return sdk;
	}

	/**
	 * Must run before any other method here, since they all call through sdk and would throw
	 * NullPointerException while it is null.
	 */
	public static void onCreate(Bundle savedInstanceState)
	{
		sdk = new ChyoSDKquick("quick");
		sdk.Init(savedInstanceState);
	}

	public static void onStart() { sdk.onStart(); }
	public static void onResume() { sdk.onResume(); }
	public static void onPause() { sdk.onPause(); }
	public static void onRestart() { sdk.onRestart(); }
	public static void onStop() { sdk.onStop(); }
	public static void onDestroy() { sdk.onDestroy(); }
	public static void onNewIntent(Intent intent) { sdk.onNewIntent(intent); }
	public static void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		sdk.onActivityResult(requestCode, resultCode, data);
	}
	public static void onBackPressed() { sdk.onBackPressed(); }
}
