package com.qmo.game.mpsdk.base;

public interface OnCheckUserRiskLevelListener {
    /**
     * @param code   "0" or the server's error, else C400/C401/C402
     * @param noRisk true unless the server answered error 0 with a nonzero risk level
     */
    void onComplete(String code, boolean noRisk);
}
