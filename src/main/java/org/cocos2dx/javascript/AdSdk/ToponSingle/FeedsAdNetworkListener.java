package org.cocos2dx.javascript.AdSdk.ToponSingle;

import android.util.Log;

import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNativeNetworkListener;

/**
 * Receives load success or failure for the feeds ad; a failed load is retried while rounds remain.
 */
final class FeedsAdNetworkListener implements ATNativeNetworkListener
{
    @Override
    public void onNativeAdLoaded()
    {
        Log.e(FeedsAd.TAG, "onNativeAdLoaded");
        FeedsAd.resetRemain();
    }

    @Override
    public void onNativeAdLoadFail(AdError adError)
    {
        Log.e(FeedsAd.TAG, "onNativeAdLoadFail:" + adError.getFullErrorInfo() + ",remain:" + FeedsAd.mReamin);
        if (FeedsAd.mReamin > 0) {
            FeedsAd.mReamin--;
            FeedsAd.loadFeedsAd();
        }
    }
}
