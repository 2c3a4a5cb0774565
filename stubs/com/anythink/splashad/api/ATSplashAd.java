// Stand-in for the ad SDK's splash ad (com.anythink.splashad.api.ATSplashAd), a plain stand-in: loadAd
// succeeds (onAdLoaded(false)) on the main thread; show puts a view for the ad into the container, calls
// onAdShow, and the ad ends (onAdDismiss) when its view is clicked (after onAdClick) or after 5 seconds.
// To make a load fail (e.g. in a test): use a placement id that starts with "fail" (onNoAdError).
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import java.util.Map;

public class ATSplashAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String placementId;
    private final ATSplashAdListener listener;
    private Map<String, Object> localExtra;
    private boolean ready;
    private boolean dismissed;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener, int fetchAdTimeout) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public static void checkSplashDefaultConfigList(Context context, String placementId, Map<String, Object> localExtra) {
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public void loadAd() {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (placementId.startsWith("fail")) {
                    listener.onNoAdError(new AdError("4001", "no fill"));
                } else {
                    ready = true;
                    listener.onAdLoaded(false);
                }
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity, ViewGroup container) {
        if (!ready) {
            return;
        }
        ready = false;
        dismissed = false;
        final View adView = new View(activity);
        container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        final Runnable dismiss = new Runnable() {
            @Override
            public void run() {
                if (!dismissed) {
                    dismissed = true;
                    listener.onAdDismiss(info(), null);
                }
            }
        };
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick(info());
                dismiss.run();
            }
        });
        listener.onAdShow(info());
        MAIN.postDelayed(dismiss, 5000);
    }

    public void onDestory() {
        ready = false;
    }

    private ATAdInfo info() {
        return new ATAdInfo(placementId, 0, 0);
    }
}
