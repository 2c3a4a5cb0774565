/*
 * Receives the finished check's answer: whether the user is an ad user.
 */
package com.qmo.game.mpsdk.base;

public interface OnCheckAdUserListener {
    void onComplete(boolean isAdUser);
}
