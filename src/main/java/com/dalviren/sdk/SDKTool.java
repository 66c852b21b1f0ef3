/*
 * Gives the adapters Unity's current activity and writes their log lines under the ChyoSDK tag,
 * where the tests read them back.
 */
package com.dalviren.sdk;

import android.app.Activity;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

/**
 * Helpers shared by the channel adapters.
 */
public class SDKTool
{
	/**
	 * Unity's current activity, on which the adapters run their SDK calls.
	 */
	public static Activity GetCurrentActivity()
	{
		return UnityPlayer.currentActivity;
	}

	public static void ShowLog(String msg)
	{
		Log.i("ChyoSDK", msg);
	}
}
