package org.cocos2dx.javascript.AdSdk.ToponSingle;

import com.anythink.interstitial.api.ATInterstitial;

import org.cocos2dx.javascript.AppActivity;

/**
 * Static state for the single interstitial ad; every method is implemented in native code.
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

    public static native void init(final AppActivity ctx);
    public static native String Interstitial();

    public static native void createEntity();
    public static native void load();

    public static native void setInterstitialAdid(final String id, final int roundMax);

    public static native boolean showInterstitialAd(final String code);

    public static native boolean isInterstitialReady();
}
