package org.cocos2dx.javascript.AdSdk.ToponSingle;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitialListener;

/**
 * Relays interstitial load, show, click, close and video events; every callback is implemented in
 * native code.
 */
final class InterstitialListener implements ATInterstitialListener
{

    @Override
    public native void onInterstitialAdClicked(ATAdInfo entity);

    @Override
    public native void onInterstitialAdShow(ATAdInfo entity);

    @Override
    public native void onInterstitialAdClose(ATAdInfo entity);

    @Override
    public native void onInterstitialAdLoaded();

    @Override
    public native void onInterstitialAdLoadFail(AdError adError);

    @Override
    public native void onInterstitialAdVideoStart(ATAdInfo entity);

    @Override
    public native void onInterstitialAdVideoEnd(ATAdInfo entity);

    @Override
    public native void onInterstitialAdVideoError(AdError adError);
}
