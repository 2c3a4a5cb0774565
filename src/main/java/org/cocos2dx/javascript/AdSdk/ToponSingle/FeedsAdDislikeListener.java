package org.cocos2dx.javascript.AdSdk.ToponSingle;

import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;

import org.cocos2dx.javascript.AdSdk.AdSdkWrapper;

/**
 * Called when the user taps the feeds ad close button: hides the ad and tells the game.
 */
final class FeedsAdDislikeListener extends ATNativeDislikeListener
{
    @Override
    public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity)
    {
        Log.e(FeedsAd.TAG, "onAdCloseButtonClick:" + entity);
        FeedsAd.hideFeedsAd();
        AdSdkWrapper.setAdOnCloseInfo("feedsOnClose('" + FeedsAd.adid + "')");
    }
}
