package com.qmo.game.mpsdk.base;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.qmo.game.mpsdk.utils.MpsdkNativeUtils;

import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

import adinfo.parse.core.HttpClient;
import adinfo.parse.core.data.config.ConfigData;
import adinfo.parse.for_.AdInfoParser;
import adinfo.parse.for_.ConfigLoader;
import adinfo.parse.for_.DeviceUtils;
import adinfo.parse.for_.DownloadAppScanner;
import adinfo.parse.for_.EventReporter;
import adinfo.parse.for_.GameStartReporter;
import adinfo.parse.for_.IdGenerator;
import adinfo.parse.for_.OaidCallback;
import adinfo.parse.for_.ScreenshotLifecycleObserver;
import adinfo.parse.for_.SensorStepCounter;
import adinfo.parse.for_.SdkLog;
import adinfo.parse.for_.SpManager;
import adinfo.parse.for_.ReportUtils;
import ads.loader.AdReporter;
import ads.loader.GameStatusFetcher;
import ads.loader.UserSession;
import app.login.LoginManager;
import app.login.platform.LoginPlatform;
import app.login.wechat.WxAuthCallback;

/**
 * The SDK as the game calls it; each member hands the call to the SDK code that does the work.
 */
public class MpsdkApi {

    public static MpsdkApi instance;

    public static MpsdkApi getInstance() {
        if (instance == null) {
            instance = new MpsdkApi();
        }
        return instance;
    }

    /**
     * The shumeng device id of the last loginWX, which the ad-user check sends with the open id.
     */
    public String shumengDid;

    /**
     * The config asset as JSON; null while no context was handed to the SDK yet.
     */
    public JSONObject getMpConfigJsonObj() {
        ConfigData config = HttpClient.getContext() == null ? null : ConfigLoader.getConfig();
        return config == null ? null : config.json;
    }

    public void setEnableLog(boolean enable) {
        SdkLog.enabled = enable;
    }

    /**
     * The game passes null as extra; the SDK's values come from the config asset.
     */
    public void init(Activity activity, Object extra, OnInitListener listener) {
        HttpClient.init(activity.getApplicationContext());
        ConfigData config = ConfigLoader.getConfig();
        MpsdkNativeUtils.gameId = ConfigLoader.getChannelId();
        Account stored = SpManager.SingletonHolder.INSTANCE.manager.getAccount();
        if (stored != null) {
            MpsdkNativeUtils.openId = stored.getOpenId();
        }
        SensorStepCounter.SensorStepCounterHolder.INSTANCE.detector.init(activity.getApplicationContext());
        ScreenshotLifecycleObserver observer = new ScreenshotLifecycleObserver();
        activity.getApplication().registerActivityLifecycleCallbacks(observer);
        // The game starts the SDK from its resumed activity, which the observer has not seen resume.
        observer.onActivityResumed(activity);
        new GameStartReporter().start();
        MpsdkNativeUtils.initOaid(activity.getApplicationContext(), new OaidCallback() {
            @Override
            public void onOaid(String oaid) {
                SdkLog.logInfo("common", "oaid--" + oaid);
            }
        });
        LoginManager.getInstance().getHandler(LoginPlatform.WX).init(activity, config == null ? "" : config.wxAppId);
        LoginManager.getInstance().getHandler(LoginPlatform.ALIPAY).init(activity, config == null ? "" : config.alipayAppId);
        listener.complete();
    }

    public String getLocalDeviceUUID() {
        return IdGenerator.generateId();
    }

    public void loginWX(Activity activity, String shumengDid, OnLoginListener listener) {
        this.shumengDid = shumengDid;
        LoginManager.getInstance().login(LoginPlatform.WX.code, new WxAuthCallback(shumengDid, listener));
    }

    public Account getAccount() {
        return UserSession.Holder.INSTANCE.session.getAccount();
    }

    /**
     * Activation report of scene type for the device id, to every ad platform (-1); clkTime
     * stands as the account's creation time.
     */
    public void reportTransformActive(String gameId, String deviceId, int type, Long clkTime) {
        EventReporter reporter = EventReporter.ReportManagerHolder.INSTANCE.manager;
        reporter.gameId = gameId;
        reporter.openId = deviceId;
        reporter.reportActiveTransform(gameId, deviceId, clkTime, -1, type);
    }

    public void reportEvent(int eventId, String param1, String param2) {
        AdReporter.ReporterHolder.INSTANCE.reporter.reportEvent(eventId, param1, param2, "");
    }

    /**
     * The close of a watched video: the watch report and the content census of the shown app.
     * The game passes null as extra.
     */
    public void reportAdColseEvent(AdAppInfo info, Object extra) {
        AdReporter reporter = AdReporter.ReporterHolder.INSTANCE.reporter;
        reporter.reportAppAdVideo(info.getMainAdPosition(), info.getPlatform(), info.getSceneCode(), info.isClick(),
                info.getStartTime(), info.getEndTime(), info.getPkgName(), info.getAppName(), info.getAdInfo(), info.getIcon());
        reporter.reportAdContentCensus(info.getMainAdPosition(), info.getSubAdPosition(), info.getPlatform(), info.isClick(),
                info.getPkgName(), info.getAppName(), info.getDescription());
    }

    /**
     * Opens an ad task: its start time is kept under "MPADTASK" + id until queryAdTaskInfo.
     */
    public String getAdTaskId() {
        String taskId = UUID.randomUUID().toString().replace("-", "");
        SpManager.SingletonHolder.INSTANCE.manager.put("MPADTASK" + taskId, System.currentTimeMillis());
        return taskId;
    }

    /**
     * Closes the task and gives what was kept for it; null for an unknown or already closed id.
     */
    public AdTaskInfo queryAdTaskInfo(String adTaskId) {
        SpManager manager = SpManager.SingletonHolder.INSTANCE.manager;
        Object startTime = manager.get("MPADTASK" + adTaskId, 0L);
        if (adTaskId == null || startTime == null || (Long) startTime == 0L) {
            return null;
        }
        manager.clearAdTask(adTaskId);
        return new AdTaskInfo(adTaskId, (Long) startTime);
    }

    public JSONObject getAdInfo(ATAdInfo adInfo) {
        return AdInfoParser.parseByNetworkFirmId(adInfo);
    }

    /**
     * Reports the SIM state (event 10001) for the game and device, and tells whether a SIM is in.
     */
    public boolean hasSimCard(String gameId, String deviceId) {
        ReportUtils.reportSimState(gameId, deviceId, "");
        return DeviceUtils.hasSim();
    }

    public List<DownloadAppInfo> getDownloadedApkInfoList(Long startTime, Long endTime) {
        return DownloadAppScanner.scanDownloadList(HttpClient.getContext(), startTime, endTime);
    }

    /**
     * The user counts as an ad user unless the risk check finds a risk (a failed check counts as
     * none).
     */
    public void checkAdUser(final OnCheckAdUserListener listener) {
        GameStatusFetcher.Holder.INSTANCE.fetcher.checkUserRiskLevel(ConfigLoader.getChannelId(),
                getAccount().getOpenId(), shumengDid, new OnCheckUserRiskLevelListener() {
                    @Override
                    public void onComplete(String code, boolean noRisk) {
                        listener.onComplete(noRisk);
                    }
                });
    }

    public void getOpenStatus(String userId, OnOpenStatusListener listener) {
        GameStatusFetcher.Holder.INSTANCE.fetcher.fetchOpenStatus(userId, false, listener);
    }

    /**
     * The SDK asks for no permission itself, so a result only gets logged.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        SdkLog.logInfo("common", "onRequestPermissionsResult requestCode=" + requestCode);
    }
}
