package org.cocos2dx.javascript.AdSdk.ToponSingle;

import android.util.Log;

import com.anythink.interstitial.api.ATInterstitial;

import org.cocos2dx.javascript.AppActivity;

/**
 * Static state for the single interstitial ad.
 */
public class Interstitial
{
    public static String TAG = "cocos_Interstitial";
    public static AppActivity ctx;
    public static String adid = "";
    public static ATInterstitial mInterstitialAd;
    public static boolean isClick;
    public static int roumdMax = 3;
    public static String faultClickTag = "";

    public static void init(final AppActivity ctx) {
        Interstitial.ctx = ctx;
    }

    /**
     * The interstitial's ad id.
     */
    public static String Interstitial() {
        return adid;
    }

    public static void createEntity() {
        mInterstitialAd = new ATInterstitial(ctx, adid);
        mInterstitialAd.setAdListener(new InterstitialListener());
    }

    public static void load() {
        Log.e(TAG, "load:" + adid);
        if (mInterstitialAd == null) {
            createEntity();
        }
        mInterstitialAd.load();
    }

    /**
     * Sets the id, creates the ad for it and loads it.
     */
    public static void setInterstitialAdid(final String id, final int roundMax) {
        Log.e(TAG, "setInterstitialAdid:" + id + ",roundMax:" + roundMax);
        adid = id;
        roumdMax = roundMax;
        createEntity();
        load();
    }

    /**
     * Returns false and loads when no ad is ready; otherwise shows it on the UI thread. code is the
     * game's tag for this show, handed back on close.
     */
    public static boolean showInterstitialAd(final String code) {
        Log.e(TAG, "showInterstitialAd:" + code);
        if (!isInterstitialReady()) {
            load();
            return false;
        }
        faultClickTag = code;
        isClick = false;
        ctx.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mInterstitialAd.show(ctx);
            }
        });
        return true;
    }

    public static boolean isInterstitialReady() {
        return mInterstitialAd != null && mInterstitialAd.isAdReady();
    }
}
