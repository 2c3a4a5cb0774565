package org.cocos2dx.javascript.AdSdk.ToponSingle;

import android.view.View;

/**
 * Hides the feeds ad view and drops the shown ad, on the UI thread.
 */
final class FeedsAdRunnable2 implements Runnable
{
    @Override
    public void run()
    {
        FeedsAd.anyThinkNativeAdView.setVisibility(View.GONE);
        if (FeedsAd.mNativeAd != null) {
            FeedsAd.mNativeAd.destory();
            FeedsAd.mNativeAd = null;
        }
    }
}
