/*
 * Integer codes that SDKInterface writes after "code:" in messages to Unity. The low values cover
 * setup and account events, and the 100s cover payment results and login cancel.
 */
package com.obbenix.sdk;

public class SDKReturnCode {
	
	public static final int LoginPlatformSuccess	= 0;  //  登录成功
	public static final int SwitchUserID			= 1;  //  切账号
	public static final int QuitGame				= 2;  //  退出游戏
	public static final int AddLoginChannel			= 3;  // 增加登录渠道
	/**
	 * No constant has the value 4.
	 */
	public static final int AddChargeChannel		= 5;  // 增加充值渠道
	public static final int SetPlatformParams		= 6;  // 设置平台参数
	public static final int ShowPlatfomEntrices		= 7;  // 调用sdk界面
	
	public static final int PaySuccess				= 100; // 充值成功
	public static final int PayCancel				= 101; // 取消充值
	public static final int PayError				= 102; // 充值错误--
	public static final int PayTokenInvalid			= 103; // 充值Token失效--重新登录
	public static final int LoginUserCancel			= 104; // 取消登录

	public static final int FormatError				= 65535; // 传入参数格式错误
}
