package org.cocos2dx.javascript.AdSdk.ToponSingle;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAdListener;
import com.anythink.splashad.api.IATSplashEyeAd;

/**
 * Splash ad callbacks, implemented in native code.
 */
final class SplashAdListener implements ATSplashAdListener
{
    //开屏广告请求成功
    @Override
    public native void onAdLoaded(boolean isTimeOut);

    //开屏广告展示
    @Override
    public native void onAdShow(ATAdInfo entity);

    //开屏广告点击
    @Override
    public native void onAdClick(ATAdInfo entity);

    //开屏广告关闭
    @Override
    public native void onAdDismiss(ATAdInfo entity, IATSplashEyeAd iatSplashEyeAd);

    //开屏广告请求失败
    @Override
    public native void onNoAdError(AdError adError);

    /**
     * A load timeout arrives here, separately from onNoAdError.
     */
    @Override
    public native void onAdLoadTimeout();
}
