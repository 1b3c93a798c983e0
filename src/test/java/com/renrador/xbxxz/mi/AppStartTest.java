/*
 * Checks what the Application sets up before any activity and what UnityPlayerActivity does when
 * launched. Robolectric builds the app from the manifest, so the first test only reads state: the
 * app held by SDKInterface, the XiaoMi channel under its name, and the MiAppInfo given to
 * MiCommplatform.Init. The launch tests check the player view and the start info read from the
 * intent. They also check that a duplicate launch brought to front finishes without starting or
 * stopping the SDK.
 */
package com.renrador.xbxxz.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import com.obbenix.callback.XiaoMi.ChannelInstance;
import com.obbenix.callback.XiaoMi.Fetures;
import com.obbenix.sdk.SDKApplication;
import com.obbenix.sdk.SDKInterface;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

// The app start and the main screen launch.
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void AppStartRegistersXiaoMiAndInitsItsSdk() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof SDKApplication);
        assertSame(RuntimeEnvironment.getApplication(), SDKInterface.Instance.GetApp());
        assertSame(ChannelInstance.Instance, SDKInterface.Instance.GetChannel("XiaoMi"));
        // The MiCommplatform instance exists only because the app start already called Init, which
        // stored this MiAppInfo.
        MiAppInfo info = MiCommplatform.getInstance().getAppInfo();
        assertEquals(Fetures.APP_ID, info.getAppId());
        assertEquals(Fetures.APP_KEY, info.getAppKey());
        assertEquals(MiAppType.online, info.getAppType());
    }

    @Test
    public void LaunchShowsThePlayerAndStartsWithThePullUpInfo() {
        // The intent carries both a data URI and a data extra.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("xbxxz://pullup?room=7"));
        intent.putExtra("data", "extra");
        UnityPlayerActivity activity = TestApp.Launch(intent).get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof CUnityPlayer);
        assertSame(activity, SDKInterface.Instance.GetMainActivity());
        // The start info is the URI, not the extra, so the URI takes precedence.
        assertEquals("xbxxz://pullup?room=7", SDKInterface.Instance.GetStartInfo());

        // With no URI on the intent, the data extra becomes the start info, and a later launch
        // replaces the earlier value.
        TestApp.Launch(new Intent().putExtra("data", "room=8"));
        assertEquals("room=8", SDKInterface.Instance.GetStartInfo());
    }

    @Test
    public void BroughtToFrontLaunchFinishesWithoutStartingOrStoppingTheSdk() {
        UnityPlayerActivity live = TestApp.Launch();
        RecordingChannel channel = new RecordingChannel();
        SDKInterface.Instance.AddSDKChannel(channel);
        SDKInterface.Instance.Login_GS("Recorder");
        ActivityController<UnityPlayerActivity> duplicate =
                TestApp.Launch(new Intent().addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT));
        UnityPlayerActivity activity = duplicate.get();
        assertTrue(activity.isFinishing());
        assertTrue(activity.mRepeatCreate);
        assertSame(live, SDKInterface.Instance.GetMainActivity());

        // Destroying the duplicate forwards no onDestroy to the logged-in channel and does not
        // tell MiCommplatform, so the live activity's SDK state survives.
        duplicate.destroy();
        assertFalse(channel.calls_.contains("onDestroy"));
        assertFalse(MiCommplatform.getInstance().isMainActivityDestroyed());
    }
}
