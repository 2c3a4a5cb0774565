package org.cocos2dx.javascript.AdSdk.ToponSingle;

import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitialListener;

import org.cocos2dx.javascript.AdSdk.AdSdkWrapper;

/**
 * Relays interstitial load, show, click, close and video events: a click is noted, the show and
 * the close are told to the game, and a close loads the next ad.
 */
final class InterstitialListener implements ATInterstitialListener
{

    @Override
    public void onInterstitialAdClicked(ATAdInfo entity)
    {
        Log.e(Interstitial.TAG, "onInterstitialAdClicked:" + entity);
        Interstitial.isClick = true;
    }

    @Override
    public void onInterstitialAdShow(ATAdInfo entity)
    {
        Log.e(Interstitial.TAG, "onInterstitialAdShow:" + entity);
        AdSdkWrapper.setAdOnShowInfo("interstitialOnShow('" + Interstitial.faultClickTag + "','" + entity.getNetworkPlacementId() + "')");
    }

    @Override
    public void onInterstitialAdClose(ATAdInfo entity)
    {
        Log.e(Interstitial.TAG, "onInterstitialAdClose:" + entity);
        AdSdkWrapper.setAdOnCloseInfo("interstitialOnClose('" + Interstitial.faultClickTag + "'," + Interstitial.isClick + ")");
        Interstitial.isClick = false;
        // The shown ad is used up: load the next one.
        Interstitial.load();
    }

    @Override
    public void onInterstitialAdLoaded()
    {
        Log.e(Interstitial.TAG, "onInterstitialAdLoaded");
    }

    @Override
    public void onInterstitialAdLoadFail(AdError adError)
    {
        Log.e(Interstitial.TAG, "onInterstitialAdLoadFail:" + adError.getFullErrorInfo());
    }

    @Override
    public void onInterstitialAdVideoStart(ATAdInfo entity)
    {
        Log.e(Interstitial.TAG, "onInterstitialAdVideoStart");
    }

    @Override
    public void onInterstitialAdVideoEnd(ATAdInfo entity)
    {
        Log.e(Interstitial.TAG, "onInterstitialAdVideoEnd");
    }

    @Override
    public void onInterstitialAdVideoError(AdError adError)
    {
        Log.e(Interstitial.TAG, "onInterstitialAdVideoError:" + adError.getFullErrorInfo());
    }
}
