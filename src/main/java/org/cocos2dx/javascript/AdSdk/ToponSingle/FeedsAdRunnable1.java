package org.cocos2dx.javascript.AdSdk.ToponSingle;

/**
 * Shows the feeds ad (renderAd), on the UI thread.
 */
final class FeedsAdRunnable1 implements Runnable
{
    @Override
    public void run()
    {
        FeedsAd.renderAd();
    }
}
