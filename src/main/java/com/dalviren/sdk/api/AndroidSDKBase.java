/*
 * Gives each channel adapter the shared plumbing: GetChannelParmeters reads the app's manifest
 * meta-data as strings, and CallUnity turns a CallBackData into a UnitySendMessage to SDKCallBack.
 * CheckLogin and StartPay post JSON to the ServerUrl meta-data entry on a background thread and
 * report later rather than return a result. CheckLogin ends in one LoginCallBack, while StartPay
 * either hands the order to an IPay on the UI thread or sends PayCallBack Fail. The channel name
 * given to the constructor goes into every server request. The activity event methods are empty,
 * so a subclass overrides only the ones its channel SDK needs.
 */
package com.dalviren.sdk.api;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;

import com.dalviren.sdk.CallBackData;
import com.dalviren.sdk.IPay;
import com.dalviren.sdk.SDKTool;
import com.dalviren.sdk.api.IAndroidSDK.CallBackType;
import com.dalviren.sdk.api.IAndroidSDK.StateType;
import com.unity3d.player.UnityPlayer;

import java.io.*;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.*;

import org.json.JSONObject;

/**
 * Base of the channel adapters: the manifest's settings, Unity's results, and the server at ServerUrl.
 */
public abstract class AndroidSDKBase
{
	/** The Unity game object whose methods, named after CallBackType, receive the results. */
	public static final String GAME_OBJECT = "SDKCallBack";
	protected String channel;

	public AndroidSDKBase(String channel)
	{
		this.channel = channel;
	}

	public Map<String, String> GetChannelParmeters()
	{
		Map<String, String> parameters = new HashMap<String, String>();
		Activity activity = SDKTool.GetCurrentActivity();
		try
		{
			// Read afresh on every call; a NameNotFoundException is only logged and leaves the map
			// empty.
			Bundle metaData = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			for (String key : metaData.keySet())
			{
				// String.valueOf makes non-string meta-data readable too, so an integer value 5 is
				// stored as "5".
				parameters.put(key, String.valueOf(metaData.get(key)));
			}
		}
		catch (PackageManager.NameNotFoundException e)
		{
			SDKTool.ShowLog("no channel parameters : " + e.getMessage());
		}
		return parameters;
	}

	public void CallUnity(CallBackType type, CallBackData data)
	{
		// type.name() picks the Unity method, so LoginCallBack calls SDKCallBack.LoginCallBack
		// with the ToJson text as its one string argument.
		UnityPlayer.UnitySendMessage(GAME_OBJECT, type.name(), data.ToJson());
	}

	/** The account server checks the channel's login: LoginCallBack Success with its answer, or Fail. */
	public void CheckLogin(final String gameName, final String loginJson)
	{
		// Resolved on the caller's thread before the worker starts; "/login" is appended as is, so
		// ServerUrl must be given without a trailing slash.
		final String url = GetChannelParmeters().get("ServerUrl") + "/login";
		// Network I/O on Android's main thread throws NetworkOnMainThreadException, so the request
		// runs on its own thread and the result goes to Unity from there.
		new Thread(new Runnable()
		{
			public void run()
			{
				String answer = null;
				try
				{
					// loginJson must be the text of a JSON object; if it doesn't parse, the
					// JSONException is caught like a network error and Unity gets Fail.
					answer = Post(url, new JSONObject().put("gameName", gameName).put("channel", channel)
							.put("login", new JSONObject(loginJson)));
				}
				catch (Exception e)
				{
					SDKTool.ShowLog("CheckLogin error : " + e.getMessage());
				}
				// answer stays null after any exception, including the non-200 status that Post
				// throws, so Unity gets either Fail with no data or Success with the server's body
				// as data.
				CallUnity(CallBackType.LoginCallBack, answer == null ? new CallBackData(StateType.Fail)
						: new CallBackData(StateType.Success, answer));
			}
		}).start();
	}

	/** The order server creates the order, whose ID and fields go to pay; a refusal sends PayCallBack Fail. */
	public void StartPay(final String gameName, final String chyoAccount, final String uid,
			final String cpOrder, final String currencyType, final String price, final String productId,
			final String productName, final String productDes, final String productUnit,
			final String roleId, final String roleName, final String roleLv, final String logicId,
			final String logicName, final String extra, final IPay pay)
	{
		final String url = GetChannelParmeters().get("ServerUrl") + "/order";
		new Thread(new Runnable()
		{
			public void run()
			{
				// The loop pairs names and values by index, so both arrays must keep the same
				// order and length; channel is put into the request first.
				String[] names = { "gameName", "chyoAccount", "uid", "cpOrder", "currencyType", "price",
						"productId", "productName", "productDes", "productUnit", "roleId", "roleName",
						"roleLv", "logicId", "logicName", "extra" };
				String[] values = { gameName, chyoAccount, uid, cpOrder, currencyType, price, productId,
						productName, productDes, productUnit, roleId, roleName, roleLv, logicId, logicName,
						extra };
				try
				{
					JSONObject request = new JSONObject().put("channel", channel);
					for (int i = 0; i < names.length; i++)
					{
						request.put(names[i], values[i]);
					}
					// Post throws on a refusal, and new JSONObject throws on a body that is not a
					// JSON object; either way the catch below sends PayCallBack Fail.
					JSONObject order = new JSONObject(Post(url, request));
					final Dictionary<String, String> extrajson = new Hashtable<String, String>();
					for (Iterator<String> keys = order.keys(); keys.hasNext();)
					{
						String key = keys.next();
						extrajson.put(key, order.getString(key));
					}
					// The IPay runs on the UI thread so that it can use the activity's views and
					// dialogs, which Android allows only there; exceptions it throws happen later
					// and are not caught by the catch below.
					SDKTool.GetCurrentActivity().runOnUiThread(new Runnable()
					{
						public void run()
						{
							// remove answers the order ID and takes it out of the map, so the IPay
							// gets chyoOrder only as its first argument; if the server sent no
							// chyoOrder, that argument is null.
							pay.StartPay(extrajson.remove("chyoOrder"), extrajson);
						}
					});
				}
				catch (Exception e)
				{
					SDKTool.ShowLog("StartPay error : " + e.getMessage());
					// This Fail carries no data, so on Unity's side a refused order and a network
					// error look the same; only the log tells them apart.
					CallUnity(CallBackType.PayCallBack, new CallBackData(StateType.Fail));
				}
			}
		}).start();
	}

	/** Answers the server's body; a refusal throws. */
	private String Post(String url, JSONObject request) throws Exception
	{
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setReadTimeout(10000);
		// setDoOutput(true) makes HttpURLConnection send a POST with the JSON text as its body;
		// the 10 s read timeout turns a silent server into a SocketTimeoutException, which callers
		// treat like a refusal.
		connection.setDoOutput(true);
		OutputStream out = connection.getOutputStream();
		out.write(request.toString().getBytes("UTF-8"));
		out.close();
		// getResponseCode waits for the server's answer; any status other than 200 becomes an
		// IOException, so callers handle refusals and network errors in the same way.
		if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
		{
			throw new IOException("server refused : " + connection.getResponseCode());
		}
		// The "\\A" delimiter (start of input) makes next() answer the whole body as one token; an
		// empty body makes next() throw NoSuchElementException, which callers catch as a failure.
		return new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next();
	}

	/**
	 * onConfigurationChanged is not in IAndroidSDK, and AndroidSDKManager never forwards it.
	 */
	public void onStart() { }
	public void onResume() { }
	public void onPause() { }
	public void onRestart() { }
	public void onStop() { }
	public void onDestroy() { }
	public void onNewIntent(Intent intent) { }
	public void onActivityResult(int requestCode, int resultCode, Intent data) { }
	public void onBackPressed() { }
	public void onConfigurationChanged(Configuration newConfig) { }
}
