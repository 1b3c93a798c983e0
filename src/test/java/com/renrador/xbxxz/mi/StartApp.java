/*
 * Launches the app the way the home-screen launcher does, with ACTION_MAIN and CATEGORY_LAUNCHER,
 * then makes the game's first UI call. The log then shows what the app sends at start.
 */
package com.renrador.xbxxz.mi;

import android.content.Intent;

import com.obbenix.sdk.SDKInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, not a test: Android (Robolectric) creates the Application from the manifest and
 * launches UnityPlayerActivity with the pull-up data of -Ddata as its "data" extra; then the game
 * makes its first call. See README.md for the command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void Start() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Without -Ddata, getProperty gives null, and null is what the extra holds.
        intent.putExtra("data", System.getProperty("data"));
        TestApp.Launch(intent);
        SDKInterface.Instance.ShowSDKUIInterface_GS();
    }
}
