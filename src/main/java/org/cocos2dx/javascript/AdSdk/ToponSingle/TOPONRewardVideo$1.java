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
    public void run() {
        // Runs on the timer's thread; the state is handled on the UI thread, where the SDK calls back.
        outer.context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A finished show is loaded again, and a CASHED ad that the SDK no longer holds too.
                if (self.getAdState() == AdState.SHOW_OVER) {
                    self.setAdState(AdState.NONE);
                    self.loadAd();
                }
                self.refreshAdState();
            }
        });
    }
}
