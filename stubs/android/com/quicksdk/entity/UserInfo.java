// Stand-in for a QuickSDK entity (not rebuilt here).
package com.quicksdk.entity;

public class UserInfo {
	private final String uid, userName, token, channelToken;

	public UserInfo(String uid, String userName, String token, String channelToken) {
		this.uid = uid;
		this.userName = userName;
		this.token = token;
		this.channelToken = channelToken;
	}

	public String getUID() { return uid; }
	public String getUserName() { return userName; }
	public String getToken() { return token; }
	public String getChannelToken() { return channelToken; }
}
