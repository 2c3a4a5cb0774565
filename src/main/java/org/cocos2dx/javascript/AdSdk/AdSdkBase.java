package org.cocos2dx.javascript.AdSdk;

import org.cocos2dx.javascript.AppActivity;

/**
 * The calls that an ad network gives the game. Video calls take an ad unit id; feed and interstitial
 * calls use the ids set through setFeedsAdid and setInterstitialAdid.
 */
public abstract class AdSdkBase {
    public abstract void setContext(AppActivity context);

    public abstract void init();

    public abstract void loadSplashAd(String adid, boolean isVertical);

    public abstract void showSplashAd();

    public abstract void setVideoAdids(String adids);

    public abstract void setTodayPlayCnt(String adid, int cnt);

    public abstract void loadVideoAd(String adid);

    public abstract boolean isVideoAdEntityExist(String adid);

    public abstract int getAdState(String adid);

    public abstract void showVideoAd(String adid, String placeId);

    public abstract String getShowingid();

    public abstract void setFeedsAdid(String adid, int roundMax);

    public abstract String getFeedsAdid();

    public abstract void loadFeedsAd();

    public abstract void showFeedsAd(String adid, String subAdPosition, String code);

    public abstract void hideFeedsAd();

    public abstract void setInterstitialAdid(String adid, int roundMax);

    public abstract String getInterstitialAdid();

    public abstract boolean isInterstitialReady();

    public abstract boolean showInterstitialAd(String placeId);
}
