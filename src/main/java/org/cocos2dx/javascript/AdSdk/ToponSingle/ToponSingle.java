/*
 * Adapts the TopOn SDK to the AdSdkBase interface as a lazily created singleton. Rewarded-video
 * calls go to TOPONRewardVideoCtr. Splash, feeds and interstitial calls go to the SplashAd,
 * FeedsAd and Interstitial classes. setContext must run before init, because init reads its
 * context from TOPONRewardVideoCtr.activity. setVideoAdids should also run after setContext,
 * because it builds video objects with that activity.
 */
package org.cocos2dx.javascript.AdSdk.ToponSingle;

import com.anythink.core.api.ATSDK;

import org.cocos2dx.javascript.AdSdk.AdSdkBase;
import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.GameDef;

public class ToponSingle extends AdSdkBase {

    private static ToponSingle instance = null;
    public static ToponSingle getInstance() {
        // Created on first use. Later calls return the same instance.
        if(instance == null) {
            instance = new ToponSingle();
        }
        return instance;
    }

    @Override
    public int getAdState(String adid) {
        return TOPONRewardVideoCtr.getAdState(adid);
    }

    @Override
    public String getFeedsAdid() {
        return FeedsAd.getFeedsAdid();
    }

    @Override
    public String getInterstitialAdid() {
        return Interstitial.adid;
    }

    @Override
    public String getShowingid() {
        return TOPONRewardVideoCtr.getShowingid();
    }

    @Override
    public void hideFeedsAd() {
        FeedsAd.hideFeedsAd();
    }

    @Override
    public void init() {
        AppActivity context = TOPONRewardVideoCtr.activity;
        // The TopOn SDK is started with the app id and key first. Splash, feeds and interstitial
        // are then set up with the same activity.
        ATSDK.init(context, GameDef.TOPON_APP_ID, GameDef.TOPON_APP_KEY);
        SplashAd.init(context);
        FeedsAd.init(context);
        Interstitial.init(context);
    }

    @Override
    public boolean isInterstitialReady() {
        return Interstitial.isInterstitialReady();
    }

    @Override
    public boolean isVideoAdEntityExist(String adid) {
        return TOPONRewardVideoCtr.isVideoAdEntityExist(adid);
    }

    @Override
    public void loadFeedsAd() {
        FeedsAd.loadFeedsAd();
    }

    @Override
    public void loadSplashAd(String adid, boolean isVertical) {
        SplashAd.loadSplashAd(adid, isVertical);
    }

    @Override
    public void loadVideoAd(String adid) {
        TOPONRewardVideoCtr.loadVideoAd(adid);
    }

    @Override
    public void setContext(AppActivity context) {
        // Stores the activity that init and the creation of rewarded videos both read later.
        TOPONRewardVideoCtr.init(context);
    }

    @Override
    public void setFeedsAdid(String adid, int roundMax) {
        FeedsAd.setFeedsAdid(adid, roundMax);
    }

    @Override
    public void setInterstitialAdid(String adid, int roundMax) {
        Interstitial.setInterstitialAdid(adid, roundMax);
    }

    @Override
    public void setTodayPlayCnt(String adid, int cnt) {
        TOPONRewardVideoCtr.setTodayPlayCnt(adid, cnt);
    }

    @Override
    public void setVideoAdids(String adids) {
        // Creates a video object for each new id, and each one starts its own refresh timer.
        TOPONRewardVideoCtr.setAdids(adids);
    }

    @Override
    public void showFeedsAd(String adid, String subAdPosition, String code) {
        FeedsAd.showFeedsAd(adid, subAdPosition, code);
    }

    @Override
    public boolean showInterstitialAd(String placeId) {
        return Interstitial.showInterstitialAd(placeId);
    }

    @Override
    public void showSplashAd() {
        SplashAd.showSplashAd();
    }

    @Override
    public void showVideoAd(String adid, String placeId) {
        TOPONRewardVideoCtr.showVideoAd(adid, placeId);
    }
}
