// Stand-in for a QuickSDK entity (not rebuilt here).
package com.quicksdk.entity;

public class OrderInfo {
	/**
	 * Only cpOrderID and amount have getters here, unlike QuickSDK.
	 */
	private String cpOrderID, goodsName, goodsID, extrasParams;
	private int count;
	private double amount;

	public void setCpOrderID(String v) { cpOrderID = v; }
	public String getCpOrderID() { return cpOrderID; }
	public void setGoodsName(String v) { goodsName = v; }
	public void setCount(int v) { count = v; }
	public void setAmount(double v) { amount = v; }
	public double getAmount() { return amount; }
	public void setGoodsID(String v) { goodsID = v; }
	public void setExtrasParams(String v) { extrasParams = v; }
}
