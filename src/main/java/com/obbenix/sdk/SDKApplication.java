/*
 * Keeps the application context in a static field, then starts the SDK through SDKInterface.
 */
package com.obbenix.sdk;

import android.app.Application;
import android.content.Context;

public class SDKApplication extends Application {

    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        SDKInterface.OnStartApplication(this);
    }
}
