/*
 * Role data that SendRole_GS fills and passes to the channel's SendRole. balance starts as a fresh
 * SDKRoleBalance, so it is non-null unless reassigned.
 */
package com.obbenix.sdk;

public class SDKRole 
{
	public String type;
	public int zoneid;//区服id
	public String zonename;
	public long roleid;//角色id
	public String rolename;//角色名称
	public String professionid;
	public String profession;
	public String gender;
	public int rolelevel;
	public int power;
	public int vip;

	//货币
	public SDKRoleBalance balance = new SDKRoleBalance();

	//帮派
	public int partyid;
	public String partyname;
	public int partyroleid;
	public  String partyrolename;
}
