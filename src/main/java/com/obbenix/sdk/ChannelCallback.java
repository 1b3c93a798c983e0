/*
 * Defines what each channel implements: lifecycle forwarding, the game's login, charge, switch,
 * logout, exit and role requests, and HTTP replies through SDKHttpListener. StartChannel stores
 * the application, activity and start info in protected fields for subclasses, then calls
 * OnChannelStart.
 */
package com.obbenix.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

public abstract class ChannelCallback implements SDKHttpListener {
    protected Application app_;
    protected Activity activity_;
    protected String startInfo_;

    private boolean active_ = false;
    private boolean started_ = false;

    public final void StartChannel(Application application, Activity activity, String info) {
        // Later calls are ignored, so the first application, activity and info stay in place.
        if (started_) {
            return;
        }
        app_ = application;
        activity_ = activity;
        startInfo_ = info;
        OnChannelStart();
        // Set only after OnChannelStart returns. If that call throws, the channel stays unstarted
        // and a later StartChannel runs again.
        started_ = true;
    }

    public abstract void OnInitialize(Application application);

    public abstract String GetChannelName();

    public abstract void OnChannelStart();

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void onNewIntent(Intent intent);

    public abstract void onStart();

    public abstract void onRestart();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onStop();

    public abstract void onDestroy();


    public abstract void OnGameRequireLogin();

    public abstract void OnGameRequireCharge(SDKOrder order);

    public abstract void OnGameRequireSwitch();

    public abstract void OnGameRequireLoginOut();

    public abstract void OnGameRequireExit();

    public abstract void SendRole(SDKRole role);

    @Override
    public abstract void OnHttpCallback(SDKHttp http, String response, Object userToken);
}
