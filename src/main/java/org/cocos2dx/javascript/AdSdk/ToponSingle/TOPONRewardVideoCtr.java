/*
 * Keeps a static registry of TOPONRewardVideo objects keyed by ad id. setAdids fills it from a
 * comma-separated list, and the other methods look up an id and delegate to it. init must set
 * activity before setAdids, because each new video builds its SDK ad with that context. An unknown
 * id is logged and ignored, and getAdState returns -1 for it.
 */
package org.cocos2dx.javascript.AdSdk.ToponSingle;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.AppActivity;

public class TOPONRewardVideoCtr {
    public static AppActivity activity;

    public static Map<String, TOPONRewardVideo> videosEntitys = new HashMap<String, TOPONRewardVideo>();
    public static ArrayList<String> adids = new ArrayList<String>(); //广告ID列表
    public static String showingid = null;
    public static String TAG = "cocos TOPONRewardVideoCtr";//标记

    public static int getAdState(String adid) {
        TOPONRewardVideo video = videosEntitys.get(adid);
        if (video == null) {
            Log.e(TAG, "getAdState()->广告不存在:" + adid);
            // Returns -1 because state ordinals start at 0, so the caller can tell a missing ad
            // from a real state.
            return -1;
        }
        return video.getAdState().ordinal();
    }

    public static String getAllAdids() {
        return TextUtils.join(",", adids);
    }

    public static String getShowingid() {
        return showingid;
    }

    public static void init(AppActivity context) {
        activity = context;
    }

    public static boolean isVideoAdEntityExist(String adid) {
        return videosEntitys.containsKey(adid);
    }

    public static void loadVideoAd(String adid) {
        TOPONRewardVideo video = videosEntitys.get(adid);
        if (video == null) {
            Log.e(TAG, "loadVideoAd()->广告不存在:" + adid);
            return;
        }
        video.loadAd();
    }

    public static void setAdids(String adidList) {
        // For example, "a, b,,a" adds a and b. The blank entry and the second a are skipped, so
        // adids keeps the first-seen order without duplicates.
        for (String id : adidList.split(",")) {
            id = id.trim();
            if (id.length() == 0 || videosEntitys.containsKey(id)) {
                continue;
            }
            adids.add(id);
            videosEntitys.put(id, new TOPONRewardVideo(activity, id));
        }
    }

    public static void setTodayPlayCnt(String adid, int cnt) {
        TOPONRewardVideo video = videosEntitys.get(adid);
        if (video != null) {
            video.setTodayPlayCnt(cnt);
        }
    }

    public static void showVideoAd(String adid, String placeId) {
        TOPONRewardVideo video = videosEntitys.get(adid);
        if (video == null) {
            Log.e(TAG, "showVideoAd()->广告不存在:" + adid);
            return;
        }
        if (video.show(placeId)) {
            // Only recorded when show returns true. Nothing here clears it, so it keeps the last
            // ad id that was shown.
            showingid = adid;
        }
    }

}
