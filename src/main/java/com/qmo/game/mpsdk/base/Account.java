package com.qmo.game.mpsdk.base;

import java.io.Serializable;

/**
 * The signed-in user. SpManager keeps it as a Base64-encoded Java-serialized object under
 * "user_account".
 */
public class Account implements Serializable {
    private static final long serialVersionUID = 1L;

    public String openId;
    public String unionId;
    public String userStatus;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }

    @Override
    public String toString() {
        return "Account{openId=" + openId + ", unionId=" + unionId + ", userStatus=" + userStatus + "}";
    }
}
