/*
 * Relays a rendered feeds ad's events to the game: the impression goes through AdSdkWrapper with
 * the slot id and network placement id, and the click goes straight through Tools.RunJS with the
 * tag from the last showFeedsAd; video events are only logged.
 */
package org.cocos2dx.javascript.AdSdk.ToponSingle;

import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;

import org.cocos2dx.javascript.AdSdk.AdSdkWrapper;
import org.cocos2dx.javascript.Tool.Tools;

/**
 * Impression, click and video playback callbacks for a rendered feeds ad view: the impression and
 * the click are told to the game.
 */
final class FeedsAdEventListener implements ATNativeEventListener
{
    @Override
    public void onAdImpressed(ATNativeAdView view, ATAdInfo entity)
    {
        Log.e(FeedsAd.TAG, "onAdImpressed:" + entity);
        // For adid f1 and placement p9 this sends feedsOnShow('f1','p9').
        AdSdkWrapper.setAdOnShowInfo("feedsOnShow('" + FeedsAd.adid + "','" + entity.getNetworkPlacementId() + "')");
    }

    @Override
    public void onAdClicked(ATNativeAdView view, ATAdInfo entity)
    {
        Log.e(FeedsAd.TAG, "onAdClicked:" + entity);
        // Without an earlier showFeedsAd the tag is empty, giving feedsOnClick('').
        Tools.RunJS("feedsOnClick('" + FeedsAd.faultClickTag + "')");
    }

    @Override
    public void onAdVideoStart(ATNativeAdView view)
    {
        Log.e(FeedsAd.TAG, "onAdVideoStart");
    }

    @Override
    public void onAdVideoEnd(ATNativeAdView view)
    {
        Log.e(FeedsAd.TAG, "onAdVideoEnd");
    }

    @Override
    public void onAdVideoProgress(ATNativeAdView view, int progress)
    {
        Log.e(FeedsAd.TAG, "onAdVideoProgress:" + progress);
    }
}
