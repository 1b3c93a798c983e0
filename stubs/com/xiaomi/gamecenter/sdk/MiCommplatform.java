// Stand-in for the XiaoMi game-center SDK's platform, a sign-in and billing service that is not
// served and is not rebuilt here. Each call answers at once: login with the account that signIn
// gave, pay always unpaid, exit with the user's choice (10001, exit, unless setExitCode changed it).
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.ArrayList;

public class MiCommplatform {
    public static final int FAILED = -1;

    private static MiCommplatform instance_;

    private MiAppInfo appInfo_;
    private MiAccountInfo account_;
    private MiBuyInfo buyInfo_;
    private int exitCode_ = 10001;
    private boolean userAgreed_;
    private boolean mainActivityDestroyed_;

    public static void Init(Context context, MiAppInfo appInfo, OnInitProcessListener listener) {
        instance_ = new MiCommplatform();
        instance_.appInfo_ = appInfo;
        listener.finishInitProcess(new ArrayList<String>(), 0);
        listener.onMiSplashEnd();
    }

    public static MiCommplatform getInstance() {
        return instance_;
    }

    public void onUserAgreed(Activity activity) {
        userAgreed_ = true;
    }

    /**
     * Answers at once with code 0 and the account that signIn stored, or with FAILED and null; the
     * real SDK shows its login screen first.
     */
    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        if (account_ != null) {
            listener.finishLoginProcess(0, account_);
        } else {
            listener.finishLoginProcess(FAILED, null);
        }
    }

    /**
     * Keeps the order and always reports FAILED, with no payment screen, unlike the real SDK.
     */
    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        buyInfo_ = buyInfo;
        listener.finishPayProcess(FAILED);
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        listener.onExit(exitCode_);
    }

    public void onMainActivityDestory() {
        mainActivityDestroyed_ = true;
    }

    // For tests: the user's own actions and what the platform was handed.
    public void signIn(MiAccountInfo account) {
        account_ = account;
    }

    public void setExitCode(int code) {
        exitCode_ = code;
    }

    public MiAppInfo getAppInfo() {
        return appInfo_;
    }

    public MiBuyInfo getBuyInfo() {
        return buyInfo_;
    }

    public boolean isUserAgreed() {
        return userAgreed_;
    }

    public boolean isMainActivityDestroyed() {
        return mainActivityDestroyed_;
    }
}
