/*
 * Adapts the QuickSDK channel library to the AndroidSDKBase interface the game calls. Calls from
 * the game run on the UI thread of SDKTool's current activity and drive Sdk, User and Payment, and
 * results come back through notifiers that report to Unity with CallUnity. The constructor
 * registers every notifier before Init runs, and the InitNotifier's success flag decides whether
 * Login opens the login screen. Login stores the game name, and most notifier callbacks stay
 * silent until that name is non-empty. Pay goes through the base class's StartPay, whose IPay
 * callback builds the QuickSDK order and role, and lifecycle hooks are forwarded to Sdk.
 */
package com.dalviren.sdk.quick;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.dalviren.sdk.CallBackData;
import com.dalviren.sdk.IPay;
import com.dalviren.sdk.SDKTool;
import com.dalviren.sdk.api.AndroidSDKBase;
import com.dalviren.sdk.api.IAndroidSDK;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.util.Dictionary;

import org.json.JSONObject;

public class ChyoSDKquick extends AndroidSDKBase implements IAndroidSDK
{
	/**
	 * Set only by the InitNotifier's onSuccess. If init fails it stays false, because onFailed
	 * does nothing, and every later Login reports Fail.
	 */
	public boolean isinit = false;
	/**
	 * Starts empty, so the callbacks gated by HasGameName send nothing to Unity until Login has
	 * run.
	 */
	String gameNameString = "";
	/**
	 * Filled from the channel parameters in Init and passed to Sdk.init.
	 */
	String ProductCode = "";
	String ProductKey = "";
	public ChyoSDKquick(String channel) {
		super(channel);
		// The notifiers are registered here, so they are already in place when Init later calls
		// Sdk.init.
		QuickCallBack();
		
	}

	@Override
	public void Init(Bundle savedInstanceState)
	{
		SDKTool.GetCurrentActivity().runOnUiThread(new Runnable()
		{
			public void run()
			{
				ProductCode = GetChannelParmeters().get("ProductCode") ;
				ProductKey= GetChannelParmeters().get("ProductKey") ;
				// onCreate is given the activity before init. The init result is not returned here
				// but arrives through the InitNotifier, which sets isinit.
				Sdk.getInstance().onCreate(SDKTool.GetCurrentActivity());
				Sdk.getInstance().init(SDKTool.GetCurrentActivity(),ProductCode, ProductKey);
				try
				{
					// Only the logging is inside the try, so an exception from the SDK calls above
					// is not caught by this block.
					SDKTool.ShowLog(GetChannelParmeters().get("appId"));
					SDKTool.ShowLog("init test sdk!");			  
				}
				catch (Exception e){
		            e.printStackTrace();
		            SDKTool.ShowLog("init test sdk error : " + e.getMessage());
				}
			}
		});
	}

	@Override
	public void Login(String gameName)
	{
		SDKTool.GetCurrentActivity().runOnUiThread(new Runnable()
		{
			public void run()
			{
				// If init has not succeeded yet, no login is started and Login fails, but the game
				// name is still stored.
				if(isinit){
					User.getInstance().login(SDKTool.GetCurrentActivity());
				}else{
					CallUnity(CallBackType.LoginCallBack, new CallBackData(StateType.Fail));
				}
				// A non-empty gameNameString enables most notifier callbacks through
				// HasGameName. It is also passed to CheckLogin.
				gameNameString = gameName;

			}
		});
	}

	@Override
	public void Pay( final String gameName, final String chyoAccount, final String uid,
					final  String cpOrder, final  String currencyType,
					final  String price, final  String productId,  final String productName,
					final  String productDes, final  String productUnit, final  String roleId,
					final  String roleName, final  String roleLv, final  String logicId,
					final  String logicName, final  String extra)
	{
		SDKTool.GetCurrentActivity().runOnUiThread(new Runnable()
		{
			public void run()
			{
				// The price string is parsed once and captured for the order. For example, "30"
				// gives 30.0, a non-numeric price throws NumberFormatException before StartPay is
				// reached, and a null price throws NullPointerException.
				final Double Amount = Double
						.parseDouble(price);
				// The base class's StartPay receives all the order fields. When it calls back, it
				// supplies the order id that becomes QuickSDK's CP order ID.
				StartPay(gameName, chyoAccount, uid, cpOrder, currencyType, price, productId, productName, productDes, productUnit, roleId, roleName, roleLv, logicId, logicName, extra, new IPay()
				{
					public void StartPay(String chyoOrder, Dictionary<String, String> extrajson)
					{
						// Server, role name, role id and level come from the Pay arguments, while
						// VIP level, balance and party name are fixed values.
						GameRoleInfo roleInfo = new GameRoleInfo();
						roleInfo.setServerID(logicId);
						roleInfo.setServerName(logicName);
						roleInfo.setGameRoleName(roleName);
						roleInfo.setGameRoleID(roleId);
						roleInfo.setGameUserLevel(roleLv);
						roleInfo.setVipLevel("1");
						roleInfo.setGameBalance("0");
						roleInfo.setPartyName("xx联盟");

						OrderInfo orderInfo = new OrderInfo();
						orderInfo.setCpOrderID(chyoOrder);
						orderInfo.setGoodsName(productName);
						// Each order is one unit at the parsed price, so price "30" gives count 1
						// and amount 30.0.
						orderInfo.setCount(1);
						orderInfo.setAmount(Amount);
						orderInfo.setGoodsID(productId);
						orderInfo.setExtrasParams(extra);
						
						// The payment result arrives through the PayNotifier registered in
						// QuickCallBack.
						Payment.getInstance().pay(SDKTool.GetCurrentActivity(), orderInfo, roleInfo);
					}
				});
			}
		});
	}
	
	@Override
	public void Logout()
	{
		SDKTool.GetCurrentActivity().runOnUiThread(new Runnable()
		{
			public void run()
			{
				User.getInstance().logout(SDKTool.GetCurrentActivity());
				// With a game name stored, the LogoutNotifier reports the result instead.
				if(!HasGameName()) CallUnity(CallBackType.LogoutCallBack, new CallBackData(StateType.Success, "")); 
			}
		});
	}

	@Override
	public void Exit()
	{
		SDKTool.ShowLog("退出");
		SDKTool.GetCurrentActivity().runOnUiThread(new Runnable()
		{
			public void run()
			{
				// When the channel shows its own exit dialog, exit is called at once. Otherwise a
				// local confirm dialog is shown: only its positive button calls exit, and the
				// negative button just dismisses it.
				if (QuickSDK.getInstance().isShowExitDialog()) {
					Sdk.getInstance().exit(SDKTool.GetCurrentActivity());
				} else {
					new AlertDialog.Builder(SDKTool.GetCurrentActivity())
					.setTitle("退出").setMessage("是否退出游戏?")
					.setPositiveButton("确定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									Sdk.getInstance().exit(SDKTool.GetCurrentActivity());
								}
							}).setNegativeButton("取消", null).show();
				}
				// This is logged as soon as the dialog is shown, before the player answers.
				SDKTool.ShowLog("init test exit");
			}
		});
	}

	/**
	 * 角色行为采集接口
	 */
	@Override
	public void UpdateRoleData(final  String sceneType,
							   final  String accountId,
							   final  String createRoleTime,
							   final  String roleId,
							   final  String roleName,
							   final  String level,
							   final  String vip,
							   final  String logicId,
							   final  String logicName,
							   final  String partyName, 
							   final  String extra) {
		SDKTool.GetCurrentActivity().runOnUiThread(new Runnable()
		{
			public void run()
			{
				// The role fields from the arguments are combined with fixed values for party id,
				// gender, power, party role, profession and friend list.
				GameRoleInfo roleInfo = new GameRoleInfo();
				roleInfo.setServerID(logicId);
				roleInfo.setServerName(logicName);
				roleInfo.setGameRoleName(roleName);
				roleInfo.setGameRoleID(roleId);
				roleInfo.setGameUserLevel(level);
				roleInfo.setVipLevel(vip);
				roleInfo.setGameBalance("0");
				roleInfo.setPartyName(partyName);
				
				roleInfo.setRoleCreateTime(createRoleTime);
				roleInfo.setPartyId("1100");
				roleInfo.setGameRoleGender("男");
				roleInfo.setGameRolePower("38");
				roleInfo.setPartyRoleId("11");
				roleInfo.setPartyRoleName("帮主");
				roleInfo.setProfessionId("38");
				roleInfo.setProfession("法师");
				roleInfo.setFriendlist("无");
				// The third argument is true only for createRole, and enterServer and levelUp send
				// false. Any other sceneType submits nothing, and a null sceneType throws
				// NullPointerException.
				if(sceneType.equals("enterServer")){
					User.getInstance().setGameRoleInfo(SDKTool.GetCurrentActivity(),roleInfo,false);
				}				
				if(sceneType.equals("createRole")){
					User.getInstance().setGameRoleInfo(SDKTool.GetCurrentActivity(),roleInfo,true);
				}
				if(sceneType.equals("levelUp")){
					User.getInstance().setGameRoleInfo(SDKTool.GetCurrentActivity(),roleInfo,false);
				}

			}
		});

		
	}

	/**
	 * Registers one notifier of each kind on the QuickSDK singleton and is called once, from the
	 * constructor. Each callback turns a QuickSDK result into a CallBackData state sent to Unity.
	 */
	public void QuickCallBack() {

		QuickSDK.getInstance().setInitNotifier(new InitNotifier() {

			@Override
			public void onSuccess() {
				isinit = true;
			}	

			// A failed init leaves isinit false, so Login then reports Fail instead of opening the
			// login screen.
			@Override
			public void onFailed(String message, String trace) {

			}
		});

		QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {

			@Override
			public void onSuccess(UserInfo userInfo) {
				// A null userInfo sends nothing to Unity. Otherwise the uid, user name, token and
				// channel token go as a JSON string to the base class's CheckLogin together with
				// the stored game name, and an exception while building it is only printed.
				if ( userInfo != null) {
					JSONObject jsonData = new JSONObject();
					try{
						jsonData.put("uid",userInfo.getUID());  
						jsonData.put("username",userInfo.getUserName());
						jsonData.put("token",userInfo.getToken());
						jsonData.put("channel_code",userInfo.getChannelToken());
						CheckLogin(gameNameString,jsonData .toString());
					}catch(Exception e){
						e.printStackTrace();
					}					
				}
			}

			@Override
			public void onCancel() {
				if(HasGameName()){
					CallBackData data = new CallBackData(
							StateType.Cancel);
					CallUnity(CallBackType.LoginCallBack, data); 
				}
			}

			@Override
			public void onFailed(String message, String trace) {
				
				// After reporting Fail, the login screen is opened again, so one failure can be
				// followed by another attempt and another callback.
				if(HasGameName()){
					CallBackData data = new CallBackData(
							StateType.Fail);
					CallUnity(CallBackType.LoginCallBack, data);
					User.getInstance().login(SDKTool.GetCurrentActivity());
				}
			}

		});
		QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {

			@Override
			public void onSuccess() {
				if(HasGameName()){
					CallBackData data = new CallBackData(
							StateType.Success);
					CallUnity(CallBackType.LogoutCallBack, data);
				}
				
			}

			@Override
			public void onFailed(String message, String trace) {
				if(HasGameName()){
					CallBackData data = new CallBackData(
							StateType.Fail);
					CallUnity(CallBackType.LogoutCallBack, data);
				}
				

			}

		});

		QuickSDK.getInstance().setSwitchAccountNotifier(
				new SwitchAccountNotifier() {

					@Override
					public void onSuccess(UserInfo userInfo) {
						// Account switches are reported on the logout callback, as Success, Cancel
						// or Fail.
						if(HasGameName()){
							CallBackData data = new CallBackData(
									StateType.Success);
							CallUnity(CallBackType.LogoutCallBack, data);		
						}	
					}

					@Override
					public void onCancel() {
						if(HasGameName()){
							CallBackData data = new CallBackData(
									StateType.Cancel);
							CallUnity(CallBackType.LogoutCallBack, data);
						}
					}

					@Override
					public void onFailed(String message, String trace) {
						if(HasGameName()){
							CallBackData data = new CallBackData(
									StateType.Fail);
							CallUnity(CallBackType.LogoutCallBack, data);	
						}				
					}

		});

		QuickSDK.getInstance().setPayNotifier(new PayNotifier() {

			@Override
			public void onSuccess(String sdkOrderID, String cpOrderID,
					String extrasParams) {
				// Success needs both a stored game name and a non-null SDK order id. Cancel and
				// failure below are reported even before Login has stored a name.
				if(HasGameName()&& sdkOrderID != null){		
					CallBackData data = new CallBackData(
							StateType.Success);			
					CallUnity(CallBackType.PayCallBack, data);					
				}
			}

			@Override
			public void onCancel(String cpOrderID) {
				CallBackData data = new CallBackData(
						StateType.Cancel);			
				CallUnity(CallBackType.PayCallBack, data);
			}

			@Override
			public void onFailed(String cpOrderID, String message, String trace) {
				CallBackData data = new CallBackData(
						StateType.Fail);			
				CallUnity(CallBackType.PayCallBack, data);
			}

		});

		QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {

			@Override
			public void onSuccess() {
				if(HasGameName()){	
					CallBackData data = new CallBackData(
							StateType.Success);
					CallUnity(CallBackType.ExitCallBack, data);				
				}				
			}

			@Override
			public void onFailed(String message, String trace) {
				// An exit failure is reported to Unity as Cancel, whether or not a game name is
				// stored.
				CallUnity(CallBackType.ExitCallBack, new CallBackData(
						StateType.Cancel));				
			}
		});
	}
    /**
     * True for any stored value except the empty string, including null if Login was given null.
     */
    private boolean HasGameName(){
    	return !"".equals(gameNameString);
    }

	/**
	 * Each lifecycle hook runs the base class first, then forwards to Sdk with the current
	 * activity. onBackPressed and onConfigurationChanged only log.
	 */
	@Override
	public void onStart()
	{
		super.onStart();
		Sdk.getInstance().onStart(SDKTool.GetCurrentActivity());
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		Sdk.getInstance().onDestroy(SDKTool.GetCurrentActivity());
	}

	@Override
	public void onResume()
	{
		super.onResume();
		Sdk.getInstance().onResume(SDKTool.GetCurrentActivity());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		Sdk.getInstance().onActivityResult(SDKTool.GetCurrentActivity(),requestCode, resultCode, data);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		Sdk.getInstance().onPause(SDKTool.GetCurrentActivity());
	}

	@Override
	public void onRestart()
	{
		super.onRestart();
		Sdk.getInstance().onRestart(SDKTool.GetCurrentActivity());
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();

		SDKTool.ShowLog("test sdk onBackPressed");

	}

	@Override
	public void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		// Unlike the other hooks, only the intent is passed, not the activity.
		Sdk.getInstance().onNewIntent(intent);
	}

	@Override
	public void onStop()
	{
		super.onStop();
		Sdk.getInstance().onStop(SDKTool.GetCurrentActivity());
		SDKTool.ShowLog("test sdk onStop");
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		SDKTool.ShowLog("test sdk onConfigurationChanged");

	}

}
