package org.cocos2dx.javascript.AdSdk.ToponSingle;

import android.view.View;

/**
 * Hides the splash layer and empties its container, on the UI thread.
 */
final class SplashAdRunnable2 implements Runnable
{
    @Override
    public void run()
    {
        SplashAd.mFrameLayout.setVisibility(View.GONE);
        SplashAd.container.removeAllViews();
    }
}
