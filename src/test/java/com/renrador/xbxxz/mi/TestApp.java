/*
 * Helpers for all tests: Launch runs UnityPlayerActivity through its lifecycle as Android would,
 * and UnityGot reads back from ShadowLog the messages the UnityPlayer stub logged.
 */
package com.renrador.xbxxz.mi;

import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Launches the main activity as Android does and reads what the app sent to Unity.
 */
final class TestApp {

    static ActivityController<UnityPlayerActivity> Launch(Intent intent) {
        // setClass makes any intent target the activity and keeps its action, data, flags and
        // extras.
        intent.setClass(RuntimeEnvironment.getApplication(), UnityPlayerActivity.class);
        // setup() runs create, start, post-create, resume and makes the activity visible, so it is
        // in the resumed state when returned.
        return Robolectric.buildActivity(UnityPlayerActivity.class, intent).setup();
    }

    static UnityPlayerActivity Launch() {
        return Launch(new Intent()).get();
    }

    /**
     * Each UnitySendMessage call so far, as "SDKInterface.<method>: <message>".
     */
    static List<String> UnityGot() {
        List<String> got = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            // Keeps only messages sent to the SDKInterface object. Await in AccessTokenLoginTest
            // counts every Unity-tag log, but this filter does not.
            if (item.msg.startsWith("SDKInterface.")) {
                got.add(item.msg);
            }
        }
        return got;
    }
}
