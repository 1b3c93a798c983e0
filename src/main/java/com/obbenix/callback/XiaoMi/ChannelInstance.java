/*
 * Connects the game's SDK requests to the MiCommplatform API. OnInitialize configures the platform
 * with the Fetures app ID and key. OnGameRequireLogin and OnGameRequireCharge start login and
 * payment on activity_, and the platform reports back to finishLoginProcess and finishPayProcess
 * on this same object. A successful login becomes an SDKUser passed to
 * SDKInterface.OnLoginSuccess_SG. A second login path exchanges a code for tokens over SDKHttp and
 * ends in OnHttpCallback, which matches replies to requests by reference. Login, charge and exit
 * all pass activity_, which the shown code sets only in ChannelCallback.StartChannel.
 */
package com.obbenix.callback.XiaoMi;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.obbenix.callback.ChannelNames;
import com.obbenix.sdk.ChannelCallback;
import com.obbenix.sdk.SDKHttp;
import com.obbenix.sdk.SDKInterface;
import com.obbenix.sdk.SDKJson;
import com.obbenix.sdk.SDKOrder;
import com.obbenix.sdk.SDKRole;
import com.obbenix.sdk.SDKURLBuilder;
import com.obbenix.sdk.SDKUser;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppType;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.List;

import org.json.JSONObject;

public class ChannelInstance extends ChannelCallback implements OnLoginProcessListener, OnPayProcessListener {

    /**
     * Set by the constructor, so it holds the most recently built instance and is null until one
     * exists.
     */
    public static ChannelInstance Instance;
    /**
     * Kept so OnHttpCallback can tell the token reply apart by comparing SDKHttp references.
     */
    private SDKHttp getAccessTokenRequest_;
    private SDKHttp getPaySignRequest_;
    /**
     * The order last passed to OnGameRequireCharge; GetCurrentCallbackInfo reads it, so a charge
     * must be requested before that method runs.
     */
    private SDKOrder currentOrder_;

    public ChannelInstance() {
        ChannelInstance.Instance = this;
    }

    @Override
    public String GetChannelName() {
        return ChannelNames.XiaoMi;
    }


    @Override
    public void OnInitialize(Application app) {
        // The app ID and key come from Fetures, and the app type is set to online before Init.
        MiAppInfo appInfo = new MiAppInfo();
        appInfo.setAppId(Fetures.APP_ID);
        appInfo.setAppKey(Fetures.APP_KEY);
        appInfo.setAppType(MiAppType.online);
        MiCommplatform.Init(app, appInfo, new OnInitProcessListener() {
            @Override
            public void onMiSplashEnd(){

            }

            @Override
            public void finishInitProcess(List<String> list, int code) {
            }//初始化结束的回调
        });
    }


    @Override
    public void OnGameRequireLogin() {
        // The user agreement is signalled on the same activity before miLogin. Passing this as the
        // listener routes the result to finishLoginProcess.
        MiCommplatform.getInstance().onUserAgreed(activity_);//允许用户协议
        MiCommplatform.getInstance().miLogin(activity_, this);//android游戏的activity和登陆的回调
    }

    @Override
    public void finishLoginProcess(int code, MiAccountInfo accountInfo) {//登录的回调
        SDKInterface.Instance.ShowToastTips("finishLoginProcess code:" + code);

        // Only code 0 builds a user. Any other code shows the toast and returns without notifying
        // SDKInterface.
        if (code == 0) {
            //登陆成功
            String uid = accountInfo.getUid();
            String session = accountInfo.getSessionId();

            // The session ID becomes accessToken and the UID becomes openID. pf and appID tag the
            // user with this channel.
            SDKUser user = new SDKUser();
            user.accessToken = session;
            user.openID = String.valueOf(uid);


            user.pf = ChannelNames.XiaoMi;
            user.appID = Fetures.APP_ID;

            SDKInterface.Instance.ShowToastTips("MI_XIAOMI_GAMECENTER_SUCCESS:uid:" + uid);
            SDKInterface.Instance.OnLoginSuccess_SG(user);
        }
    }

    @Override
    public void finishPayProcess(int code) {
        SDKInterface.Instance.ShowToastTips("finishPayProcess:" + code);
    }

    /**
     * Builds a query from appid, the given code and a fixed grant_type, appends it to
     * Fetures.ACCESS_TOKEN_URL after a '?', and starts a background request. The stored SDKHttp
     * lets OnHttpCallback recognise the reply.
     */
    public void RequireAccessToken(String code)
    {
        SDKURLBuilder url = new SDKURLBuilder();
        url.Add("appid", Fetures.APP_ID);
        url.Add("code", code);
        url.Add("grant_type", "authorization_code");
        getAccessTokenRequest_ = SDKHttp.Require(Fetures.ACCESS_TOKEN_URL + "?" + url.GetContent(), this, null);
    }

    private String GetCurrentCallbackInfo()
    {
        // Example: zoneID 3 and gameUserID 1001 give "serverid-3*charid-1001". currentOrder_ must
        // already be set.
        return "serverid-" + currentOrder_.zoneID + "*charid-" + currentOrder_.gameUserID;
    }

    @Override
    public void OnGameRequireCharge(SDKOrder order) {//充值
        // Stored first so that GetCurrentCallbackInfo, called next, reads this order's zone and
        // user IDs.
        currentOrder_ = order;
        MiBuyInfo miBuy = new MiBuyInfo();
        miBuy.setCpOrderId(order.gameOrderID);
        miBuy.setCpUserInfo(GetCurrentCallbackInfo());

        // Count and amount both take rmbYuan.
        miBuy.setCount(order.rmbYuan);
        miBuy.setAmount(order.rmbYuan);

        // Each role and server field is stored as a string through String.valueOf, whatever its
        // type.
        Bundle mBundle = new Bundle();
        mBundle.putString("balance", String.valueOf(order.balance));
        mBundle.putString("vip", String.valueOf(order.vip));
        mBundle.putString("lv", String.valueOf(order.level));
        mBundle.putString("partyName", String.valueOf(order.faction));
        mBundle.putString("roleName", String.valueOf(order.gameUserName));
        mBundle.putString("roleId", String.valueOf(order.gameUserID));
        mBundle.putString("serverName", String.valueOf(order.serverName));
        miBuy.setExtraInfo(mBundle);

        // The outcome goes to finishPayProcess, which only shows the code as a toast.
        MiCommplatform.getInstance().miUniPay(activity_, miBuy, this);//活动activity  订单信息  充值回调
    }

    @Override
    public void OnGameRequireSwitch() {
    }

    @Override
    public void OnGameRequireLoginOut() {//退出登录
        // The process is killed only when onExit reports code 10001. Any other code leaves the app
        // running.
        MiCommplatform.getInstance().miAppExit(activity_, new OnExitListner() {
            @Override
            public void onExit(int code) {
                if (code == 10001) {
                    //执行游戏退出的操作
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
        });
    }

    @Override
    public void OnGameRequireExit() {//退出APP
        // Same flow as OnGameRequireLoginOut: the app ends only on code 10001.
        MiCommplatform.getInstance().miAppExit(activity_, new OnExitListner() {
            @Override
            public void onExit(int code) {
                if (code == 10001) {
                    //执行游戏退出的操作
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
        });
    }

    @Override
    public void SendRole(SDKRole role) {

    }

    @Override
    public void OnHttpCallback(SDKHttp http, String response, Object userToken) {
        // A reply that cannot be parsed is dropped with no callback to the game.
        JSONObject json = SDKJson.ParseJson(response);
        if (json == null) {
            return;
        }

        // This runs on the SDKHttp worker thread. Replies are matched by comparing the request
        // reference.
        if (http == getAccessTokenRequest_) {
            int code = SDKJson.GetJsonInt(json, "errcode");
            // Only errcode -1 leads to a login. The access token, refresh token and openid then
            // become an SDKUser tagged with this channel.
            if (code == -1) {
                String accessToken = SDKJson.GetJsonString(json, "access_token");
                String refreshToken = SDKJson.GetJsonString(json, "refresh_token");
                String openID = SDKJson.GetJsonString(json, "openid");


                SDKUser user = new SDKUser();
                user.accessToken = accessToken;
                user.refreshToken = refreshToken;
                user.openID = openID;

                user.pf = ChannelNames.XiaoMi;
                user.appID = Fetures.APP_ID;

                SDKInterface.Instance.OnLoginSuccess_SG(user);
            }
        } else if (http == getPaySignRequest_) {
            String returnCode = SDKJson.GetJsonString(json, "return_code");
            String returnMsg = SDKJson.GetJsonString(json, "return_msg");
            String appid = SDKJson.GetJsonString(json, "appid");
            String partnerid = SDKJson.GetJsonString(json, "partnerid");
            String noncestr = SDKJson.GetJsonString(json, "noncestr");
            String sign = SDKJson.GetJsonString(json, "sign");
            String timestamp = SDKJson.GetJsonString(json, "timestamp");
            String prepayid = SDKJson.GetJsonString(json, "prepayid");
            String packageValue = SDKJson.GetJsonString(json, "package");

            SDKInterface.Instance.ShowToastTips("return_code:" + returnCode);

            if (returnCode.equals("SUCCESS")) {

            }
        }
    }

    public void OnActive() {

    }


    /**
     * Called once by StartChannel, after app_, activity_ and startInfo_ are set.
     */
    @Override
    public void OnChannelStart() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {

    }




}
