// Stand-in for the ad SDK's interstitial ad (com.anythink.interstitial.api.ATInterstitial), a plain
// stand-in: load succeeds (onInterstitialAdLoaded) on the main thread; show puts a full-screen view for the
// ad over the activity and plays onInterstitialAdShow and onInterstitialAdVideoStart; a click on that view
// gives onInterstitialAdClicked; the ad closes (onInterstitialAdVideoEnd, onInterstitialAdClose) after 5
// seconds.
// To make a load fail (e.g. in a test): use a placement id that starts with "fail" (onInterstitialAdLoadFail).
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public class ATInterstitial {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String placementId;
    private ATInterstitialListener listener;
    private boolean ready;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (placementId.startsWith("fail")) {
                    listener.onInterstitialAdLoadFail(new AdError("4001", "no fill"));
                } else {
                    ready = true;
                    listener.onInterstitialAdLoaded();
                }
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        if (!ready) {
            return;
        }
        ready = false;
        final ATAdInfo info = new ATAdInfo(placementId, 0, 0);
        final View adView = new View(activity);
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onInterstitialAdClicked(info);
            }
        });
        activity.addContentView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onInterstitialAdShow(info);
        listener.onInterstitialAdVideoStart(info);
        MAIN.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((ViewGroup) adView.getParent()).removeView(adView);
                listener.onInterstitialAdVideoEnd(info);
                listener.onInterstitialAdClose(info);
            }
        }, 5000);
    }
}
