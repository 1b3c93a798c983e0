/*
 * A ChannelCallback that tests register through AddSDKChannel and select by the name Recorder. It
 * appends one string for each forwarded call to calls_ and keeps the last SDKRole. Tests compare
 * calls_ with exact lists, so the string forms here, such as onActivityResult:5,-1 and onNewIntent
 * with the data extra, must stay in step with them.
 */
package com.renrador.xbxxz.mi;

import android.app.Application;
import android.content.Intent;

import com.obbenix.sdk.ChannelCallback;
import com.obbenix.sdk.SDKHttp;
import com.obbenix.sdk.SDKOrder;
import com.obbenix.sdk.SDKRole;

import java.util.ArrayList;
import java.util.List;

/**
 * A channel of the tests' own, named "Recorder", that records what SDKInterface hands it.
 */
class RecordingChannel extends ChannelCallback {
    /**
     * Entries are in call order, because tests assert the whole sequence, duplicates included.
     */
    final List<String> calls_ = new ArrayList<String>();
    /**
     * This is null until SendRole is called, and each call replaces it.
     */
    SDKRole role_;

    @Override public String GetChannelName() { return "Recorder"; }
    /**
     * Init, start, charge, switch, logout, exit and HTTP callbacks record nothing, so they never
     * show up in calls_.
     */
    @Override public void OnInitialize(Application application) { }
    @Override public void OnChannelStart() { }
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) { calls_.add("onActivityResult:" + requestCode + "," + resultCode); }
    /**
     * Records only the data extra, or null when the intent has none.
     */
    @Override public void onNewIntent(Intent intent) { calls_.add("onNewIntent:" + intent.getStringExtra("data")); }
    @Override public void onStart() { calls_.add("onStart"); }
    @Override public void onRestart() { calls_.add("onRestart"); }
    @Override public void onResume() { calls_.add("onResume"); }
    @Override public void onPause() { calls_.add("onPause"); }
    @Override public void onStop() { calls_.add("onStop"); }
    @Override public void onDestroy() { calls_.add("onDestroy"); }
    @Override public void OnGameRequireLogin() { calls_.add("login"); }
    @Override public void OnGameRequireCharge(SDKOrder order) { }
    @Override public void OnGameRequireSwitch() { }
    @Override public void OnGameRequireLoginOut() { }
    @Override public void OnGameRequireExit() { }
    @Override public void SendRole(SDKRole role) { role_ = role; }
    @Override public void OnHttpCallback(SDKHttp http, String response, Object userToken) { }
}
