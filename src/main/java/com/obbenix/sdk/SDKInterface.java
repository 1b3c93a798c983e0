/*
 * Connects a Unity game to a list of ChannelCallback objects. Calls from the game (names ending in
 * _GS) are routed by channel name to the first matching callback. Results go back to Unity as
 * "code:N;key:value;..." strings sent to the SetMessage_SG method of the SDKInterface game object.
 * OnStartApplication creates the shared instance, calls ChannelCallbackMgr.InitSDKChannels, then
 * initializes each listed channel with the Application. OnStartMainAcivity later stores the
 * Activity and start info and starts every channel. Login_GS records its channel, and the activity
 * lifecycle methods forward only to that channel, doing nothing before a login finds one.
 */
package com.obbenix.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.obbenix.callback.ChannelCallbackMgr;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import java.util.LinkedList;
import java.util.List;

public class SDKInterface {

	/**
	 * Assigned only by OnStartApplication, so it is null until that runs.
	 */
	public static SDKInterface Instance = null;
	private String GameObjectName = "SDKInterface";
	/**
	 * Every message built by SetMessage_SG goes to this Unity method on the GameObjectName object.
	 */
	private String MethoodName = "SetMessage_SG";

	/**
	 * Set to true once ShowSDKUIInterface_GS runs.
	 */
	private boolean isGameLoaded_ = false;
	private Activity activity_;
	private Application app_;
	/**
	 * Kept in registration order. GetChannel returns the first name match, so a later channel with
	 * a duplicate name is never reached.
	 */
	private List<ChannelCallback> channels_;
	/**
	 * Channel of the latest Login_GS that found a callback. It is the only target of the lifecycle
	 * forwarding below.
	 */
	private ChannelCallback currentChannel_;
	private String startInfo_;

	/**
	 * Checked by CheckPermissions. The list stays empty until SetPermissions runs, so
	 * CheckPermissions returns true by default.
	 */
	public String[] Permissions = new String[]
	{
	};

	private SDKInterface() {
		channels_ = new LinkedList<ChannelCallback>();
	}

	public void ShowSDKUIInterface_GS() {
		isGameLoaded_ = true;
		ChannelCallbackMgr.InitGameChannels();
		// With an empty payload Unity receives "code:7;".
		SetMessage_SG(SDKReturnCode.ShowPlatfomEntrices, "");
	}

	public Application GetApp() {
		return app_;
	}

	public Activity GetMainActivity() {
		return activity_;
	}

	public String GetStartInfo() {
		return startInfo_;
	}

	public static void OnStartApplication(Application app) {
		// Instance is assigned before InitSDKChannels runs, so anything that method adds through
		// Instance.AddSDKChannel lands in this new list before OnInitialize walks it.
		Instance = new SDKInterface();
		ChannelCallbackMgr.InitSDKChannels();
		Instance.OnInitialize(app);
	}

	public void OnInitialize(Application app) {
		// Stored first so later StartChannel calls can pass it. Channels added after this call
		// never get OnInitialize.
		app_ = app;
		for (int i = 0; i < channels_.size(); i++) {
			channels_.get(i).OnInitialize(app);
		}
	}

	public void InitYSDK() 
	{
	}

	public void AddSDKChannel(ChannelCallback callback) {
		channels_.add(callback);		
	}

	public void AddLoginChannelToGame(String channelName, String label, String tips) {
		// For example, AddLoginChannelToGame("a","b","c") sends
		// "code:3;channelName:a;label:b;tips:c".
		SDKStringBuilder builder = new SDKStringBuilder();
		builder.Add("channelName", channelName);
		builder.Add("label", label);
		builder.Add("tips", tips);
		SetMessage_SG(SDKReturnCode.AddLoginChannel, builder.GetContent());
	}

	public void AddChargeChannelToGame(String channelName, String label) {
		SDKStringBuilder builder = new SDKStringBuilder();
		builder.Add("channelName", channelName);
		builder.Add("label", label);
		SetMessage_SG(SDKReturnCode.AddChargeChannel, builder.GetContent());
	}

	public void SetChannelParams(SDKStringBuilder builder) {
		// Sends whatever the caller put in the builder, under code 6.
		SetMessage_SG(SDKReturnCode.SetPlatformParams, builder.GetContent());
	}

	public void OnStartMainAcivity(Activity activity, String startInfo) {
		activity_ = activity;
		startInfo_ = startInfo;
		// EnsureInitialized calls StartChannel again before every routed request, so a channel's
		// StartChannel runs many times.
		for (int i = 0; i < channels_.size(); i++) {
			channels_.get(i).StartChannel(app_, activity, startInfo);
		}
	}

	private void CallUnityMethod(String methodName, String message) {
		UnityPlayer.UnitySendMessage(GameObjectName, methodName, message);
	}

	private void SetMessage_SG(int code, String message) {
		Log.d(SDKPlatforms.LOG_TAG, String.valueOf(code));
		// The code is logged, then prefixed to the payload. An empty message yields "code:N;" with
		// a trailing semicolon.
		CallUnityMethod(MethoodName, "code:" + code + ";" + message);
	}

	public void OnLoginSuccess_SG(SDKUser user) {
		Instance.ShowToastTips("登录成功");
		// Ten fields go out in a fixed order under code 0. A null field is appended as the text
		// "null".
		SDKStringBuilder builder = new SDKStringBuilder();
		builder.Add("appID", user.appID);
		builder.Add("appKey", user.appKey);
		builder.Add("pf", user.pf);
		builder.Add("openID", user.openID);
		builder.Add("accessToken", user.accessToken);
		builder.Add("refreshToken", user.refreshToken);
		builder.Add("payToken", user.payToken);
		builder.Add("pfKey", user.pfKey);
		builder.Add("openKey", user.openKey);
		builder.Add("nickName", user.nickName);
		Instance.SetMessage_SG(SDKReturnCode.LoginPlatformSuccess, builder.GetContent());
	}

	public void OnLoginUserCancel(String msg) {
		// msg is sent as-is after "code:104;".
		Instance.SetMessage_SG(SDKReturnCode.LoginUserCancel, msg);
	}

	// 登录
	public void Login_GS(String channelName) {
		// ShowToastTips only writes to the log.
		ShowToastTips("登录" + channelName);

		ChannelCallback callback = GetChannel(channelName);
		// For an unknown name nothing is sent, and currentChannel_ keeps its previous value.
		if (callback != null) {
			EnsureInitialized(callback);
			callback.OnGameRequireLogin();
			// Assigned after the login request, so lifecycle calls now go to this channel.
			currentChannel_ = callback;
		}
	}

	public void EnsureInitialized(ChannelCallback callback) {
		if (callback != null) {
			// Passes the stored activity_ and startInfo_, which are null until OnStartMainAcivity
			// has run.
			callback.StartChannel(app_, activity_, startInfo_);
		}
	}

	public ChannelCallback GetChannel(String channelName) {
		for (int i = 0; i < channels_.size(); i++) {
			ChannelCallback callback = channels_.get(i);
			// Uses an exact, case-sensitive match. A channel whose GetChannelName returns null
			// makes equals throw NullPointerException.
			if (callback.GetChannelName().equals(channelName)) {
				return callback;
			}
		}

		return null;
	}

	public void LoginOut_GS(String channelName) {
		ChannelCallback callback = GetChannel(channelName);
		// Logging out leaves currentChannel_ unchanged.
		if (callback != null) {
			EnsureInitialized(callback);
			callback.OnGameRequireLoginOut();		
		}

		ShowToastTips("登出" + channelName);
	}

	public void ExitGame_GS(String channelName) {
		ChannelCallback callback = GetChannel(channelName);
		if (callback != null) {
			EnsureInitialized(callback);
			callback.OnGameRequireExit();		
		}

		// Logged whether or not a channel matched.
		ShowToastTips("退出游戏");
	}

	public void Charge_GS(String platform, int zoneID, int rmbYuan, String productName, String productID, String gameUserID,
			String gameUserName, String sdkUserID, String gameOrderID,
			String tokenID, String orderToken, String timestamp, int balance, int vip, int level, String faction, String serverName) {

		SDKStringBuilder builder = new SDKStringBuilder();
		// String.valueOf turns null strings into "null".
		builder.Add("platform", String.valueOf(platform));
		builder.Add("zoneID", String.valueOf(zoneID));
		builder.Add("rmb", String.valueOf(rmbYuan));
		builder.Add("productName", String.valueOf(productName));
		builder.Add("productID", String.valueOf(productID));
		builder.Add("gameUserID", String.valueOf(gameUserID));
		builder.Add("gameUserName", String.valueOf(gameUserName));
		builder.Add("sdkUserID", String.valueOf(sdkUserID));
		builder.Add("gameOrderID", String.valueOf(gameOrderID));
		builder.Add("tokenID", String.valueOf(tokenID));
		builder.Add("orderToken", String.valueOf(orderToken));
		builder.Add("timestamp", String.valueOf(timestamp));

		builder.Add("balance", String.valueOf(balance));
		builder.Add("vip", String.valueOf(vip));
		//角色等级
		builder.Add("level", String.valueOf(level));
		//所属帮派Id
		builder.Add("faction", String.valueOf(faction));
		builder.Add("serverName", String.valueOf(serverName));

		// The order is routed to the channel whose name equals the platform argument.
		SDKOrder order = new SDKOrder();
		order.platform = platform;
		order.zoneID = zoneID;
		order.rmbYuan = rmbYuan;
		order.productName = productName;
		order.productID = productID;
		order.gameUserID = gameUserID;
		order.gameUserName = gameUserName;
		order.sdkUserID = sdkUserID;
		order.gameOrderID = gameOrderID;
		order.tokenID = tokenID;
		order.orderToken = orderToken;
		order.timestamp = timestamp;
		order.balance = balance;
		order.vip = vip;
		order.level = level;
		order.faction = faction;
		order.serverName = serverName;

		// Logged before the lookup, so it appears even when no channel matches.
		ShowToastTips("支付：" + gameOrderID);
		ChannelCallback callback = GetChannel(platform);
		if (callback != null) {
			EnsureInitialized(callback);
			callback.OnGameRequireCharge(order);		
		}
	}
	
	// 上报角色信息
	public void SendRole_GS(String channelName, String type, int zoneid, String zonename, long roleid, String rolename,
							String professionid, String profession, String gender, int rolelevel, int power, int vip,
							int balanceid, String balancename, int balancenum, int partyid, String partyname, int partyroleid, String partyrolename) {

		SDKRole role = new SDKRole();
		role.type = type;
		role.zoneid = zoneid;
		role.zonename = zonename;
		role.roleid = roleid;
		role.rolename = rolename;
		role.professionid = professionid; // 门派
		role.profession = profession;
		role.gender = gender;
		role.rolelevel = rolelevel;
		role.power = power;
		role.vip = vip;

		// role.balance already holds the SDKRoleBalance created with the role, so its fields can
		// be set directly.
		role.balance.balanceid = balanceid;
		role.balance.balancename = balancename;
		role.balance.balancenum = balancenum;

		role.partyid = partyid;
		role.partyname = partyname;
		role.partyroleid = partyroleid;
		role.partyrolename = partyrolename;

		ChannelCallback callback = GetChannel(channelName);
		if (callback != null) {
			EnsureInitialized(callback);
			callback.SendRole(role);
		}
	}
	
	public void QuitGame_SG() {
		// Sends "code:2;".
		SetMessage_SG(SDKReturnCode.QuitGame, "");
	}

	public final void NotifyGameForSwitch() {
		ShowToastTips("切换账号");
		// Sends "code:1;" after logging.
		SetMessage_SG(SDKReturnCode.SwitchUserID, "");
	}

	public void onDestroy() {
		// This and the lifecycle methods below do nothing until a Login_GS has found a channel.
		if (currentChannel_ != null) {
			currentChannel_.onDestroy();
		}
	}

	public void onResume() {

		if (currentChannel_ != null) {
			currentChannel_.onResume();
		}
	}

	public void onPause() {

		if (currentChannel_ != null) {
			currentChannel_.onPause();
		}
	}

	public void onStart() {

		if (currentChannel_ != null) {
			currentChannel_.onStart();
		}
	}

	public void onStop() {

		if (currentChannel_ != null) {
			currentChannel_.onStop();
		}
	}

	public void onRestart() {

		if (currentChannel_ != null) {
			currentChannel_.onRestart();
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (currentChannel_ != null) {
			currentChannel_.onActivityResult(requestCode, resultCode, data);
		}
	}

	public void onNewIntent(Intent intent) {

		if (currentChannel_ != null) {
			currentChannel_.onNewIntent(intent);
		}
	}

	public void ShowToastTips(String tips) {
		Log.d(SDKPlatforms.LOG_TAG, tips);
	}

    public void ShowReleaseTips(String tips) {
    	Log.d(SDKPlatforms.LOG_TAG, tips);
    	// Posting an SDKTips to the main looper shows the toast on the UI thread whatever thread
    	// calls this. It uses activity_ as the context.
    	Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new SDKTips(activity_, tips));
    }

    public void InitSdk_GS(int isAGree){
    	// Only 1 counts as agreement. Any other value is logged as refusal and no MiCommplatform
    	// call is made.
    	if(isAGree == 1){
    		ShowToastTips("用户同意用户协议");
    		MiCommplatform.getInstance().onUserAgreed(activity_);
    	}else{
    		ShowToastTips("用户拒绝用户协议");
    	}
    }

	public boolean CheckPermissions()
	{
		// Returns false at the first permission not granted. An empty list returns true. Uses
		// activity_, so OnStartMainAcivity must have run.
		for(int i=0; i<Permissions.length; i++)
		{
			String permission = Permissions[i];
			int permissionState = ContextCompat.checkSelfPermission(activity_, permission);
			if (permissionState != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}

		return true;
	}

	//重新更新
	public void RetryUpdate_SG(){
		// Targets the RetryUpdate_SG Unity method directly with a fixed payload and no "code:"
		// prefix.
		CallUnityMethod("RetryUpdate_SG", "retryUpdate");
	}

	//网络
	public boolean isNetworkConnected()
	{
		boolean isOk = false;
		// Returns false when SDKApplication.context is null or there is no active network.
		// Otherwise returns the network's isAvailable result.
		if (SDKApplication.context != null)
		{
			ConnectivityManager mConnectivityManager = (ConnectivityManager)SDKApplication.context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkinfo = mConnectivityManager.getActiveNetworkInfo();
			if (networkinfo != null) { isOk = networkinfo.isAvailable(); }
		}
		return isOk;
	}

	public void SetPermissions(String permsString)
	{
		// Splits on ';' and drops trailing empty entries: "a;b;" becomes ["a","b"], while ""
		// becomes one empty entry.
		Permissions = permsString.split(";");
		for(int i=0; i<Permissions.length; i++)
		{
			Log.d("SetPermissions", Permissions[i]);
			
		}
	}
}
