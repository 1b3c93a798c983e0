/*
 * Hosts the Unity player as the game's main screen. Activity lifecycle callbacks, activity results
 * and new intents are forwarded to the SDKInterface singleton, while key, touch, focus and
 * configuration events go to the player. Launch info is read in onCreate and handed to the SDK. A
 * launch flagged brought-to-front finishes at once and sets mRepeatCreate, so onDestroy skips SDK
 * teardown. Permissions listed by the SDK are requested one at a time through
 * onRequestPermissionsResult, and the SDK update is retried once every one is granted.
 */
package com.renrador.xbxxz.mi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.obbenix.sdk.SDKInterface;
import com.obbenix.sdk.SDKPlatforms;
import com.obbenix.sdk.SDKTips;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

public class UnityPlayerActivity extends Activity
{
    protected UnityPlayer mUnityPlayer;
    /**
     * Set only when onCreate finishes a brought-to-front duplicate; onDestroy reads it to leave
     * SDK and platform state untouched.
     */
    public boolean mRepeatCreate = false;

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        // Must run before any content is added, so it precedes setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        getWindow().setFormat(PixelFormat.RGBX_8888);

        Intent intent = getIntent();
        // The data URI string wins; if it is null or empty, the "data" extra is used. The result
        // may still be null, which the toast shows as "pullupInfo:null".
        String pullupInfo = intent.getDataString();
        if(TextUtils.isEmpty(pullupInfo))
            pullupInfo = intent.getStringExtra("data");

        // Created before the duplicate check, so onDestroy can always call quit even on an
        // instance that finished early.
        mUnityPlayer = new CUnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();

        if((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0)
        {
            Log.i("Unity", "onCreate with flag FLAG_ACTIVITY_BROUGHT_TO_FRONT"); // avoids repeated Activity creation when brought to front
            mRepeatCreate = true;
            finish();
            return;
        }

        // Reached only by a non-duplicate launch, matching the guarded teardown in onDestroy.
        SDKInterface.Instance.OnStartMainAcivity(this,pullupInfo);
        SDKInterface.Instance.ShowToastTips("pullupInfo:"+pullupInfo);
    }

    @Override protected void onDestroy ()
    {
        // A duplicate from a brought-to-front launch leaves the SDK and channel of the live instance alone.
        if(!mRepeatCreate)
            SDKInterface.Instance.onDestroy();
        // The player is quit in both cases; only the SDK and platform hooks are skipped for a
        // duplicate.
        mUnityPlayer.quit();
        super.onDestroy();
        if(!mRepeatCreate)
            MiCommplatform.getInstance().onMainActivityDestory();
    }

    @Override protected void onPause()
    {
        super.onPause();
        mUnityPlayer.pause();
        SDKInterface.Instance.onPause();
    }

    @Override protected void onResume()
    {
        super.onResume();
        mUnityPlayer.resume();
        SDKInterface.Instance.onResume();
    }

    @Override protected void onStart()
    {
        super.onStart();
        SDKInterface.Instance.onStart();
    }

    @Override public void onRestart()
    {
        super.onRestart();
        SDKInterface.Instance.onRestart();
    }

    @Override protected void onStop()
    {
        super.onStop();
        SDKInterface.Instance.onStop();
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKInterface.Instance.onActivityResult(requestCode, resultCode, data);
    }

    @Override protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        SDKInterface.Instance.onNewIntent(intent);
    }

    @Override public void onConfigurationChanged(Configuration uConfig)
    {
        super.onConfigurationChanged(uConfig);
        mUnityPlayer.configurationChanged(uConfig);
    }

    @Override public void onWindowFocusChanged(boolean uHasFocus)
    {
        super.onWindowFocusChanged(uHasFocus);
        mUnityPlayer.windowFocusChanged(uHasFocus);
    }

    @Override public boolean dispatchKeyEvent(KeyEvent uEvent) {
		// ACTION_MULTIPLE events go straight to the player; other keys take normal dispatch, which
		// reaches onKeyDown and onKeyUp below.
		if (uEvent.getAction() == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent(uEvent);
		return super.dispatchKeyEvent(uEvent);
    }

    @Override public boolean onKeyUp(int uKeyCode, KeyEvent uEvent) {
		// Whatever injectEvent returns tells the framework whether the key was consumed.
		return mUnityPlayer.injectEvent(uEvent);
    }

    @Override public boolean onKeyDown(int uKeyCode, KeyEvent uEvent) {
		return mUnityPlayer.injectEvent(uEvent);
    }

    @Override public boolean onTouchEvent(MotionEvent uEvent) {
		return mUnityPlayer.injectEvent(uEvent);
    }

    @Override public boolean onGenericMotionEvent(MotionEvent uEvent) {
		return mUnityPlayer.injectEvent(uEvent);
    }

    public boolean copyTextToClipboard(String str) throws Exception {
        ClipboardManager clipboard = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("data", str);
        clipboard.setPrimaryClip(clip);
        return true;
    }

    public void RequestPermission()
    {
        CheckPermissions();
    }

    // Requests the first missing permission; once all are granted, retries the update
    private void CheckPermissions()
    {
        // Only the first missing permission is requested, with request code 0, and the result
        // callback re-enters this method. Each round trip asks for one more. Example: perms [A, B]
        // with A granted requests B; once B is granted, the rerun finds none missing and retries
        // the update. An empty array retries at once.
        String[] perms = SDKInterface.Instance.Permissions;
        boolean granted = true;
        for(int i=0;i<perms.length;i++)
        {
            String perm = perms[i];
            if(ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED)
            {
                granted = false;
                ActivityCompat.requestPermissions(this, new String[] {perm},0);
                break;
            }
        }
        if(granted)
        {
            SDKInterface.Instance.RetryUpdate_SG();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // The request code is not checked. A denial, or an empty result from a cancelled request,
        // shows the tip and ends the chain without retrying.
        if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            CheckPermissions();
        else
            ShowTips("缺少权限授权，无法正常进行游戏");
    }

    private void ShowTips(String str)
    {
        Log.d(SDKPlatforms.LOG_TAG, str);
        // The SDKTips runnable is posted to the main looper, so this can be called from any
        // thread.
        new Handler(Looper.getMainLooper()).post(new SDKTips(this, str));
    }

    private void showNormalDialog(String title,String text,String permission,int requestCode) {
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(UnityPlayerActivity.this);
        normalDialog.setTitle(title);
        normalDialog.setMessage(text);
        final Activity activity = UnityPlayerActivity.this;
        normalDialog.setNegativeButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // A null or empty permission makes the button just close the dialog.
                        // Otherwise its result arrives in onRequestPermissionsResult, which
                        // ignores the request code.
                        if (permission != null && !permission.isEmpty())
                            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
                    }
                });
        normalDialog.show();
    }

}
