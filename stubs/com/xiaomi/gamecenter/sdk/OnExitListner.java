// Stand-in for the XiaoMi game-center SDK's exit callback (see MiCommplatform).
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {
    void onExit(int code);
}
