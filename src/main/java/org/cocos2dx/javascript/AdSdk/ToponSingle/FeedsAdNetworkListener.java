package org.cocos2dx.javascript.AdSdk.ToponSingle;

import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNativeNetworkListener;

/**
 * Receives load success or failure for the feeds ad.
 */
final class FeedsAdNetworkListener implements ATNativeNetworkListener
{
    @Override
    public native void onNativeAdLoaded();

    @Override
    public native void onNativeAdLoadFail(AdError adError);
}
