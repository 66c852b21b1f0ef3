/*
 * Declares the calls Unity makes on an adapter, the activity events AndroidSDKManager forwards,
 * and two enums for the replies. Login, Pay, Logout and Exit return nothing. Their outcomes come
 * later as CallBackData messages, and the CallBackType of each message names the Unity method that
 * receives it.
 */
package com.dalviren.sdk.api;

import android.content.Intent;
import android.os.Bundle;

/**
 * What Unity's scripts call on a channel adapter, and the activity events forwarded to it.
 */
public interface IAndroidSDK
{
	/**
	 * Each constant's name is the SDKCallBack method that Unity receives, so renaming one changes
	 * which method Unity's scripts must provide.
	 */
	enum CallBackType
	{
		LoginCallBack, LogoutCallBack, PayCallBack, ExitCallBack
	}

	/**
	 * Printed by name into the state field, so Unity reads the literal text Success, Fail or
	 * Cancel.
	 */
	enum StateType
	{
		Success, Fail, Cancel
	}

	void Init(Bundle savedInstanceState);
	void Login(String gameName);
	void Pay(String gameName, String chyoAccount, String uid, String cpOrder, String currencyType,
			String price, String productId, String productName, String productDes, String productUnit,
			String roleId, String roleName, String roleLv, String logicId, String logicName, String extra);
	void Logout();
	void Exit();
	void UpdateRoleData(String sceneType, String accountId, String createRoleTime, String roleId,
			String roleName, String level, String vip, String logicId, String logicName,
			String partyName, String extra);
	void onStart();
	void onResume();
	void onPause();
	void onRestart();
	void onStop();
	void onDestroy();
	void onNewIntent(Intent intent);
	void onActivityResult(int requestCode, int resultCode, Intent data);
	void onBackPressed();
}
