/*
 * Receives an open-status string together with an accompanying info text.
 */
package com.qmo.game.mpsdk.base;

public interface OnOpenStatusListener {
    void onComplete(String openStatus, String info);
}
