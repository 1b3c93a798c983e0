// Stand-in for the XiaoMi game-center SDK's signed-in account (see MiCommplatform).
package com.xiaomi.gamecenter.sdk.entry;

public class MiAccountInfo {
    private String uid_;
    private String sessionId_;

    public MiAccountInfo(String uid, String sessionId) {
        uid_ = uid;
        sessionId_ = sessionId;
    }

    public String getUid() {
        return uid_;
    }

    public String getSessionId() {
        return sessionId_;
    }
}
