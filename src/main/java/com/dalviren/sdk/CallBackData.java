/*
 * Pairs a StateType with a data string and renders both as the JSON text that
 * AndroidSDKBase.CallUnity sends to Unity.
 */
package com.dalviren.sdk;

import com.dalviren.sdk.api.IAndroidSDK.StateType;

import org.json.JSONObject;

/**
 * A result for Unity: its state and its data, sent as JSON.
 */
public class CallBackData
{
	public StateType state;
	public String data;

	public CallBackData(StateType state)
	{
		this(state, "");
	}

	public CallBackData(StateType state, String data)
	{
		this.state = state;
		this.data = data;
	}

	public String ToJson()
	{
		// state prints as the enum's name, such as Success, and JSONObject.quote escapes data, so
		// a server answer that is itself JSON reaches Unity as quoted text inside the data field.
		return "{\"state\":\"" + state + "\",\"data\":" + JSONObject.quote(data) + "}";
	}
}
