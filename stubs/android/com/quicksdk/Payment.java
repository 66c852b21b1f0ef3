// Stand-in for QuickSDK's billing (not rebuilt here): every order is unpaid.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {
	private static final Payment instance = new Payment();

	public static Payment getInstance() {
		return instance;
	}

	public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
		Log.i("QuickSDK", "pay " + orderInfo.getCpOrderID() + " " + orderInfo.getAmount());
		// Fails every order at once, unlike QuickSDK, whose pay opens the channel's payment
		// screen.
		QuickSDK.getInstance().payNotifier.onFailed(orderInfo.getCpOrderID(), "unpaid", "");
	}
}
