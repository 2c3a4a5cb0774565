// Stand-in for the ad SDK's native ad loader (com.anythink.nativead.api.ATNative), a plain stand-in:
// makeAdRequest succeeds (onNativeAdLoaded) on the main thread and caches one NativeAd, which getNativeAd
// hands out once.
// To make a load fail (e.g. in a test): use a placement id that starts with "fail" (onNativeAdLoadFail).
package com.anythink.nativead.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.Map;

public class ATNative {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private Map<String, Object> localExtra;
    private NativeAd cached;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public void makeAdRequest() {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (placementId.startsWith("fail")) {
                    listener.onNativeAdLoadFail(new AdError("4001", "no fill"));
                } else {
                    cached = new NativeAd(context, new ATAdInfo(placementId, 0, 0),
                            new CustomNativeAd("ad " + placementId, "native ad of placement " + placementId));
                    listener.onNativeAdLoaded();
                }
            }
        });
    }

    public NativeAd getNativeAd() {
        NativeAd ad = cached;
        cached = null;
        return ad;
    }
}
