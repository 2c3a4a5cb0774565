package org.cocos2dx.javascript.AdSdk.ToponSingle;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;

/**
 * Impression, click and video playback callbacks for a rendered feeds ad view, implemented in
 * native code.
 */
final class FeedsAdEventListener implements ATNativeEventListener
{
    @Override
    public native void onAdImpressed(ATNativeAdView view, ATAdInfo entity);

    @Override
    public native void onAdClicked(ATNativeAdView view, ATAdInfo entity);

    @Override
    public native void onAdVideoStart(ATNativeAdView view);

    @Override
    public native void onAdVideoEnd(ATNativeAdView view);

    @Override
    public native void onAdVideoProgress(ATNativeAdView view, int progress);
}
