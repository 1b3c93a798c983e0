/*
 * Drives UnityPlayerActivity through Robolectric's ActivityController and checks what reaches SDK
 * channels, the permission flow, the clipboard, connectivity and toasts. Each test starts from
 * TestApp.Launch and reads the messages sent to Unity back through TestApp.UnityGot. A
 * RecordingChannel added to SDKInterface shows which lifecycle calls are forwarded. Answer plays
 * the system's reply to a permission request, so the next request or the final retry can follow.
 */
package com.renrador.xbxxz.mi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.widget.Toast;

import com.obbenix.sdk.SDKInterface;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

// What Android and the game call on the activity and the device.
@RunWith(RobolectricTestRunner.class)
public class ActivityTest {

    @Test
    public void LifecycleReachesTheChannelOfTheLastLogin() {
        ActivityController<UnityPlayerActivity> controller = TestApp.Launch(new Intent());
        UnityPlayerActivity activity = controller.get();
        RecordingChannel channel = new RecordingChannel();
        SDKInterface.Instance.AddSDKChannel(channel);
        // This pause comes before Login_GS and is absent from the expected list: a channel hears
        // the lifecycle only once it is the channel of the last login.
        controller.pause();
        SDKInterface.Instance.Login_GS("Recorder");
        // Restart goes through start again, so this chain is recorded as onResume, onPause,
        // onStop, onRestart, onStart, onResume.
        controller.resume().pause().stop().restart().resume();
        // RESULT_OK is -1, which gives the recorded entry onActivityResult:5,-1.
        activity.onActivityResult(5, Activity.RESULT_OK, null);
        controller.newIntent(new Intent().putExtra("data", "again"));

        // A full back press, down then up, must not finish the activity, and it adds no entry to
        // the channel's list.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());

        // Destroy is forwarded both to the channel and to MiCommplatform, whose flag is checked
        // below.
        controller.pause().stop().destroy();
        assertEquals(Arrays.asList("login", "onResume", "onPause", "onStop", "onRestart", "onStart", "onResume",
                "onActivityResult:5,-1", "onNewIntent:again", "onPause", "onStop", "onDestroy"),
                channel.calls_);
        assertTrue(MiCommplatform.getInstance().isMainActivityDestroyed());
    }

    /**
     * Answers the last permission request for its first permission. On a grant it first marks the
     * permission granted in the app, so later checks see it. It then returns the names and results
     * extras as the result of the activity started for the request.
     */
    private void Answer(UnityPlayerActivity activity, int result) {
        ShadowActivity shadow = shadowOf(activity);
        String permission = shadow.getLastRequestedPermission().requestedPermissions[0];
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        }
        Intent data = new Intent();
        data.putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[] {permission});
        data.putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[] {result});
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, data);
    }

    @Test
    public void PermissionsAreAskedOneAtATimeUntilTheUpdateRetries() {
        UnityPlayerActivity activity = TestApp.Launch();
        // Two permissions in one semicolon-separated string, so the flow has to ask twice.
        SDKInterface.Instance.SetPermissions(Manifest.permission.CAMERA + ";" + Manifest.permission.RECORD_AUDIO);
        assertFalse(SDKInterface.Instance.CheckPermissions());

        // Only the first missing permission is asked for, not both at once.
        activity.RequestPermission();
        assertArrayEquals(new String[] {Manifest.permission.CAMERA},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        Answer(activity, PackageManager.PERMISSION_GRANTED);
        assertArrayEquals(new String[] {Manifest.permission.RECORD_AUDIO},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // Nothing reaches Unity while a permission is still missing.
        assertEquals(Collections.emptyList(), TestApp.UnityGot());
        Answer(activity, PackageManager.PERMISSION_GRANTED);

        assertTrue(SDKInterface.Instance.CheckPermissions());
        // Once the last permission is granted, the game gets one RetryUpdate_SG message, so it can
        // try the update again.
        assertEquals(Collections.singletonList("SDKInterface.RetryUpdate_SG: retryUpdate"), TestApp.UnityGot());
    }

    @Test
    public void DeniedPermissionShowsTheToast() {
        UnityPlayerActivity activity = TestApp.Launch();
        SDKInterface.Instance.SetPermissions(Manifest.permission.CAMERA);
        activity.RequestPermission();
        Answer(activity, PackageManager.PERMISSION_DENIED);
        // The toast is posted to the main looper, so it is run before the toast text is read.
        ShadowLooper.idleMainLooper();
        assertEquals("缺少权限授权，无法正常进行游戏", ShadowToast.getTextOfLatestToast());
        // A denial shows the toast and never tells the game to retry.
        assertEquals(Collections.emptyList(), TestApp.UnityGot());
    }

    @Test
    public void CopyPutsTheTextOnTheClipboard() throws Exception {
        UnityPlayerActivity activity = TestApp.Launch();
        activity.copyTextToClipboard("invite-42");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text lands as the first item of the primary clip.
        assertEquals("invite-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void NetworkIsConnectedOnlyWithAnActiveNetwork() {
        TestApp.Launch();
        // Robolectric starts with an active network. Setting it to null below makes the check
        // false, so connectivity is judged by the active network alone.
        assertTrue(SDKInterface.Instance.isNetworkConnected());
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(SDKInterface.Instance.isNetworkConnected());
    }

    @Test
    public void ReleaseTipsToastAndToastTipsOnlyLog() {
        TestApp.Launch();
        SDKInterface.Instance.ShowToastTips("only logged");
        // The looper is idled before counting, so a toast that was posted would have been shown;
        // ShowToastTips shows none.
        ShadowLooper.idleMainLooper();
        assertEquals(0, ShadowToast.shownToastCount());
        SDKInterface.Instance.ShowReleaseTips("server restarts at 5");
        ShadowLooper.idleMainLooper();
        assertEquals("server restarts at 5", ShadowToast.getTextOfLatestToast());
        // ShowReleaseTips uses the long duration.
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }
}
