/*
 * Sends the SDK's analytics reports to remote logging endpoints: ad content checks, watched app
 * ads, downloaded APKs, video completion, generic events, batched ad impressions, and matches from
 * a fetched app-signature config. Most methods first read the open id from UserSession's shared
 * session and the game id from ConfigLoader.getChannelId(), and stop with a log line when either
 * is empty, so they send only after both are set. Requests go out through HttpClient.get with
 * query-string URLs, except the watched-app report, which hands a JSON body to AsyncReporter. The
 * inline callbacks mostly just log. The download report stores a last-report time in SpManager
 * that reportDownloadedApkInfos reads back for its scan, and the signature check stores a daily
 * marker there.
 */
package ads.loader;

import android.text.TextUtils;

import androidx.annotation.RestrictTo;

import com.qmo.game.mpsdk.base.Ad;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import adinfo.parse.core.HttpClient;
import ads.sdk.internal.core.net.callback.ConfigCallback;
import adinfo.parse.for_.AsyncReporter;
import adinfo.parse.for_.ConfigLoader;
import adinfo.parse.for_.DownloadAppScanner;
import adinfo.parse.for_.HttpCallback;
import adinfo.parse.for_.ReportUtils;
import adinfo.parse.for_.SdkLog;
import adinfo.parse.for_.SpManager;

/**
 * 数据上报
 */
@RestrictTo({RestrictTo.Scope.LIBRARY})
public class AdReporter {

    // Enum-based singleton: class initialization creates INSTANCE once, on first use of the enum,
    // and its constructor builds the single AdReporter that callers share through the public
    // reporter field.
    public enum ReporterHolder {
        INSTANCE;
        public AdReporter reporter;
        ReporterHolder() {
            this.reporter = new AdReporter();
        }
    }

    /**
     * 上报广告内容审核
     *
     * @param mainId mainid
     * @param subId subid
     * @param platform 平台标识
     * @param isClickAd 是否点击广告
     * @param pkgName 包名
     * @param appName 应用名称
     * @param desc 备注
     **/
    public final void reportAdContentCensus(String mainId, String subId, String platform, boolean isClickAd, String pkgName, String appName, String desc) {
        // Every exception, including one from the session lookup, ends in the catch, which logs it.
        try {
            String userId = UserSession.Holder.INSTANCE.session.getAccount().getOpenId();
            String gameId = ConfigLoader.getChannelId();
            if(TextUtils.isEmpty(gameId) || TextUtils.isEmpty(userId)) {
                SdkLog.logInfo("report", "reportAdContentCensusEvent失败.gameid|userId is null ");
                return;
            }
            // A missing package name ends the report here, after the id check. An empty appName or
            // desc is still allowed and is sent as an empty value.
            if (pkgName == null || pkgName.isEmpty()) {
                SdkLog.logInfo("report", "reportAdContentCensusEvent---pkgName is null. ");
                return;
            }
            // Only appName and desc pass through URLEncoder with UTF-8. The other values are
            // appended as given, and companyname is always empty. For example, isClickAd true
            // gives isclickad=1 and false gives 0.
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("https://ad-events.example")
                    .append("/MiniGameLog/log/adContentCensus.action?").append("gameid=")
                    .append(gameId).append("&").append("userid=").append(userId).append("&")
                    .append("platform=").append(platform).append("&")
                    .append("appname=").append((appName == null || appName.isEmpty() ? "" : URLEncoder.encode(appName, "utf-8"))).append("&")
                    .append("mainid=").append(mainId).append("&")
                    .append("subid=").append(subId).append("&")
                    .append("packagename=").append(pkgName).append("&")
                    .append("desc=").append((desc == null || desc.isEmpty() ? "" : URLEncoder.encode(desc, "utf-8"))).append("&")
                    .append("companyname=").append("").append("&")
                    .append("isclickad=").append(isClickAd ? 1 : 0);
            SdkLog.logInfo("report", "reportAdContentCensusEvent---gameid: "
                    + gameId + ", userid = " + userId + ", platform = " + platform +
                    ", appname = " + appName + ", mainid = " + mainId + " , subid=" + subId +
                    ",packagename=" + pkgName +",desc=" + desc + ",isclickad=" + isClickAd);
            // Response handling for this report is done by CensusReportCallback.
            HttpClient.get(stringBuilder.toString(), new CensusReportCallback(this));
        } catch (Exception e) {
            SdkLog.logInfo("report", "reportAdContentCensusEvent失败.e= " + e);
        }
    }

    /**
     * 上报视频观看的app信息
     *
     * @param adPosition 广告位
     * @param type 渠道
     * @param sceneCode 场景码
     * @param isClick 是否点击
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @param pkgName 包名
     * @param appName 应用名
     * @param adContent 广告信息
     * @param icon 图标
     **/
    public void reportAppAdVideo(String adPosition, String type, String sceneCode, boolean isClick, long startTime, long endTime, String pkgName, String appName, String adContent, String icon) {
        try {
            String openId = UserSession.Holder.INSTANCE.session.getAccount().getOpenId();
            String gameId = ConfigLoader.getChannelId();
            if(TextUtils.isEmpty(gameId) || TextUtils.isEmpty(openId)) {
                SdkLog.logInfo("report", "上报视频观看的app信息事件失败.gameid|openid is null ");
                return;
            }
            // The payload is a JSON object rather than query parameters. ecpm is fixed at 0 and
            // complete at 1, whatever the caller passed.
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("gameId",gameId);
            jsonObject.put("openId",openId);
            jsonObject.put("adPosition",adPosition);
            jsonObject.put("channel",type);
            jsonObject.put("ecpm",0);
            jsonObject.put("sceneCode",sceneCode);
            jsonObject.put("complete",1);
            jsonObject.put("click",isClick ? 1 : 0);
            jsonObject.put("startTime",startTime);
            jsonObject.put("endTime",endTime);
            jsonObject.put("pkgName",pkgName);
            jsonObject.put("appName",appName);
            jsonObject.put("adInfo",adContent);
            jsonObject.put("icon",icon);
            // org.json removes a key when put receives a null value, so downloadUrl never appears
            // in the body. Likewise, any string argument passed as null is left out rather than
            // sent as null.
            jsonObject.put("downloadUrl",null);
            String params=jsonObject.toString();
            String url = "https://events.example/MiniGameLog/log/appAdcVideo.action?";

            SdkLog.logInfo("report", "上报视频观看的app信息事件--" + params);
            AppAdReportCallback httpCallback = new AppAdReportCallback(this);
            // The URL and JSON text are handed to AsyncReporter together with an
            // AppAdReportCallback that holds this reporter, and start() launches it.
            new AsyncReporter(url, params, httpCallback).start();
        } catch (Exception e) {
            SdkLog.logInfo("report", "上报视频观看的app信息事件失败.e= "+ e);
        }
    }

    /**
     * 读取上次上报时间，查询下载完成的apk并逐条上报
     */
    public void reportDownloadedApkInfos() {
        try {
            SpManager spManager = SpManager.SingletonHolder.INSTANCE.manager;
            long lastReportTime = 0L;
            try {
                // The last time is written by reportDownloadedApk after a successful upload. If
                // the read throws or the stored value fails the Long cast, the scan falls back to
                // 0.
                lastReportTime = (Long) spManager.get("MPSDKReportDownloadedApkInfosSelfLastTime", Long.valueOf(0L));
            } catch (Exception e) {
                // 读取失败时按0处理
            }
            // The scanner gets the context from HttpClient and the last report time. A null or
            // empty result ends the run with a log line, and nothing is sent.
            List<JSONObject> downloadedApkInfos = DownloadAppScanner.getDownloadJsonList(HttpClient.getContext(), lastReportTime);
            if (downloadedApkInfos == null || downloadedApkInfos.isEmpty()) {
                SdkLog.logInfo("report", "上报下载成功的apk信息事件失败." + "未查询到下载的apk信息. ");
                return;
            }
            // optString returns an empty string for a missing key, so entries without packagename
            // or path are skipped instead of failing. Each remaining entry becomes its own
            // request, and every successful one overwrites the stored last time.
            for (JSONObject jsonObject : downloadedApkInfos) {
                String pkg = jsonObject.optString("packagename");
                String location = jsonObject.optString("path");
                if(pkg != null && !pkg.isEmpty() && location != null && !location.isEmpty()) {
                    reportDownloadedApk(pkg, location);
                }
            }
        } catch (Exception e) {
            SdkLog.logInfo("report", "上报下载成功的apk信息事件失败." + "e= "+ e);
        }
    }

    /**
     *  上报视频播放完事件
     *
     * @param isClick --是否点击跳转
     **/
    public void reportVideoPlayComplete(boolean isClick) {
        try {
            String openId = UserSession.Holder.INSTANCE.session.getAccount().getOpenId();
            String gameId = ConfigLoader.getChannelId();
            if(TextUtils.isEmpty(gameId) || TextUtils.isEmpty(openId)) {
                SdkLog.logInfo("report", "上报视频播放完事件日志失败.gameid|openid is null ");
                return;
            }
            // pastTime is always 1 and clickTime is 1 or 0, so the report carries only that a
            // video finished and whether it was clicked.
            String params = new StringBuilder()
                    .append("gameId=").append(gameId).append("&")
                    .append("openId=").append(openId).append("&")
                    .append("pastTime=").append("1").append("&")
                    .append("clickTime=").append(isClick ? "1" : "0")
                    .toString();
            String url = "https://media-stats.example/VideoTimeReport/data/report.action?" + params;
            SdkLog.logInfo("report", "上报视频播放完事件--" + params);
            HttpClient.get(url, new HttpCallback() {
                @Override
                public void onSuccess(String response) {
                    SdkLog.logInfo("report", "上报视频播放完事件日志成功. res---"+ response);
                    // Each accepted report calls refresh() on the shared session. onError below
                    // only logs and does not retry.
                    UserSession.Holder.INSTANCE.session.refresh();
                }

                @Override
                public void onError(String errorMsg) {
                    SdkLog.logInfo("report", "error--" + errorMsg);
                }
            });
        } catch (Exception e) {
            SdkLog.logInfo("report", "上报视频播放完事件失败.e= "+ e);
        }
    }

    /**
     * 上报下载完成事件
     *
     * @param packageName 包名
     * @param apkPath  apk路径
     */
    public void reportDownloadedApk(String packageName, String apkPath) {
        try {
            String openId = UserSession.Holder.INSTANCE.session.getAccount().getOpenId();
            String gameId = ConfigLoader.getChannelId();
            if(TextUtils.isEmpty(gameId) || TextUtils.isEmpty(openId)) {
                SdkLog.logInfo("report", "上报下载成功的apk信息事件失败.gameid|openid is null ");
                return;
            }
            // A null packageName throws here and ends in the catch below, which logs it. An empty
            // one returns with a log line.
            if(packageName.isEmpty()) {
                SdkLog.logInfo("report", "上报下载成功的apk信息事件失败.pkg is null ");
                return;
            }
            // Neither the package name nor the path is URL-encoded, so both go into the query
            // exactly as passed.
            String params = new StringBuilder().append("gameId=").append(gameId).append("&")
                    .append("userId=").append(openId).append("&")
                    .append("pkgName=").append(packageName).append("&")
                    .append("location=").append(apkPath).toString();
            String url = "https://events.example/MiniGameLog/log/appAdcDownInfo.action?" + params;
            SdkLog.logInfo("report", "上报下载成功的apk信息--" + params);
            HttpClient.get(url, new HttpCallback() {
                @Override
                public void onSuccess(String response) {
                    // Only a successful response stores the current time. An error leaves the old
                    // value, so reportDownloadedApkInfos passes the earlier time to its scan
                    // again.
                    SdkLog.logInfo("report", "上报下载成功的apk信息事件成功. res---"+ response);
                    //记录上报时间
                    SpManager.SingletonHolder.INSTANCE.manager.put("MPSDKReportDownloadedApkInfosSelfLastTime", System.currentTimeMillis());
                }

                @Override
                public void onError(String errorMsg) {
                    SdkLog.logInfo("report", "error--" + errorMsg);
                }
            });
        } catch (Exception e) {
            SdkLog.logInfo("report", "上报下载成功的apk信息事件失败.e= "+ e);
        }
    }

    /**
     * 通用打点事件上报
     *
     * @param eventId 通用事件id
     * @param param1 附加参数1
     * @param param2 附加参数2
     * @param param3 附加参数3
     */
    public void reportEvent(int eventId, String param1, String param2, String param3){
        // These lookups sit outside any try block, so an exception from them reaches the caller.
        // Empty ids only produce a log line, and the user id is checked first.
        String userid = UserSession.Holder.INSTANCE.session.getAccount().getOpenId();
        String gameId = ConfigLoader.getChannelId();
        if (userid != null && userid.length() != 0) {
            if (gameId != null && gameId.length() != 0) {
                sendEvent(userid, gameId, eventId, param1, param2, param3);
            } else {
                SdkLog.logInfo("report", "reportEvent-->gameId is null,请在初始化成功并且登录成功后调用该接口");
            }
        } else {
            SdkLog.logInfo("report", "reportEvent-->userid is null,请在初始化并且登录成功后在调用该接口");
        }
    }

    // Public entry that takes the ids directly and repeats the empty checks, so it can be called
    // without going through reportEvent.
    public void sendEvent(String userid, String gameId, int eventID, String param1, String param2, String param3){
        if (userid==null||userid.length()==0||gameId==null||gameId.isEmpty()) {
            SdkLog.logInfo("report", "reportEvent-->userid|gameId is null");
            return;
        }
        try {

            // Each param is URL-encoded as UTF-8 form data, and null or empty becomes an empty
            // value. For example, param1 "a b&c" is sent as param1=a+b%26c, so the ampersand
            // cannot split the query.
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("https://events.example")
                    .append("/MiniGameLog/log/event.action?").append("gameid=")
                    .append(gameId).append("&").append("userid=").append(userid).append("&")
                    .append("eventid=").append(eventID).append("&")
                    .append("param1=").append(param1 == null || param1.length() == 0 ? "" : URLEncoder.encode(param1, "utf-8")).append("&")
                    .append("param2=").append(param2 == null || param2.length() == 0 ? "" : URLEncoder.encode(param2, "utf-8")).append("&")
                    .append("param3=").append(param3 == null || param3.length() == 0 ? "" : URLEncoder.encode(param3, "utf-8"));
            String url = stringBuilder.toString();
            HttpClient.get(url, new HttpCallback() {
                @Override
                public void onSuccess(String response) {
                    SdkLog.logInfo("report", "reportEvent-->上报成功; gameid=" + gameId +",userid:"+userid+",eventid:"+eventID+",param1:"+param1+",param2:"+param2+",param3:"+param3+" , response="+response);
                }

                @Override
                public void onError(String errorMsg) {
                    SdkLog.logInfo("report", "reportEvent-->上报失败; gameid=" + gameId +",userid:"+userid+",eventid:"+eventID+",param1:"+param1+",param2:"+param2+", errorMsg="+errorMsg);
                }
            });

        } catch (Exception e) {
            SdkLog.logInfo("report", "上报通用打点事件失败.eventId" + eventID + " , e= "+ e);
        }
    }

    /**
     * 批量上报展示事件
     */
    public void reportShowEvents(List<Ad> adList) {
        try {
            // A null list throws here and is caught and logged below. An empty list sends nothing.
            if(adList.isEmpty()) {
                SdkLog.logInfo("report", "批量上报展示事件失败.adList is null ");
                return;
            }
            String openId = UserSession.Holder.INSTANCE.session.getAccount().getOpenId();
            String gameId = ConfigLoader.getChannelId();
            if(TextUtils.isEmpty(gameId) || TextUtils.isEmpty(openId)) {
                SdkLog.logInfo("report", "批量上报展示事件失败.gameid|openid is null ");
                return;
            }
            StringBuffer gameIds = new StringBuffer();
            StringBuffer adIds = new StringBuffer();
            StringBuffer categorys = new StringBuffer();
            int size = adList.size();
            // Builds three comma-joined lists in the same order, so position i in each belongs to
            // the same ad. The separator is added before every item but the first. For example,
            // two ads with aid 5 and 7 give show_game_id=5,7.
            for (int i = 0; i < size; i++) {
                if(i == 0) {
                    gameIds.append(adList.get(i).getAid());
                    adIds.append(adList.get(i).getAdid());
                    categorys.append(adList.get(i).getCategory());
                } else {
                    gameIds.append(",");
                    gameIds.append(adList.get(i).getAid());
                    adIds.append(",");
                    adIds.append(adList.get(i).getAdid());
                    categorys.append(",");
                    categorys.append(adList.get(i).getCategory());
                }
            }
            // The joined lists are not URL-encoded, and the category list is sent under param1.
            String params = new StringBuilder().append("gameId=").append(gameId).append("&")
                    .append("userid=").append(openId).append("&")
                    .append("show_game_id=").append(gameIds.toString()).append("&")
                    .append("show_ad_id=").append(adIds.toString()).append("&")
                    .append("param1=").append(categorys.toString()).toString();
            String url = "https://ad-events.example/MiniGameLog/log/showEvent2.action?" + params;
            SdkLog.logInfo("report", "批量上报展示事件--" + params);
            HttpClient.get(url, new HttpCallback() {
                @Override
                public void onSuccess(String response) {
                    // size was captured before the request, so the logged count is the number of
                    // ads in the list when it was sent.
                    SdkLog.logInfo("report", "批量上报展示事件成功.共"+ size +"条数据");
                    SdkLog.logInfo("report", "批量上报展示事件成功. res---"+ response);
                }

                @Override
                public void onError(String errorMsg) {
                    SdkLog.logInfo("report", "error--" + errorMsg);
                }
            });
        } catch (Exception e) {
            SdkLog.logInfo("report", "批量上报展示事件失败.e= "+ e);
        }
    }

    /**
     * 拉取应用签名配置，对匹配到的应用上报事件，并记录当天已上报
     */
    public final void fetchAppSignConfig() {
        // The whole check is skipped unless SpManager's isAbnormalAppToday returns true. The
        // success path below writes today's value under the MPSDKAbnormalAppONCEDAILY key.
        if(!SpManager.SingletonHolder.INSTANCE.manager.isAbnormalAppToday()) {
            return;
        }
        GameStatusFetcher fetcher = GameStatusFetcher.Holder.INSTANCE.fetcher;
        ConfigCallback callback = new ConfigCallback() {
            @Override
            public void onResult(String response) {
                // A null or empty response does nothing and writes no marker.
                if (response != null && !response.isEmpty()) {
                    Map<String, List<String>> signMap;
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String appSign = jsonObject.optString("app_sign");
                        String data = jsonObject.optString("app_package");
                        // The response's app_package and app_sign strings go to
                        // HttpClient.getSignMap. Any JSON or parse error returns without reporting
                        // or writing the marker.
                        signMap = HttpClient.getSignMap(data, appSign);
                    } catch (Exception e) {
                        return;
                    }
                    try {
                        // An empty map returns before the marker below is written.
                        if (signMap.isEmpty()) {
                            return;
                        }
                        // Keys "1" and "2" are handled alike: each sign in the list is passed to
                        // reportDefaultEvent with "14", the key and the sign. For example, three
                        // signs under "1" send three events.
                        if (signMap.containsKey("1")) {
                            List<String> list = signMap.get("1");
                            if (list != null && !list.isEmpty()) {
                                for (String sign : list) {
                                    ReportUtils.reportDefaultEvent("14", "1", sign);
                                }
                            }
                        }
                        if (signMap.containsKey("2")) {
                            List<String> list = signMap.get("2");
                            if (list != null && !list.isEmpty()) {
                                for (String sign : list) {
                                    ReportUtils.reportDefaultEvent("14", "2", sign);
                                }
                            }
                        }
                        // The marker is written only after both lists are handled. An exception
                        // while reporting skips it and is swallowed by the empty catch.
                        SpManager.SingletonHolder.INSTANCE.manager.put("MPSDKAbnormalAppONCEDAILY", "" + HttpClient.getToday());
                    } catch (Exception e) {

                    }
                }
            }
        };
        // The config URL is fixed, and the request's callback is a ConfigResponseHandler built
        // from the shared GameStatusFetcher and the callback above.
        String url = new StringBuffer("https://assets.example").append("/common/conf.json").toString();
        SdkLog.logInfo("verController", "url--" + url);
        HttpClient.get(url, new ConfigResponseHandler(fetcher, callback));
    }
}
