/*
 * AndroidSDKBase.StartPay calls it on the UI thread, after it has already taken the chyoOrder
 * entry out of extrajson.
 */
package com.dalviren.sdk;

import java.util.Dictionary;

/**
 * Called once the order server has created the order, with its ID and its other fields.
 */
public interface IPay
{
	void StartPay(String chyoOrder, Dictionary<String, String> extrajson);
}
