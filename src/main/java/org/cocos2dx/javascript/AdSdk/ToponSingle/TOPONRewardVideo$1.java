package org.cocos2dx.javascript.AdSdk.ToponSingle;

import java.util.TimerTask;

/**
 * Timer task that keeps references to its TOPONRewardVideo.
 */
class TOPONRewardVideo$1 extends TimerTask {
    final TOPONRewardVideo outer;
    final TOPONRewardVideo self;

    TOPONRewardVideo$1(final TOPONRewardVideo outer, final TOPONRewardVideo self) {
        super();
        this.outer = outer;
        this.self = self;
    }

    @Override
    public native void run();
}
