package com.obbenix.callback.XiaoMi;

/**
 * APP_ID and APP_KEY go into MiAppInfo at init. APP_ID is also copied into SDKUser.appID on login.
 */
public class Fetures {
    public static final String APP_ID = "YOUR_APP_ID";// 应用实际的APP ID
    public static final String APP_KEY = "YOUR_APP_KEY";// 应用实际的APP KEY
}
