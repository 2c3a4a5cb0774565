/*
 * Receives the finished version-control result as a single VerConfig object.
 */
package com.qmo.game.mpsdk.base;

public interface OnVerControllerListener {
    void comlete(VerConfig verConfig);
}
