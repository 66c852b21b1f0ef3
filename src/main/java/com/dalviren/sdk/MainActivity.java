/*
 * Forwards the Unity player activity's lifecycle, intent, activity-result and back-key callbacks
 * to the matching static hooks on AndroidSDKManager. Each hook is called after the superclass
 * handler has run, so it sees the activity in the state the Unity player leaves it.
 * onWindowFocusChanged is the one override that forwards nothing.
 */
package com.dalviren.sdk;

import android.content.Intent;
import android.os.Bundle;

import com.unity3d.player.UnityPlayerNativeActivity;

public class MainActivity extends UnityPlayerNativeActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The saved state bundle is passed on as received and is null on a fresh launch.
		AndroidSDKManager.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AndroidSDKManager.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		AndroidSDKManager.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onPause() {
		super.onPause();
		AndroidSDKManager.onPause();
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		AndroidSDKManager.onRestart();
	}
	
	@Override
	public void onBackPressed(){
		super.onBackPressed();
		AndroidSDKManager.onBackPressed();
	}
	
	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		AndroidSDKManager.onNewIntent(intent);
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
		AndroidSDKManager.onStop();
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		AndroidSDKManager.onDestroy();
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
		AndroidSDKManager.onStart();
	}
	 
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}
}
