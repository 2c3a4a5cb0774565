/*
 * Receives a login outcome (an Account, error, cancel or denial) plus separate user info.
 */
package com.qmo.game.mpsdk.base;

public interface OnLoginListener {
    void onSuccess(Account account);

    void onError(String errcode, String errmsg);

    void onCancel();

    void onDenied();

    void onGetUserInfo(String id, String nickName, String avatarUrl, String others);
}
