/*
 * No-argument callback that is called once initialisation is complete.
 */
package com.qmo.game.mpsdk.base;

public interface OnInitListener {
    void complete();
}
