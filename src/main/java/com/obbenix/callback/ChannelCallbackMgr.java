/*
 * Registers the one channel implementation with SDKInterface, then tells the game which login and
 * charge entries that channel offers and sends it a small set of key/value channel parameters.
 */
package com.obbenix.callback;

import com.obbenix.callback.XiaoMi.ChannelInstance;
import com.obbenix.sdk.SDKInterface;
import com.obbenix.sdk.SDKStringBuilder;

public class ChannelCallbackMgr
{
    public static void InitSDKChannels()
    {
       // Constructing ChannelInstance also stores it in ChannelInstance.Instance.
       SDKInterface.Instance.AddSDKChannel(new ChannelInstance());
    }

    public static void InitGameChannels()
    {
        SDKInterface.Instance.AddLoginChannelToGame(ChannelNames.XiaoMi, "登录游戏", "");
        SDKInterface.Instance.AddChargeChannelToGame(ChannelNames.XiaoMi, "充值");

        SDKStringBuilder builder = new SDKStringBuilder();
        builder.Add("aKey", "YOUR_A_KEY");
        builder.Add("canSwitchUserIDInGame", 0);//是否可以在游戏中切换玩家账号,1是可以,0是不可以
        builder.Add("canBindPhone",0);//是否需要绑定手机,1表示需要
        builder.Add("callSDKExitGameWhenDoubleClickEcapse",1);//双击返回键时是否调用SDK退出游戏,1表示调用
        SDKInterface.Instance.SetChannelParams(builder);
    }
}
