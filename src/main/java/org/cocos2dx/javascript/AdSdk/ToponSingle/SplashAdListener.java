package org.cocos2dx.javascript.AdSdk.ToponSingle;

import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAdListener;
import com.anythink.splashad.api.IATSplashEyeAd;

/**
 * Splash ad callbacks: a dismiss, a failed load and a load timeout each end the splash.
 */
final class SplashAdListener implements ATSplashAdListener
{
    //开屏广告请求成功
    @Override
    public void onAdLoaded(boolean isTimeOut)
    {
        Log.e(SplashAd.TAG, "onAdLoaded isTimeOut:" + isTimeOut);
        // An ad that arrives after the timeout is not shown: the splash has already ended.
        if (isTimeOut || SplashAd.timeOut) {
            return;
        }
        if (SplashAd.immediatelyShow) {
            SplashAd.showSplashAd();
        }
    }

    //开屏广告展示
    @Override
    public void onAdShow(ATAdInfo entity)
    {
        Log.e(SplashAd.TAG, "onAdShow:" + entity);
    }

    //开屏广告点击
    @Override
    public void onAdClick(ATAdInfo entity)
    {
        Log.e(SplashAd.TAG, "onAdClick:" + entity);
    }

    //开屏广告关闭
    @Override
    public void onAdDismiss(ATAdInfo entity, IATSplashEyeAd iatSplashEyeAd)
    {
        Log.e(SplashAd.TAG, "onAdDismiss:" + entity);
        SplashAd.closeAd();
        SplashAd.resetAdEntity();
    }

    //开屏广告请求失败
    @Override
    public void onNoAdError(AdError adError)
    {
        Log.e(SplashAd.TAG, "onNoAdError:" + adError.getFullErrorInfo());
        SplashAd.closeAd();
        SplashAd.resetAdEntity();
    }

    /**
     * A load timeout arrives here, separately from onNoAdError.
     */
    @Override
    public void onAdLoadTimeout()
    {
        Log.e(SplashAd.TAG, "onAdLoadTimeout");
        SplashAd.timeOut = true;
        SplashAd.closeAd();
        SplashAd.resetAdEntity();
    }
}
