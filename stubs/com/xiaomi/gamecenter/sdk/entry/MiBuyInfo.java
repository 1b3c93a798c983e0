// Stand-in for the XiaoMi game-center SDK's purchase order (see MiCommplatform).
package com.xiaomi.gamecenter.sdk.entry;

import android.os.Bundle;

public class MiBuyInfo {
    private String cpOrderId_;
    private String cpUserInfo_;
    private int count_;
    private int amount_;
    private Bundle extraInfo_;

    public void setCpOrderId(String cpOrderId) {
        cpOrderId_ = cpOrderId;
    }

    public void setCpUserInfo(String cpUserInfo) {
        cpUserInfo_ = cpUserInfo;
    }

    public void setCount(int count) {
        count_ = count;
    }

    public void setAmount(int amount) {
        amount_ = amount;
    }

    public void setExtraInfo(Bundle extraInfo) {
        extraInfo_ = extraInfo;
    }

    public String getCpOrderId() {
        return cpOrderId_;
    }

    public String getCpUserInfo() {
        return cpUserInfo_;
    }

    public int getCount() {
        return count_;
    }

    public int getAmount() {
        return amount_;
    }

    public Bundle getExtraInfo() {
        return extraInfo_;
    }
}
