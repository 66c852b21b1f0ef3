// Stand-in for the Unity engine's activity (not rebuilt here).
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerNativeActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only records the activity; Unity's own activity also creates and shows its player view.
		UnityPlayer.currentActivity = this;
	}
}
