/*
 * Order data that Charge_GS fills from its arguments and hands to the channel's
 * OnGameRequireCharge. It has no methods or checks.
 */
package com.obbenix.sdk;

public class SDKOrder {
	public String platform;//渠道
	public int zoneID;//区服id
	/**
	 * Whole yuan as an int, copied from Charge_GS's rmbYuan argument.
	 */
	public int rmbYuan;
	public String productName;
	public String productID;
	public String gameUserID;//角色id
	public String gameUserName;//角色名称
	public String sdkUserID;
	public String gameOrderID;
	public String tokenID;
	public String orderToken;

	public String timestamp;

	public int balance;//角色余额
	public int vip;//角色vip
	public int level;//角色等级
	public String faction;//所属帮派Id
	public String serverName; //服务器名称
}
