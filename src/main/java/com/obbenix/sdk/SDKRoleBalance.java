package com.obbenix.sdk;

/**
 * Single currency entry nested inside SDKRole.
 */
public class SDKRoleBalance {
	//货币类型
	public int balanceid;
	//货币说明（备注）
	public String balancename;
	//货币数值
	public int balancenum;
}
