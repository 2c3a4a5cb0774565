// Stand-in for the ad SDK's loaded native ad (com.anythink.nativead.api.NativeAd), a plain stand-in:
// renderAdView builds the renderer's view into the ATNativeAdView; prepare makes the click views report
// onAdClicked and reports onAdImpressed on the main thread; the material's notifyAdDislikeClick reaches
// the dislike listener.
package com.anythink.nativead.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.List;

public class NativeAd {
    private final Context context;
    private final ATAdInfo info;
    private final CustomNativeAd material;
    private ATNativeEventListener eventListener;
    private ATNativeDislikeListener dislikeListener;
    private ATNativeAdView adView;

    NativeAd(Context context, ATAdInfo info, CustomNativeAd material) {
        this.context = context;
        this.info = info;
        this.material = material;
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        this.eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        this.dislikeListener = listener;
    }

    public void renderAdView(final ATNativeAdView view, ATNativeAdRenderer renderer) {
        adView = view;
        // This stub always passes 0 as the network type, while the ad SDK passes the firm id of
        // the network that filled the ad.
        View content = renderer.createView(context, 0);
        material.setDislikeHook(new Runnable() {
            @Override
            public void run() {
                if (dislikeListener != null) {
                    dislikeListener.onAdCloseButtonClick(view, info);
                }
            }
        });
        renderer.renderAdView(content, material);
        view.removeAllViews();
        if (content.getParent() != null) {
            ((android.view.ViewGroup) content.getParent()).removeView(content);
        }
        view.addView(content);
    }

    /**
     * This stub never uses layoutParams, while the ad SDK uses it to lay out the network's
     * ad-choice logo in the ad view.
     */
    public void prepare(final ATNativeAdView view, List<View> clickViews, FrameLayout.LayoutParams layoutParams) {
        if (clickViews != null) {
            for (View clickView : clickViews) {
                clickView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (eventListener != null) {
                            eventListener.onAdClicked(view, info);
                        }
                    }
                });
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (eventListener != null && view == adView) {
                    eventListener.onAdImpressed(view, info);
                }
            }
        });
    }

    public void destory() {
        eventListener = null;
        dislikeListener = null;
        adView = null;
    }
}
