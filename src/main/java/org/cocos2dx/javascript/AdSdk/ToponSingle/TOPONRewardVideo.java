/*
 * Wraps one TopOn rewarded-video ad id as a small state machine kept in adState. loadAd moves NONE
 * to LOADING, and the SDK's loaded callback moves LOADING to CASHED; other SDK callbacks are
 * passed on to the base-class hooks. The constructor sets a local extra holding the user id and
 * custom JSON, and each play start rewrites it with the placement id and a new millisecond push
 * id. A daemon timer runs every 10 s on the UI thread. It reloads the ad after SHOW_OVER, and also
 * reloads a CASHED ad that the SDK no longer reports ready.
 */
package org.cocos2dx.javascript.AdSdk.ToponSingle;

import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.qmo.game.mpsdk.base.MpsdkApi;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.javascript.AdSdk.AdSdkWrapper;
import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.GameDef;
import org.json.JSONException;
import org.json.JSONObject;

public class TOPONRewardVideo extends BaseRewardVideo implements ATRewardVideoListener {

    private ATRewardVideoAd mAd;
    /**
     * Counts play failures since the last reset. It is not cleared when a play succeeds, only when
     * it reaches MAX_SHOW_FAIL_TIMES.
     */
    private int showFailTimes = 0;
    private int MAX_SHOW_FAIL_TIMES = 3;
    /**
     * Raised by adStart on each play start, overwritten by setTodayPlayCnt, and passed to closeAd
     * when the ad closes.
     */
    private int todayPlayCnt = 0; //当日播放了多少次
    /**
     * The 10,000 ms value is used both as the first delay and as the repeat period of the timer.
     */
    private static final long REFRESH_PERIOD = 10 * 1000; //刷新广告状态的间隔

    public TOPONRewardVideo(AppActivity _context, String id) {
        super();
        TAG = "cocos_TOPONRewardVideo(" + id + ")";
        context = _context;
        adid = id;
        // The SDK ad must exist before sendServerVerify, because that method sets the local extra
        // on mAd. The listener is set before any load so that no callback is missed.
        mAd = new ATRewardVideoAd(context, id);
        mAd.setAdListener(this);
        setAdState(AdState.NONE);
        startTimer();
        // An empty placement id is used here so the user id and custom data are already attached
        // before the first load.
        sendServerVerify("",System.currentTimeMillis());
    }

    public void loadAd() { //加载
        // Loading is only allowed from NONE. A show() on an ad that is still LOADING calls this
        // method again, and the call only logs and returns.
        if (adState != AdState.NONE) {
            Log.e(TAG, "loadAd()->状态不合法，不能调用:" + adState);
            return;
        }
        setAdState(AdState.LOADING);
        mAd.load();
    }
    public void showFailTimesPlus() {
        showFailTimes++;
        if (showFailTimes >= MAX_SHOW_FAIL_TIMES) {
            showFailTimes = 0;
            //重新加载
            setAdState(AdState.NONE);
            loadAd();
        }
    }
    public void refreshAdState() { //刷新广告状态
        // Only a cached ad is checked. If the SDK says it is not ready, it is reset and loaded
        // again. Any other state is left to the load callbacks.
        if (adState == AdState.CASHED) {
            if (mAd.isAdReady() == false) //可能被消耗掉了
            {
                setAdState(AdState.NONE);
                loadAd();
            }
        }
    }
    /**
     * Returns null unless the ad is CASHED and ready and the SDK gives status and top ad info.
     * Otherwise it returns code, ecpm and placementid, plus the MpsdkApi fields when they are
     * present.
     */
    public JSONObject getLoadedInfo() {
        if (adState == AdState.CASHED && mAd.isAdReady())
        {
            /*
            "code": "信息流代码ID",
            "ecpm": "当前价格",
            "desc": "描述内容",
            "packagename": "安装包名",
            "appname": "应用名称",
            "appicon": "应用图标",
            "platform":"来自什么平台的",
            "downloadurl": "下载地址",
            "placementid":"实际的广告获取的代码ID",
             */
            ATAdStatusInfo status = mAd.checkAdStatus();
            if (status == null) {
                return null;
            }
            ATAdInfo info = status.getATTopAdInfo();
            if (info == null) {
                return null;
            }
            JSONObject jsobj = MpsdkApi.getInstance().getAdInfo(info);

            JSONObject jsRet = new JSONObject();
            try {
                jsRet.put("code", adid);
                jsRet.put("ecpm", info.getEcpm());
                jsRet.put("placementid", info.getNetworkPlacementId());
                if (jsobj != null) {
                    jsRet.put("packagename", jsobj.getString("packagename"));
                    jsRet.put("desc", jsobj.getString("desc"));
                    jsRet.put("appname", jsobj.getString("appname"));
                    // appicon is the only optional key. Each getString call throws if its key is
                    // missing, and then the remaining fields are skipped.
                    if (jsobj.has("appicon"))
                        jsRet.put("appicon", jsobj.getString("appicon"));
                    jsRet.put("platform", jsobj.getString("platform"));
                    jsRet.put("downloadurl", jsobj.getString("downloadurl"));
                }

            } catch (JSONException e) {
                e.printStackTrace();
                Log.e(TAG, "getLoadedInfo(error)->JSONO解析失败");
            }
            // If a JSONException happened, the object built up to that point is still returned.
            return jsRet;
        }
        return null ;
      }

    public boolean show(String placeId) {  //展示
        // If the ad cannot be shown, a load is attempted, but it only starts when the state is
        // NONE. The caller gets false.
        if(adState != AdState.CASHED || mAd.isAdReady() == false){
            Log.e(TAG,"show()->广告不可用"+adState);
            loadAd();
            return false;
        }
        // Clears the info from the last play. onRewardedVideoAdPlayStart fills it again for this
        // play.
        adJsonInfo = null;
        mAd.show(context,placeId);

        return true;
    }

    @Override
    public void onRewardedVideoAdLoaded() { //加载成功
        Log.e(TAG,"onRewardedVideoAdLoaded!");
        // A loaded callback that arrives in any state other than LOADING is ignored, so the state
        // cannot jump to CASHED unexpectedly.
        if(adState == AdState.LOADING) {
            setAdState(AdState.CASHED);
            loadSucc();
        }
        else {
            Log.e(TAG,"onRewardedVideoAdLoaded()->状态不合法，不能调用:"+adState);
            return;
        }
    }

    @Override
    public void onRewardedVideoAdFailed(AdError adError) { //加载失败
        Log.e(TAG,"onRewardedVideoAdFailed:"+adError.getFullErrorInfo());
        // A failed load is only reported while LOADING. The state change after a failure is left
        // to loadFail.
        if(adState == AdState.LOADING) {
            loadFail(adError.getFullErrorInfo());
        }
        else {
            Log.e(TAG,"onRewardedVideoAdFailed()->状态不合法，不能调用:"+adState);
        }
    }

    @Override
    public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) { //价格刷新
        Log.e(TAG, "on show");
        adJsonInfo = null;
        // For example, with placement "p1" and eCPM 12.5, targetStr becomes
        // refreshEcpm('p1','12.5'). The eCPM also picks the video tag in refreshPlacement.
        adJsonInfo = MpsdkApi.getInstance().getAdInfo(atAdInfo);

        String placeId = atAdInfo.getNetworkPlacementId();
        int placeFrom = atAdInfo.getNetworkFirmId();

        showStart(placeId,placeFrom);

        String targetStr = "refreshEcpm('" + placeId + "','" + atAdInfo.getEcpm() + "')";
        double ecpm = atAdInfo.getEcpm();

        refreshPlacement(ecpm,placeFrom,placeId);
        AdSdkWrapper.setRefreshEcpm(targetStr);
        // The same pushId goes to adStart and to the custom data, so the logged start and the
        // value sent with the request match.
        long pushId = System.currentTimeMillis();
        adStart(placeId,ecpm,pushId);
        sendServerVerify(placeId, pushId);
    }
    /**
     * Builds the SDK local extra. user_id comes from GameDef.USER_ID, which WxLogin sets to the
     * open id, or from the device UUID when it is empty. user_custom_data is a JSON string with
     * gameId, userId, param1 set to the placement id, param2 empty and param3 set to the push id.
     */
    private void sendServerVerify(String placeId, long pushId) {
        String user_id = GameDef.USER_ID;
        if(user_id.length() == 0 ){
            user_id = MpsdkApi.getInstance().getLocalDeviceUUID();
        }
        String game_code = GameDef.GAME_ID;
        // 必传userId
        Map<String, Object> extraMap = new HashMap<>();
        extraMap.put("user_id", user_id);
        String userCustomData = "";
        JSONObject jsObj = new JSONObject();
        try {
            jsObj.put("gameId",game_code);
            jsObj.put("userId", user_id);
            jsObj.put("param1", placeId);//placementID
            jsObj.put("param2", "");
            // The push id is added as a string, not a number.
            jsObj.put("param3", ""+pushId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        userCustomData = jsObj.toString();

        extraMap.put("user_custom_data", userCustomData);

        mAd.setLocalExtra(extraMap);

        Log.e(TAG, "name a_"+pushId );
    }

    public void adStart(String placeId, double ecpm, long time) {
        todayPlayCnt++;
        Log.e(TAG, "adStart:" + placeId + "," + ecpm + "," + time + ",todayPlayCnt:" + todayPlayCnt);
    }

    public int getTodayPlayCnt() {
        return todayPlayCnt;
    }

    public boolean isLoading() {
        return adState == AdState.LOADING;
    }

    public boolean isReady() {
        return adState == AdState.CASHED && mAd.isAdReady();
    }

    /**
     * Passes the loaded info to the base-class loadSucc. This can be null if the SDK status or
     * info is missing.
     */
    public void loadSucc() {
        loadSucc(getLoadedInfo());
    }

    @Override
    public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
        showFailed(adError.getFullErrorInfo());
        // Every failed play counts toward a forced reload. The third failure resets the counter
        // and reloads the ad.
        showFailTimesPlus();
    }

    @Override
    public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
        showEnd();
        // The duration is in seconds as a double. For example, 15,500 ms since statrTime gives
        // 15.5.
        closeAd(adid, getTodayPlayCnt(), (System.currentTimeMillis() - statrTime) / 1000.0);
    }

    @Override
    public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
        click();
    }

    @Override
    public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
    }

    @Override
    public void onReward(ATAdInfo atAdInfo) {
        reward();
    }

    public void refreshPlacement(double ecpm, int from, String placeId) {
        // The flow group that holds this eCPM becomes the video tag of the show.
        setVideoTag(RewardVideoFlowGroup.getTypeByEcpm(ecpm));
        Log.e(TAG, "refreshPlacement:" + placeId + "," + from + "," + ecpm + "->" + videoTag);
    }

    public void setTodayPlayCnt(int cnt) {
        todayPlayCnt = cnt;
    }

    public void startTimer() {
        // A daemon timer, so it never keeps the process alive on its own.
        new Timer(true).schedule(new RefreshTask(this), REFRESH_PERIOD, REFRESH_PERIOD);
    }

    /**
     * Timer task that refreshes the state of its TOPONRewardVideo.
     */
    static class RefreshTask extends TimerTask {
        /**
         * The video whose state this task refreshes on each tick.
         */
        final TOPONRewardVideo video;

        RefreshTask(final TOPONRewardVideo video) {
            super();
            this.video = video;
        }

        @Override
        public void run() {
            // Runs on the timer's thread; the state is handled on the UI thread, where the SDK calls back.
            video.context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A finished show is loaded again, and a CASHED ad that the SDK no longer holds too.
                    if (video.getAdState() == AdState.SHOW_OVER) {
                        video.setAdState(AdState.NONE);
                        video.loadAd();
                    }
                    // After the SHOW_OVER branch the state is LOADING, so refreshAdState does
                    // nothing on that tick.
                    video.refreshAdState();
                }
            });
        }
    }
}
