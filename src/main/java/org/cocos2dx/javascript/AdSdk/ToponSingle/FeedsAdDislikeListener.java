package org.cocos2dx.javascript.AdSdk.ToponSingle;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;

/**
 * Called when the user taps the feeds ad close button.
 */
final class FeedsAdDislikeListener extends ATNativeDislikeListener
{
    @Override
    public native void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity);
}
