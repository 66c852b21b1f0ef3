// Stand-in for a QuickSDK entity (not rebuilt here).
package com.quicksdk.entity;

import java.util.LinkedHashMap;
import java.util.Map;

public class GameRoleInfo {
	/**
	 * Setters only record values in this map for toString; unlike QuickSDK's class, this stub has
	 * no getters.
	 */
	private final Map<String, String> f = new LinkedHashMap<String, String>();

	public void setServerID(String v) { f.put("ServerID", v); }
	public void setServerName(String v) { f.put("ServerName", v); }
	public void setGameRoleName(String v) { f.put("GameRoleName", v); }
	public void setGameRoleID(String v) { f.put("GameRoleID", v); }
	public void setGameUserLevel(String v) { f.put("GameUserLevel", v); }
	public void setVipLevel(String v) { f.put("VipLevel", v); }
	public void setGameBalance(String v) { f.put("GameBalance", v); }
	public void setPartyName(String v) { f.put("PartyName", v); }
	public void setRoleCreateTime(String v) { f.put("RoleCreateTime", v); }
	public void setPartyId(String v) { f.put("PartyId", v); }
	public void setGameRoleGender(String v) { f.put("GameRoleGender", v); }
	public void setGameRolePower(String v) { f.put("GameRolePower", v); }
	public void setPartyRoleId(String v) { f.put("PartyRoleId", v); }
	public void setPartyRoleName(String v) { f.put("PartyRoleName", v); }
	public void setProfessionId(String v) { f.put("ProfessionId", v); }
	public void setProfession(String v) { f.put("Profession", v); }
	public void setFriendlist(String v) { f.put("Friendlist", v); }

	@Override
	public String toString() { return f.toString(); }
}
