/*
 * Keeps the state of one rewarded video slot and turns its show and close into calls for the game
 * and reports to MpsdkApi. showStart must run first: it records the sub position, start time, task
 * id and the ad's JSON text, sends videoOnShow and marks SHOWING. click only sets a flag in
 * between. closeAd then sends sendRewardVerify with that flag and text, reports the close through
 * formatAdAppInfo, marks SHOW_OVER and clears the flag. The load and show callbacks here only log,
 * except loadFail, which resets the state to NONE.
 */
package org.cocos2dx.javascript.AdSdk.ToponSingle;

import android.util.Log;

import com.qmo.game.mpsdk.base.AdAppInfo;
import com.qmo.game.mpsdk.base.AdTaskInfo;
import com.qmo.game.mpsdk.base.MpsdkApi;

import java.util.Date;

import org.cocos2dx.javascript.AdSdk.AdSdkWrapper;
import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.GameDef;
import org.cocos2dx.javascript.ReportEvent;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared state and reporting for one rewarded video slot.
 */
public class BaseRewardVideo {
    protected String TAG;
    protected AppActivity context;
    protected AdState adState;
    protected JSONObject adJsonInfo;
    protected String adid;
    protected int videoTag;
    protected String adTaskId;
    protected String subAdPosition;
    /**
     * Millisecond times of the last showStart and closeAd; both go into the close report.
     */
    protected long statrTime;
    protected long endTime;
    /**
     * JSON text of adJsonInfo taken at showStart and reused in the close call; empty when there
     * was no ad info.
     */
    protected String adInfo = "";
    protected boolean isClick = false;
    protected String scene;

    public BaseRewardVideo()
    {
        videoTag = GameDef.NormalVideo;
    }

    public void loadSucc(final JSONObject object) {
        Log.e(TAG, "loadSucc:" + object);
    }

    public void loadFail(final String errorInfo) {
        Log.e(TAG, "loadFail:" + errorInfo);
        setAdState(AdState.NONE);
    }

    public void showFailed(final String errorInfo) {
        Log.e(TAG, "showFailed:" + errorInfo);
    }

    public void showEnd() {
        Log.e(TAG, "showEnd");
    }

    public void reward() {
        Log.e(TAG, "reward");
    }

    public void click() {
        Log.e(TAG, "click");
        isClick = true;
    }

    public void setVideoTag(int videoTag) {
        this.videoTag = videoTag;
    }

    public AdState getAdState() {
        return adState;
    }

    public void setAdState(final AdState adState) {
        Log.e(TAG, "setAdState:" + this.adState + "->" + adState);
        this.adState = adState;
    }

    public String parseAdInfoToString() {
        return adJsonInfo.toString();
    }

    public void showStart(final String subPosition,final int networkFirmId){
        this.subAdPosition = subPosition;
        statrTime = new Date().getTime();
        adTaskId = MpsdkApi.getInstance().getAdTaskId();
        Log.e(TAG, "adTaskId：" + this.adTaskId);
        // Cleared first so a show without ad info doesn't carry the previous show's text.
        adInfo = "";
        if(adJsonInfo != null) {
            adInfo = parseAdInfoToString();
            Log.e(TAG, "parseSucc");
        } else {
            Log.e(TAG, "parseFail");
        }
        AdSdkWrapper.setAdOnShowInfo("videoOnShow('" + subPosition + "','" + this.adInfo + "')");
        setAdState(AdState.SHOWING);
    }
    public void closeAd(final String adid, final int adwatch, final double timeLaps)   // 关闭广告
    {
        // Uses the adid parameter, not the field that formatAdAppInfo reports. With isClick true,
        // adid b1, adwatch 1 and no ad info it gives sendRewardVerify(true,true,'b1','1','').
        final String code = "sendRewardVerify(" + "true" + "," + isClick + ",'" + adid + "','" + adwatch + "'" + ",'" + this.adInfo + "')";

        // Set before formatAdAppInfo, which copies it into the report.
        endTime = new Date().getTime();
        AdSdkWrapper.setAdOnCloseInfo(code);
        ReportEvent.reportTransformWatchVideo();
        AdAppInfo adAppInfo = formatAdAppInfo();
        Log.e(TAG, "statrTime:"+statrTime+",endTime:"+endTime);
        MpsdkApi.getInstance().reportAdColseEvent(adAppInfo, null);
        setAdState(AdState.SHOW_OVER);
        queryTaskInfo();
        // Cleared only after the report so the report carries this show's click.
        isClick = false;
    }

    public AdAppInfo formatAdAppInfo(){
        AdAppInfo appInfo = new AdAppInfo();
        appInfo.setMainAdPosition(adid);
        appInfo.setSubAdPosition(subAdPosition);
        appInfo.setSceneCode("1");
        appInfo.setClick(isClick);
        appInfo.setStartTime(statrTime);
        appInfo.setEndTime(endTime);

        // Each getString throws on a missing key, so fields read before the first missing one stay
        // set and the rest stay empty.
        if (adJsonInfo != null) {
            try {
                appInfo.setPkgName(adJsonInfo.getString("packagename"));
                appInfo.setAppName(adJsonInfo.getString("appname"));
                appInfo.setIcon(adJsonInfo.getString("appicon"));
                appInfo.setDownloadUrl(adJsonInfo.getString("downloadurl"));
                appInfo.setPlatform(adJsonInfo.getString("platform"));
                appInfo.setAdInfo("");
                appInfo.setDescription(adJsonInfo.getString("desc"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return appInfo;
    }

    public AdTaskInfo queryTaskInfo(){
        return MpsdkApi.getInstance().queryAdTaskInfo(adTaskId);
    }
}
