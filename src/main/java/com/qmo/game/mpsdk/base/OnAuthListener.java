/*
 * Receives an auth outcome: a user id, an error, cancel or denial.
 */
package com.qmo.game.mpsdk.base;

public interface OnAuthListener {
    void onSuccess(String userId);

    void onError(String errCode, String errMsg);

    void onCancel();

    void onDenied();
}
