package org.cocos2dx.javascript.AdSdk.ToponSingle;

import android.view.View;

/**
 * Shows the splash layer and the ad in its container, on the UI thread.
 */
final class SplashAdRunnable1 implements Runnable
{
    @Override
    public void run()
    {
        // The ad may have been dropped (timeout, reset) before this ran.
        if (SplashAd.splashAd == null) {
            return;
        }
        SplashAd.mFrameLayout.setVisibility(View.VISIBLE);
        SplashAd.splashAd.show(SplashAd.activity, SplashAd.container);
    }
}
