// Stand-in for the QuickSDK channel SDK (not rebuilt here): keeps the game's notifiers.
package com.quicksdk;

import com.quicksdk.notifier.*;

public class QuickSDK {
	private static final QuickSDK instance = new QuickSDK();
	public InitNotifier initNotifier;
	public LoginNotifier loginNotifier;
	public LogoutNotifier logoutNotifier;
	public SwitchAccountNotifier switchAccountNotifier;
	public PayNotifier payNotifier;
	public ExitNotifier exitNotifier;

	public static QuickSDK getInstance() { return instance; }
	public void setInitNotifier(InitNotifier n) { initNotifier = n; }
	public void setLoginNotifier(LoginNotifier n) { loginNotifier = n; }
	public void setLogoutNotifier(LogoutNotifier n) { logoutNotifier = n; }
	public void setSwitchAccountNotifier(SwitchAccountNotifier n) { switchAccountNotifier = n; }
	public void setPayNotifier(PayNotifier n) { payNotifier = n; }
	public void setExitNotifier(ExitNotifier n) { exitNotifier = n; }
	/**
	 * Fixed false here; QuickSDK answers by whether the channel has its own exit dialog.
	 */
	public boolean isShowExitDialog() { return false; }
}
