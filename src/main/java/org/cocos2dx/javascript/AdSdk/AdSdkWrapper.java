/*
 * Static entry points that the JavaScript bridge can call without an instance; each ad call is
 * passed unchanged to the single AdSdkBase in adSdk, and its result is returned as is.
 * AppActivity.onCreate calls init after building the splash and feed views. The three set...Info
 * methods do not touch the network at all: they run the given text as JavaScript.
 */
package org.cocos2dx.javascript.AdSdk;

import org.cocos2dx.javascript.AdSdk.ToponSingle.ToponSingle;
import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.Tool.Tools;

/**
 * The ad calls that JavaScript makes through the engine's bridge. Each forwards to the ad network in use
 * (ToponSingle); the show, close and price scripts that the network builds are handed back to JavaScript.
 */
public class AdSdkWrapper {
    public static String TAG = "cocos_AdSdkWrapper";

    /**
     * Resolved once, when this class is first used, and every method below goes through it, so the
     * network is chosen here alone.
     */
    private static AdSdkBase adSdk = ToponSingle.getInstance();

    public static void init(AppActivity context) {
        // setContext comes first, so the activity is already in place when the network's init
        // runs.
        adSdk.setContext(context);
        adSdk.init();
    }

    public static void loadSplashAd(String adid, boolean isVertical) {
        adSdk.loadSplashAd(adid, isVertical);
    }

    public static void showSplashAd() {
        adSdk.showSplashAd();
    }

    public static void setVideoAdids(String adids) {
        adSdk.setVideoAdids(adids);
    }

    public static void setTodayPlayCnt(String adid, int cnt) {
        adSdk.setTodayPlayCnt(adid, cnt);
    }

    public static void loadVideoAd(String adid) {
        adSdk.loadVideoAd(adid);
    }

    public static boolean isVideoAdEntityExist(String adid) {
        return adSdk.isVideoAdEntityExist(adid);
    }

    public static int getAdState(String adid) {
        return adSdk.getAdState(adid);
    }

    public static void showVideoAd(String adid, String placeId) {
        adSdk.showVideoAd(adid, placeId);
    }

    public static String getShowingid() {
        return adSdk.getShowingid();
    }

    public static void setFeedsAdid(String adid, int roundMax) {
        adSdk.setFeedsAdid(adid, roundMax);
    }

    public static String getFeedsAdid() {
        return adSdk.getFeedsAdid();
    }

    public static void loadFeedsAd() {
        adSdk.loadFeedsAd();
    }

    public static void showFeedsAd(String adid, String subAdPosition, String code) {
        adSdk.showFeedsAd(adid, subAdPosition, code);
    }

    public static void hideFeedsAd() {
        adSdk.hideFeedsAd();
    }

    public static void setInterstitialAdid(String adid, int roundMax) {
        adSdk.setInterstitialAdid(adid, roundMax);
    }

    public static String getInterstitialAdid() {
        return adSdk.getInterstitialAdid();
    }

    public static boolean isInterstitialReady() {
        return adSdk.isInterstitialReady();
    }

    public static boolean showInterstitialAd(String placeId) {
        return adSdk.showInterstitialAd(placeId);
    }

    /**
     * The text goes to Tools.RunJS as is, so it must be a complete script, not plain data.
     */
    public static void setAdOnShowInfo(String info) {
        Tools.RunJS(info);
    }

    public static void setAdOnCloseInfo(String info) {
        Tools.RunJS(info);
    }

    /**
     * Same path as the show and close info: the price script returns to JavaScript through
     * Tools.RunJS.
     */
    public static void setRefreshEcpm(String info) {
        Tools.RunJS(info);
    }
}
