// Stand-in for the QuickSDK channel SDK (not rebuilt here): login signs in a new guest, answering later.
package com.quicksdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {
	private static final User instance = new User();
	private int guests;

	public static User getInstance() {
		return instance;
	}

	public void login(Activity activity) {
		guests++;
		Log.i("QuickSDK", "login");
		// Signs in a numbered guest without any login screen, unlike QuickSDK, which shows the
		// channel's login.
		final UserInfo user = new UserInfo("g" + guests, "guest" + guests, UUID.randomUUID().toString(), "quick");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				QuickSDK.getInstance().loginNotifier.onSuccess(user);
			}
		});
	}

	public void logout(Activity activity) {
		QuickSDK.getInstance().logoutNotifier.onSuccess();
	}

	public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
		Log.i("QuickSDK", "setGameRoleInfo " + roleInfo + " " + isCreateRole);
	}
}
