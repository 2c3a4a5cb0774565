package org.cocos2dx.javascript.AdSdk.ToponSingle;

import org.cocos2dx.javascript.AdSdk.AdSdkBase;
import org.cocos2dx.javascript.AppActivity;

public class ToponSingle extends AdSdkBase {

    private static ToponSingle instance = null;
    /**
     * Created lazily on first call without locking. The single instance holds only if that first
     * call comes from one thread.
     */
    public static ToponSingle getInstance() {
        if(instance == null) {
            instance = new ToponSingle();
        }
        return instance;
    }

    /**
     * The AdSdkBase surface for this network. Video calls take an ad unit id, while feed and
     * interstitial use the ids set through setFeedsAdid and setInterstitialAdid.
     */
    @Override
    public native int getAdState(String adid);

    @Override
    public native String getFeedsAdid();

    @Override
    public native String getInterstitialAdid();

    @Override
    public native String getShowingid();

    @Override
    public native void hideFeedsAd();

    @Override
    public native void init();

    @Override
    public native boolean isInterstitialReady();

    @Override
    public native boolean isVideoAdEntityExist(String adid);

    @Override
    public native void loadFeedsAd();

    @Override
    public native void loadSplashAd(String adid, boolean flag);

    @Override
    public native void loadVideoAd(String adid);

    @Override
    public native void setContext(AppActivity context);

    @Override
    public native void setFeedsAdid(String adid, int value);

    @Override
    public native void setInterstitialAdid(String adid, int value);

    @Override
    public native void setTodayPlayCnt(String adid, int cnt);

    @Override
    public native void setVideoAdids(String adids);

    @Override
    public native void showFeedsAd(String adid, String arg1, String arg2);

    @Override
    public native boolean showInterstitialAd(String placeId);

    @Override
    public native void showSplashAd();

    @Override
    public native void showVideoAd(String adid, String placeId);
}
