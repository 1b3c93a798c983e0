// Stand-in for the XiaoMi game-center SDK's app settings (see MiCommplatform).
package com.xiaomi.gamecenter.sdk.entry;

public class MiAppInfo {
    private String appId_;
    private String appKey_;
    private MiAppType appType_;

    public void setAppId(String appId) {
        appId_ = appId;
    }

    public void setAppKey(String appKey) {
        appKey_ = appKey;
    }

    public void setAppType(MiAppType appType) {
        appType_ = appType;
    }

    public String getAppId() {
        return appId_;
    }

    public String getAppKey() {
        return appKey_;
    }

    public MiAppType getAppType() {
        return appType_;
    }
}
