/*
 * Plays one whole session in order (login, pay, role update, logout and exit) against the loopback
 * ChyoServer and prints every message Unity gets. Each asynchronous step is awaited with
 * ChyoSDKTest.Logs before the next one starts. Pay has to wait because it needs the account and
 * uid from the login answer.
 */
package com.dalviren.sdk;

import android.app.AlertDialog;

import com.dalviren.server.ChyoServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlertDialog;

/** The example start: plays Unity's part in a session and prints what Unity receives. */
@RunWith(RobolectricTestRunner.class)
public class Example
{
	@Test
	public void Session() throws Exception
	{
		ChyoServer.Start();
		Robolectric.buildActivity(MainActivity.class).setup();
		var sdk = AndroidSDKManager.GetSDK();
		sdk.Login("Demo");
		// The login answer's data is itself JSON text, so it is parsed twice: once for the
		// CallBackData and once for its data string.
		JSONObject login = new JSONObject(new JSONObject(ChyoSDKTest.Logs("Unity", ChyoSDKTest.LOGIN, 1).get(0)).getString("data"));
		sdk.Pay("Demo", login.getString("account"), login.getString("uid"), "cp1", "CNY", "6.00", "gem60", "60 Gems", "", "",
				"r1", "Hero", "10", "s1", "Server 1", "");
		ChyoSDKTest.Logs("Unity", ChyoSDKTest.PAY, 1);
		sdk.UpdateRoleData("enterServer", "0", "1700000000", "r1", "Hero", "10", "2", "s1", "Server 1", "", "");
		sdk.Logout();
		sdk.Exit();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Waits for at least four messages (login, pay, logout and exit); the empty prefix prints
		// everything logged under the Unity tag.
		for (String message : ChyoSDKTest.Logs("Unity", "", 4))
			System.out.println("Unity received " + message);
	}
}
