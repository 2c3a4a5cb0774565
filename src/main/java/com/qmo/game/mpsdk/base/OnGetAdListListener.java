/*
 * Receives a list of Ad objects when a request yields its result.
 */
package com.qmo.game.mpsdk.base;

import java.util.List;

public interface OnGetAdListListener {
    void onResult(List<Ad> adList);
}
