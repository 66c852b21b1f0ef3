/*
 * Drives the quick adapter under Robolectric against the loopback ChyoServer and the QuickSDK
 * classes, and checks what it sends to Unity and what it calls on QuickSDK. Apart from isinit,
 * every check reads ShadowLog: UnityPlayer.UnitySendMessage logs under the Unity tag, and the
 * QuickSDK classes log under QuickSDK. Logins and orders answer from background threads and from
 * tasks posted to the main looper, so every test waits through Logs. Each test builds
 * MainActivity, takes the adapter from AndroidSDKManager.GetSDK, and plays QuickSDK's part by
 * calling the stored notifiers directly.
 */
package com.dalviren.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.dalviren.sdk.api.IAndroidSDK;
import com.dalviren.sdk.quick.ChyoSDKquick;
import com.dalviren.server.ChyoServer;
import com.quicksdk.QuickSDK;
import com.quicksdk.entity.UserInfo;

import java.util.*;
import java.util.concurrent.locks.LockSupport;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class ChyoSDKTest
{
	/**
	 * OK, FAIL and CANCEL are what ToJson renders for the one-argument CallBackData constructor;
	 * LOGIN and the other prefixes are what UnityPlayer logs before the JSON, so Logs with one of
	 * them answers just the JSON.
	 */
	static final String OK = "{\"state\":\"Success\",\"data\":\"\"}", FAIL = OK.replace("Success", "Fail"),
			CANCEL = OK.replace("Success", "Cancel"), LOGIN = "SDKCallBack.LoginCallBack ",
			LOGOUT = "SDKCallBack.LogoutCallBack ", PAY = "SDKCallBack.PayCallBack ", EXIT = "SDKCallBack.ExitCallBack ";
	ActivityController<MainActivity> controller;
	IAndroidSDK sdk;
	/**
	 * A static singleton, so quick holds the notifiers the adapter last registered, and the tests
	 * call them to fake QuickSDK's replies.
	 */
	QuickSDK quick = QuickSDK.getInstance();

	@Before
	public void Launch() throws Exception
	{
		// Start returns at once when the server already runs, so later tests share it and its
		// order counter keeps counting; this is why the order regexes accept any number.
		ChyoServer.Start();
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		sdk = AndroidSDKManager.GetSDK();
	}

	/** Runs the main looper till count messages under tag start with prefix, or for 5 s; answers their rest. */
	static List<String> Logs(String tag, String prefix, int count)
	{
		List<String> found = new ArrayList<String>();
		// Polls every 10 ms, up to 500 times; the i == 0 term forces one pass even when count is
		// 0, which then means: run the queued main-thread work once and report what is logged.
		// When time runs out it answers whatever it found, so a later get(0) fails with
		// IndexOutOfBoundsException.
		for (int i = 0; i < 500 && (i == 0 || found.size() < count); i++, LockSupport.parkNanos(10000000))
		{
			// idle runs the work waiting on the main looper, such as User's posted login answer
			// and StartPay's runOnUiThread call.
			shadowOf(Looper.getMainLooper()).idle();
			found.clear();
			for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			{
				if (item.msg.startsWith(prefix))
					found.add(item.msg.substring(prefix.length()));
			}
		}
		return found;
	}

	@Test
	public void InitNeedsTheProductKey()
	{
		// With the manifest's product code and key present, isinit is true, and the QuickSDK log
		// shows init between onCreate and onStart.
		assertTrue(((ChyoSDKquick) sdk).isinit);
		assertEquals(List.of("onCreate MainActivity", "init 20871365 demo-product-key", "onStart", "onResume"), Logs("QuickSDK", "", 0));
		// Without ProductKey in the package meta-data, the next activity's adapter stays
		// uninitialized, and its Login never reaches User.login, which would log "login".
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo("com.dalviren.sdk").applicationInfo.metaData.remove("ProductKey");
		Robolectric.buildActivity(MainActivity.class).setup();
		AndroidSDKManager.GetSDK().Login("g");
		assertFalse(((ChyoSDKquick) AndroidSDKManager.GetSDK()).isinit);
		assertEquals(List.of(), Logs("QuickSDK", "login", 0));
	}

	@Test
	public void ActivityEventsReachQuickSDK()
	{
		controller.pause().stop().restart().resume().newIntent(new Intent()).get().onActivityResult(1, 2, null);
		controller.get().onBackPressed();
		controller.pause().stop().destroy();
		// containsAll rather than equals, since setup's onCreate, onStart and onResume and the
		// repeated pause and stop are logged as well.
		assertTrue(Logs("QuickSDK", "", 0).containsAll(
				List.of("onPause", "onRestart", "onNewIntent", "onActivityResult 1 2", "onDestroy")));
		// onStop and onBackPressed appear under ChyoSDK with the "test sdk " prefix, once per
		// call: two stops and one back press.
		assertEquals(List.of("onStop", "onBackPressed", "onStop"), Logs("ChyoSDK", "test sdk ", 0));
	}

	@Test
	public void LoginAnswersTheServersAccount()
	{
		sdk.Login("g");
		// The account is ChyoServer's channel, underscore, uid; with channel quick and User's
		// first guest g1 it reads quick_g1. The data field holds quoted JSON, so it is matched
		// with a regex.
		assertTrue(Logs("Unity", LOGIN, 1).get(0).matches(".*Success.*account.*quick_g\\d+.*"));
	}

	@Test
	public void LoginRefusedCancelledOrFailed()
	{
		// The blank token makes ChyoServer's Login answer null, which becomes a 403 and then a
		// CheckLogin Fail; unlike the other notifiers in the next test, onSuccess reports even
		// before any Login.
		quick.loginNotifier.onSuccess(new UserInfo("u1", "guest", "", "quick"));
		assertEquals(List.of(FAIL), Logs("Unity", LOGIN, 1));
		sdk.Login("g");
		quick.loginNotifier.onCancel();
		quick.loginNotifier.onFailed("denied", "");
		// onCancel and onFailed report at once, while each Success waits for the posted guest
		// login and a server round trip, so both Successes come last, behind the earlier Fail,
		// Cancel and Fail.
		List<String> results = Logs("Unity", LOGIN, 5);
		assertEquals(List.of(FAIL, CANCEL, FAIL), results.subList(0, 3));
		assertTrue(results.get(3).contains("Success") && results.get(4).contains("Success"));
	}

	@Test
	public void NotifiersSendNothingBeforeAGameNameIsStored()
	{
		// None of these calls reaches Unity before a Login; loginNotifier.onSuccess is absent here
		// because it does report.
		quick.loginNotifier.onCancel();
		quick.loginNotifier.onFailed("", "");
		quick.logoutNotifier.onSuccess();
		quick.switchAccountNotifier.onSuccess(null);
		quick.payNotifier.onSuccess("sdk1", "cp1", "");
		quick.exitNotifier.onSuccess();
		assertEquals(List.of(), Logs("Unity", "", 0));
	}

	@Test
	public void PayCreatesTheOrderAndAnswersUnpaid()
	{
		// ChyoServer names the order CHYO<n>-quick_g1 after the account; Payment logs it with the
		// price as a double (6.00 becomes 6.0) and reports it unpaid, so Unity gets PayCallBack
		// Fail.
		sdk.Pay("g", "quick_g1", "g1", "c", "CNY", "6.00", "p", "Gems", "", "", "r", "Hero", "1", "s", "S", "");
		assertEquals(List.of(FAIL), Logs("Unity", PAY, 1));
		assertTrue(Logs("QuickSDK", "pay ", 1).get(0).matches("CHYO\\d+-quick_g1 6.0"));
	}

	@Test
	public void PayRefusedPaidCancelledOrBadPrice()
	{
		sdk.Login("g");
		Logs("Unity", LOGIN, 1);
		// The unparsable price throws from Pay itself and sends no PayCallBack; the single Fail
		// asserted next comes from the empty account, which ChyoServer's Order refuses.
		assertThrows(NumberFormatException.class,
				() -> sdk.Pay("g", "quick_g1", "g1", "c", "CNY", "six", "p", "Gems", "", "", "r", "Hero", "1", "s", "S", ""));
		sdk.Pay("g", "", "", "c", "CNY", "6.00", "p", "Gems", "", "", "r", "Hero", "1", "s", "S", "");
		assertEquals(List.of(FAIL), Logs("Unity", PAY, 1));
		// Called directly: a null SDK order ID gives Fail, a real one Success, and onCancel gives
		// Cancel; the empty pay log shows that the refused order never reached Payment.
		quick.payNotifier.onSuccess(null, "c", "");
		quick.payNotifier.onSuccess("sdk1", "c", "");
		quick.payNotifier.onCancel("c");
		assertEquals(List.of(FAIL, OK, CANCEL), Logs("Unity", PAY, 3));
		assertEquals(List.of(), Logs("QuickSDK", "pay ", 0));
	}

	@Test
	public void RoleDataFlagsOnlyCreateRole()
	{
		for (String scene : new String[] { "createRole", "enterServer", "levelUp", "other" })
			sdk.UpdateRoleData(scene, "0", "1700000000", "r", "Hero", "10", "2", "s", "S", "Guild", "");
		// Four scenes go in, but the regex allows exactly three entries, so "other" must not reach
		// setGameRoleInfo; only the first entry, createRole with GameRoleName=Hero, may end in
		// true.
		String roles = String.join("|", Logs("QuickSDK", "setGameRoleInfo ", 3));
		assertTrue(roles, roles.matches("[^|]*GameRoleName=Hero[^|]* true(\\|[^|]* false){2}"));
	}

	@Test
	public void LogoutSucceeds()
	{
		// No Login comes first, yet Unity gets LogoutCallBack Success, whereas a bare
		// logoutNotifier.onSuccess in the earlier test sends nothing.
		sdk.Logout();
		assertEquals(List.of(OK), Logs("Unity", LOGOUT, 1));
	}

	@Test
	public void SwitchAccountReportsItsState()
	{
		sdk.Login("g");
		Logs("Unity", LOGIN, 1);
		// Switching account reaches Unity as a LogoutCallBack, with Success, Cancel or Fail
		// matching the notifier method called.
		quick.switchAccountNotifier.onSuccess(null);
		quick.switchAccountNotifier.onCancel();
		quick.switchAccountNotifier.onFailed("", "");
		assertEquals(List.of(OK, CANCEL, FAIL), Logs("Unity", LOGOUT, 3));
	}

	@Test
	public void ExitConfirmedCancelledOrFailed()
	{
		sdk.Login("g");
		Logs("Unity", LOGIN, 1);
		sdk.Exit();
		// Dismissing the dialog with the negative button sends no ExitCallBack; the Cancel and OK
		// asserted below appear only after the positive button and the exit notifier's failure.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertEquals(List.of(), Logs("Unity", EXIT, 0));
		sdk.Exit();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		quick.exitNotifier.onFailed("", "");
		assertEquals(List.of(CANCEL, OK), Logs("Unity", EXIT, 2));
	}
}
