package org.cocos2dx.javascript.AdSdk.ToponSingle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.AppActivity;

public class TOPONRewardVideoCtr {
    public static AppActivity activity;

    /**
     * Static state shared by every caller. Entities are keyed by ad unit id, adids keeps the list
     * order, and showingid stays null until a show.
     */
    public static Map<String, TOPONRewardVideo> videosEntitys = new HashMap<String, TOPONRewardVideo>();
    public static ArrayList<String> adids = new ArrayList<String>(); //广告ID列表
    public static String showingid = null;
    public static String TAG = "cocos TOPONRewardVideoCtr";//标记

    public static native int getAdState(String adid);

    public static native String getAllAdids();

    public static native String getShowingid();

    public static native void init(AppActivity context);

    public static native boolean isVideoAdEntityExist(String adid);

    public static native void loadVideoAd(String adid);

    public static native void setAdids(String adidList);

    public static native void setTodayPlayCnt(String adid, int cnt);

    public static native void showVideoAd(String adid, String placeId);

}
