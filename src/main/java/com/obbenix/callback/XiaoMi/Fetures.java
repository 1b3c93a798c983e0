package com.obbenix.callback.XiaoMi;

/**
 * APP_ID and APP_KEY go into MiAppInfo at init. APP_ID is also copied into SDKUser.appID on login.
 * ACCESS_TOKEN_URL, where RequireAccessToken sends its query, is not final, so a run can point it elsewhere.
 */
public class Fetures {
    public static final String APP_ID = "YOUR_APP_ID";// 应用实际的APP ID
    public static final String APP_KEY = "YOUR_APP_KEY";// 应用实际的APP KEY
    public static String ACCESS_TOKEN_URL = "YOUR_ACCESS_TOKEN_URL";// 换取access token的地址
}
