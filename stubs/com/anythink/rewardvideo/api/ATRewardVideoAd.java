// Stand-in for the ad SDK's rewarded video (com.anythink.rewardvideo.api.ATRewardVideoAd), a plain stand-in:
// a load succeeds (onRewardedVideoAdLoaded) on the main thread with an ad of the placement at an eCPM of
// 10.0; a loaded ad stays ready for 30 minutes (SystemClock.uptimeMillis), then it has expired. show puts a
// full-screen view for the video over the activity and plays onRewardedVideoAdPlayStart; a click on that
// view gives onRewardedVideoAdPlayClicked; the video ends at the main thread's next turn
// (onRewardedVideoAdPlayEnd, onReward, onRewardedVideoAdClosed). A show without a ready ad gives onRewardedVideoAdPlayFailed.
// To make a load fail (e.g. in a test): use a placement id that starts with "fail" (onRewardedVideoAdFailed).
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;

import java.util.Map;

public class ATRewardVideoAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private static final double ECPM = 10.0;
    private static final long VALID_MILLIS = 30 * 60 * 1000;
    private final String placementId;
    private ATRewardVideoListener listener;
    private Map<String, Object> localExtra;
    private boolean loading;
    private ATAdInfo ad;
    private long loadedAt;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public void load() {
        loading = true;
        main.post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                if (placementId.startsWith("fail")) {
                    listener.onRewardedVideoAdFailed(new AdError("4001", "no fill"));
                } else {
                    ad = new ATAdInfo(placementId, 0, ECPM);
                    loadedAt = SystemClock.uptimeMillis();
                    listener.onRewardedVideoAdLoaded();
                }
            }
        });
    }

    public boolean isAdReady() {
        return ad != null && SystemClock.uptimeMillis() - loadedAt < VALID_MILLIS;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loading, isAdReady(), isAdReady() ? ad : null);
    }

    public void show(Activity activity, String scenario) {
        if (!isAdReady()) {
            listener.onRewardedVideoAdPlayFailed(new AdError("4006", "no ad ready"), null);
            return;
        }
        final ATAdInfo info = ad;
        ad = null;
        final View adView = new View(activity);
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRewardedVideoAdPlayClicked(info);
            }
        });
        activity.addContentView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onRewardedVideoAdPlayStart(info);
        main.post(new Runnable() {
            @Override
            public void run() {
                ((ViewGroup) adView.getParent()).removeView(adView);
                listener.onRewardedVideoAdPlayEnd(info);
                listener.onReward(info);
                listener.onRewardedVideoAdClosed(info);
            }
        });
    }
}
