/*
 * Queries servers for a version-control config whose level (0, 1 or 2) is derived from the
 * response, a user risk verdict and the game's open status, and fetches an app-list config for
 * ConfigResponseHandler. The version config is cached per instance through verConfigCached, while
 * the open status, its JSON, the fetch time and the forced flag are static and so shared by every
 * instance. Holder supplies one shared instance. Failures still reach the listener: level 0 for
 * the version config when a listener is given, codes C400 to C402 with true for the risk check,
 * and "0" for the open status.
 */
package ads.loader;

import android.content.pm.PackageManager;

import adinfo.parse.core.HttpClient;
import adinfo.parse.for_.ConfigLoader;
import adinfo.parse.for_.HttpCallback;
import adinfo.parse.for_.SdkLog;
import ads.sdk.internal.core.net.callback.ConfigCallback;

import com.qmo.game.mpsdk.base.OnCheckUserRiskLevelListener;
import com.qmo.game.mpsdk.base.OnOpenStatusListener;
import com.qmo.game.mpsdk.base.OnVerControllerListener;
import com.qmo.game.mpsdk.base.VerConfig;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拉取版本控制参数、用户风险等级和游戏开放状态
 */
@androidx.annotation.RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY)
public class GameStatusFetcher {

    /**
     * Data object of the last successful open-status response, returned on cache hits; stays empty
     * until one succeeds.
     */
    public static String openStatusJson = "";
    /**
     * Set to true after every response or failure of the version request, so later calls reuse
     * verConfig; only a call with a null listener clears it.
     */
    public boolean verConfigCached = false; // 版本控制参数缓存
    public VerConfig verConfig; // 版本控制参数
    /**
     * totalResult of the last successful open-status response; a non-empty value within one minute
     * of lastFetchTime is answered from memory.
     */
    public static String lastOpenStatus = ""; // 游戏开放状态
    /**
     * Milliseconds from System.currentTimeMillis, stored when a request is sent rather than when
     * it answers.
     */
    public static long lastFetchTime; // 上次拉取游戏开放状态的时间

    /**
     * Set by a forced fetchOpenStatus and cleared by setOpenStatusForced(false) once that request
     * ends on any path; while set, non-forced calls that miss the cache answer with the stored
     * values instead of requesting.
     */
    public static boolean openStatusForced; // 游戏开放状态强制设置

    /**
     *  获取版本控制参数
     * @param listener 版本控制参数回调
     */
    public void fetchVerConfig(OnVerControllerListener listener) {
        // The null codeVer becomes an empty string, so the version-match branch below can only
        // succeed when the server's codeVer is also missing or empty.
        fetchVerConfig(null, ConfigLoader.getChannelId(), listener);
    }

    /**
     * 获取版本控制参数
     *  @param codeVer 对外版本号
     * @param gameId 游戏ID
     * @param listener 版本控制参数回调
     */
    public void fetchVerConfig( String codeVer,String gameId, OnVerControllerListener listener) {
        if (codeVer == null) {
            codeVer = "";
        }
        // Effectively final copy so the anonymous callback can compare against it.
        String finalCodeVer = codeVer;

        // A call without a listener drops the cache, so it always sends a new request and
        // refreshes verConfig for later callers.
        if (listener == null) {
            verConfigCached = false; // 参数回调为空的话，重置缓存标志
        }

        if (verConfigCached && listener != null) {
            // 当前优先采纳缓存版的版本控制参数
            SdkLog.logInfo("verController", "获取功能限制级别成功，使用缓存配置。" + verConfig);
            listener.comlete(verConfig);
            return;
        }

        // A fresh config at level 0 is what every failure path below reports.
        verConfig = new VerConfig();
        verConfig.setLevel(0); // 默认启用高级限制保护

        // With no gameId nothing is requested and the cache flag is left unchanged, so the next
        // call tries again.
        if (gameId == null || gameId.isEmpty()) {
            SdkLog.logInfo("verController", "获取功能限制级别失败，默认启用高级限制保护（请先初始化SDK或传入gameId参数）");
            if (listener != null) {
                listener.comlete(verConfig);
            }
            return;
        }
        // 处理参数
        StringBuffer url = new StringBuffer("https://auth.example");
        url.append("/MiniGame/data/getIp.action?");
        url.append("gameId=");
        url.append(gameId);

        UserSession session = UserSession.Holder.INSTANCE.session;
        String ip = "";
        // The session's IP is added as realIp only when it is non-empty.
        if (session.getUserInfo().getIp() == null) {
            ip = "";
        } else {
            ip = session.getUserInfo().getIp();
        }

        if (ip != null && !ip.isEmpty()) {
            url.append("&realIp=");
            url.append(ip);
        }

        String requestUrl = url.toString();
        SdkLog.logInfo("verController", "url--" + requestUrl);

        HttpClient.get(requestUrl, new HttpCallback() {
            @Override
            public void onSuccess(String res) {
                SdkLog.logInfo("verController", "response--" + res);
                // An empty body gives level 0, and the cache flag is still set at the end.
                if (res == null || res.isEmpty()) {
                    SdkLog.logInfo("verController", "获取功能限制级别失败，默认启用高级限制保护（服务端错误）");
                    if (listener != null) {
                        listener.comlete(verConfig);
                    }
                } else {
                    try {
                        // Each location field and server_time defaults to an empty string when
                        // absent, and they are stored before "open" is examined, so later failures
                        // still carry them.
                        final Map<String, Object> map = HttpClient.parseMap(res, null);
                        final String ipCountry = map.get("country") == null ? "" : map.get("country").toString();
                        final String ipProvince = map.get("province") == null ? "" : map.get("province").toString();
                        final String ipCity = map.get("city") == null ? "" : map.get("city").toString();
                        final String ipText = map.get("ip") == null ? "" : map.get("ip").toString();
                        final String serverTime = map.get("server_time") == null ? "" : map.get("server_time").toString();
                        final VerConfig.IpArea ipArea = verConfig.new IpArea();
                        ipArea.setCity(ipCity);
                        ipArea.setCountry(ipCountry);
                        ipArea.setProvince(ipProvince);
                        verConfig.setIpArea(ipArea);
                        verConfig.setIpAddr(ipText);
                        verConfig.setServerTime(serverTime);


                        // "open" holds a nested JSON string that is parsed separately; when it is
                        // missing or empty the config stays at level 0.
                        String openJson = map.get("open") == null ? null : map.get("open").toString();
                        if (openJson == null || openJson.isEmpty()) {
                            SdkLog.logInfo("verController", "获取功能限制级别失败，默认启用高级限制保护（服务端参数未设置）");
                            if (listener != null) {
                                listener.comlete(verConfig);
                            }
                        } else {
                            final Map<String, Object> openMap = HttpClient.parseMap(openJson, null);
                            final String serverCodeVer = openMap.get("codeVer") == null ? "" : openMap.get("codeVer").toString();
                            final String status = openMap.get("status") == null ? "" : openMap.get("status").toString();
                            final String timeLimit = openMap.get("time7-19") == null ? "" : openMap.get("time7-19").toString();

                            final String pkg_black_list = openMap.get("pkg_black_list") == null ? "" : openMap.get("pkg_black_list").toString();
                            final String report_pkg_once_daily = openMap.get("report_pkg_once_daily") == null ? "" : openMap.get("report_pkg_once_daily").toString();
                            final String report_pkg_once_user = openMap.get("report_pkg_once_user") == null ? "" : openMap.get("report_pkg_once_user").toString();
                            // Stays -1 when check_cheating is absent, empty or not an integer,
                            // e.g. "yes" throws inside Integer.valueOf and falls back to -1.
                            int check_cheating = -1;
                            try {
                                if (openMap.get("check_cheating") != null && !openMap.get("check_cheating").toString().isEmpty()) {
                                    check_cheating = Integer.valueOf(openMap.get("check_cheating").toString());
                                }
                            } catch (Exception e1) {
                                check_cheating = -1;
                            }

                            verConfig.setCheckCheating(check_cheating);
                            verConfig.setCodeVer(serverCodeVer);
                            verConfig.setStatus(status);
                            verConfig.setTimeLimit(timeLimit);

                            // The three package settings are set only when non-empty, leaving
                            // VerConfig's own values otherwise.
                            if (pkg_black_list != null && !pkg_black_list.isEmpty()) {
                                verConfig.setPkgBlackList(pkg_black_list);
                            }
                            if (report_pkg_once_daily != null && !report_pkg_once_daily.isEmpty()) {
                                verConfig.setReportPkgOnceDaily(report_pkg_once_daily);
                            }
                            if (report_pkg_once_user != null && !report_pkg_once_user.isEmpty()) {
                                verConfig.setReportPkgOnceUser(report_pkg_once_user);
                            }

                            // Removing the three fields already copied into typed setters leaves
                            // verConfigJsonData with only the other keys, e.g. codeVer, status,
                            // time7-19 and check_cheating in yields just check_cheating out.
                            if (openMap.containsKey("codeVer")) {
                                openMap.remove("codeVer");
                            }
                            if (openMap.containsKey("status")) {
                                openMap.remove("status");
                            }
                            if (openMap.containsKey("time7-19")) {
                                openMap.remove("time7-19");
                            }
                            final String verConfigJson = HttpClient.toJson(openMap);
                            verConfig.setVerConfigJsonData(verConfigJson);

                            // Level order: a server codeVer equal to the caller's with status "0"
                            // gives 0; otherwise a top-level check of "0" gives 0; otherwise
                            // time7-19 of "0" gives 1 inside the hour window and 2 outside it;
                            // anything else gives 2.
                            if (serverCodeVer != null && serverCodeVer.equals(finalCodeVer) && "0".equals(status)) {
                                verConfig.setLevel(0);
                                if (listener != null) {
                                    listener.comlete(verConfig);
                                }
                                SdkLog.logInfo("verController", "当前应用版本受到高级限制保护");
                            } else {
                                // check is read from the outer response map, not from the nested
                                // "open" object.
                                String check = map.get("check") == null ? "" : map.get("check").toString();
                                if ("0".equals(check)) {
                                    verConfig.setLevel(0);
                                    if (listener != null) {
                                        listener.comlete(verConfig);
                                    }
                                    SdkLog.logInfo("verController", "当前地域受到高级限制保护");
                                } else {
                                    if ("0".equals(timeLimit)) {
                                        boolean is7to19 = false;
                                        try {
                                            int hour = 0;
                                            // Both branches read the device's local hour,
                                            // java.time from API 26 and Calendar below it.
                                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                                hour = java.time.LocalTime.now().getHour();
                                            } else {
                                                java.util.Calendar calendar = java.util.Calendar.getInstance();
                                                hour = calendar.get(java.util.Calendar.HOUR_OF_DAY);
                                            }
                                            // Bounds are whole hours, so 07:00 through 19:59
                                            // counts as inside; 19:45 gives level 1 and 20:00
                                            // gives level 2.
                                            if (hour >= 7 && hour <= 19) {
                                                is7to19 = true;
                                            }
                                        } catch (Exception e) {
                                            is7to19 = false;
                                        }
                                        if (is7to19) {
                                            verConfig.setLevel(1);
                                            if (listener != null) {
                                                listener.comlete(verConfig);
                                            }
                                            SdkLog.logInfo("verController", "当前时段受到中级限制保护");
                                        } else {
                                            verConfig.setLevel(2);
                                            if (listener != null) {
                                                listener.comlete(verConfig);
                                            }
                                            SdkLog.logInfo("verController", "当前处于低级保护");
                                        }
                                    } else {
                                        verConfig.setLevel(2);
                                        if (listener != null) {
                                            listener.comlete(verConfig);
                                        }
                                        SdkLog.logInfo("verController", "当前处于低级保护");
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any parse error reports level 0, but fields set before the error stay in
                        // verConfig.
                        SdkLog.logInfo("verController", "获取功能限制级别失败，默认启用高级限制保护（解析服务端参数错误）");
                        if (listener != null) {
                            listener.comlete(verConfig);
                        }
                    }
                }

                // Runs after every branch above, including error ones, so a failed parse is also
                // cached until a listener-less call clears it.
                setVerConfigCached(GameStatusFetcher.this, true);
            }

            @Override
            public void onFailure(String error) {
                // The level-0 default created before the request is reported and cached as well.
                if (listener != null) {
                    listener.comlete(verConfig);
                }
                SdkLog.logInfo("verController", "error--" + error);
                setVerConfigCached(GameStatusFetcher.this, true);
            }
        });
    }

    /**
     * 判断用户风险等级
     *
     * @param gameId       游戏ID
     * @param openId       用户openId
     * @param shuzilmId    用户shuzilmId
     * @param listener     回调
     */
    public void checkUserRiskLevel(String gameId, String openId,  String shuzilmId, final OnCheckUserRiskLevelListener listener) {
        String appVersion = "";
        String packageName = null;
        try {
            // A package that cannot be found leaves appVersion empty, which the check below
            // rejects.
            appVersion = HttpClient.getContext().getPackageManager().getPackageInfo(HttpClient.getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            appVersion = "";
        }

        try {
            // An exception here leaves packageName null, which also fails the check below.
            packageName = HttpClient.getContext().getPackageName();
        } catch (Exception e) {
            e.printStackTrace();

        }

        SdkLog.logInfo("verController", "获取用户风险等级gameId=" + gameId + " , openId=" + openId + " , shuzilmId=" + shuzilmId  + " , versionName=" + appVersion + " , pkg=" + packageName);

        // listener is called on every path without a null check, so callers must pass one; any
        // empty argument or app detail answers C402 with true.
        if (gameId == null || gameId.isEmpty() || openId == null || openId.isEmpty() || shuzilmId == null || shuzilmId.isEmpty() || appVersion == null || appVersion.isEmpty() || packageName == null || packageName.isEmpty()) {
            SdkLog.logInfo("verController", "获取用户风险等级失败，参数错误。");
            listener.onComplete("C402", true);
            return;
        }

        StringBuffer url = new StringBuffer("https://risk.example/MiniAliYunUserCheck/data/digitalAlliance/check/v1?");
        url.append("gameId=");
        url.append(gameId);
        url.append("&");
        url.append("openId=");
        url.append(openId);
        url.append("&");
        url.append("did=");
        url.append(shuzilmId);
        url.append("&");
        url.append("pkg=");
        url.append(packageName);
        url.append("&");
        url.append("version=");
        url.append(appVersion);


        String requestUrl = url.toString();
        SdkLog.logInfo("verController", "url--" + requestUrl);

        HttpClient.get(requestUrl, new HttpCallback() {
            @Override
            public void onSuccess(String res) {
                SdkLog.logInfo("verController", "获取用户风险等级成功，response--" + res);
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    int error = jsonObject.getInt("error");
                    // A non-zero error is returned as its number text with true; error 0 returns
                    // "0" with true only when risk_level is 0. A body that is not JSON or lacks
                    // these keys throws JSONException and gives C401.
                    if(error != 0){
                        listener.onComplete(""+error, true);
                    }else{
                        listener.onComplete(""+error, jsonObject.getInt("risk_level")==0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onComplete("C401", true);
                }
            }

            @Override
            public void onFailure(String error) {
                SdkLog.logInfo("verController", "获取用户风险等级失败，error--" + error);
                // A failed request answers C400 with true.
                listener.onComplete("C400", true);
            }
        });
    }

    /**
     * 上次获取到的 concretenessResult
     */
    public static String lastConcretenessResult="";
    /**
     * 获取开放状态
     */
    public final void fetchOpenStatus(final String openId, boolean force, final OnOpenStatusListener listener) {
        // The channel id stands in for the game id; unlike the version check, no caller-supplied
        // id is taken.
        String gameId = ConfigLoader.getChannelId();
        long currTime = System.currentTimeMillis();
        SdkLog.logInfo("verController", "获取开放状态currTime=" + currTime + ", lastFetchTime=" + lastFetchTime + ", lastOpenStatus=" + lastOpenStatus +" ,force="+force);

        // The flag stays set until this request finishes, which is what makes concurrent
        // non-forced calls skip the server.
        if(force){ // 必须获取最新的开放状态
            openStatusForced = true;
        }

        if (!force) {
            // Cache window is 60,000 ms: with lastFetchTime 1,000 a call at 60,999 is answered
            // from memory, while one at 61,000 fetches again. An empty lastOpenStatus never counts
            // as cached.
            if (lastOpenStatus != null && !lastOpenStatus.isEmpty() && lastFetchTime > 0 && currTime - lastFetchTime < 1 * 60 * 1000) { // 一分钟内不重复获取开放状态
                SdkLog.logInfo("verController", "获取开放状态，lastOpenStatus = " + lastOpenStatus);
                listener.onComplete(lastOpenStatus,openStatusJson);
                return;
            }
        }

        // These checks run after the cache test, so a cache hit is answered even when openId is
        // empty.
        if (gameId == null || gameId.isEmpty()) {
            SdkLog.logInfo("verController", "获取开放状态失败，默认关闭（请传入gameId参数）");
            listener.onComplete("0",null);
            return;
        }

        if (openId == null || openId.isEmpty()) {
            SdkLog.logInfo("verController", "获取开放状态失败，默认关闭（请传入openId参数）");
            listener.onComplete("0",null);
            return;
        }

        // While a forced request is pending, lastOpenStatus may still be empty, and that empty
        // value is what the listener receives.
        if (!force && openStatusForced) { // 发生强制设置游戏开放状态时不再请求服务端下发的游戏开放状态
            SdkLog.logInfo("verController", "获取开放状态，lastOpenStatus1 = " + lastOpenStatus);
            listener.onComplete(lastOpenStatus,openStatusJson);
            return;
        }

        // Stamped before the request, so a failed fetch still starts a new one-minute window,
        // though the cache only answers once lastOpenStatus is non-empty.
        lastFetchTime = currTime;

        // 处理参数
        StringBuffer url = new StringBuffer("https://switch.example/MiniUserSwitchTagApp/data/requestShieldingResult/v1?");
        url.append("gameId=");
        url.append(gameId);
        url.append("&");
        url.append("openId=");
        url.append(openId);

        String requestUrl = url.toString();
        SdkLog.logInfo("verController", "获取开放状态gameId=" + gameId + ", openId=" + openId);

        HttpClient.get(requestUrl, new HttpCallback() {
            @Override
            public void onSuccess(String res) {
                if (res == null || res.isEmpty()) {
                    SdkLog.logInfo("verController", "获取开放状态失败，默认关闭（服务端参数未设置）");
                    // Every completion path clears the forced flag, so a forced call only blocks
                    // others while it is in flight.
                    setOpenStatusForced(false);
                    listener.onComplete("0",null);
                } else {
                    SdkLog.logInfo("verController", "获取开放状态res--" + res);
                    try {
                        JSONObject jsonObject = new JSONObject(res);
                        int error = jsonObject.getInt("error");
                        // A non-zero error leaves lastOpenStatus and openStatusJson unchanged; the
                        // finally block below still clears the forced flag.
                        if (error != 0) { //失败
                            SdkLog.logInfo("verController", "获取开放状态失败，默认关闭, error=" + error);
                            listener.onComplete("0",null);
                            return;
                        }

                        // data, totalResult, msg and concretenessResult must all be present; a
                        // missing one throws and the listener gets "0".
                        JSONObject dataObj = jsonObject.getJSONObject("data");
                        String status = dataObj.getString("totalResult");
                        String msg = dataObj.getString("msg");

                        String concretenessResult = dataObj.getString("concretenessResult");
                        SdkLog.logInfo("verController", "获取开放状态成功，status=" + status + ", concretenessResult=" + concretenessResult+ " , lastConcretenessResult=" + lastConcretenessResult+ ", msg=" + msg);
                        lastOpenStatus = "" + status;

                        // lastConcretenessResult starts empty, so the first non-empty result is
                        // reported; after that an event is sent only when the value changes, with
                        // a detail such as status 1 and result A giving "1_A".
                        if(!lastConcretenessResult.equals(concretenessResult)) {
                            AdReporter.ReporterHolder.INSTANCE.reporter.reportEvent(88007, status + "_" + concretenessResult, "", "");
                        }
                        lastConcretenessResult = concretenessResult;
                        // Stored so that cache hits and calls made during a forced request can
                        // return the same data object.
                        openStatusJson = dataObj.toString();
                        listener.onComplete(status,dataObj.toString());
                    }catch (Exception e){
                        SdkLog.logInfo("verController", "获取开放状态失败，默认关闭（解析失败）" + e);
                        listener.onComplete("0",null);
                    }finally {
                        setOpenStatusForced(false);
                    }

                }
            }

            @Override
            public void onFailure(String error) {
                SdkLog.logInfo("verController", "获取开放状态失败，默认关闭（拉取服务端配置失败）");
                setOpenStatusForced(false);
                listener.onComplete("0",null);
            }
        });


    }

    /**
     * 拉取应用列表配置（app_package、app_sign），结果交给回调；失败只记录日志
     */
    public void fetchAppList(ConfigCallback callback) {
        // The response and the callback are both handled by ConfigResponseHandler, which also
        // receives this fetcher.
        String url = new StringBuffer("https://assets.example").append("/common/conf.json").toString();
        SdkLog.logInfo("verController", "fetchAppList url--" + url);
        HttpClient.get(url, new ConfigResponseHandler(this, callback));
    }

    /**
     * Static setters that return the value they store; the version callbacks use this one to
     * update the enclosing instance from inside anonymous classes.
     */
    public static boolean setVerConfigCached(GameStatusFetcher fetcher, boolean verConfigCached) {
        fetcher.verConfigCached = verConfigCached;
        return verConfigCached;
    }

    public static boolean setOpenStatusForced(boolean openStatusForced) {
        GameStatusFetcher.openStatusForced = openStatusForced;
        return openStatusForced;
    }

    /**
     * Enum singleton: the fetcher is created once when INSTANCE is initialized, so every caller
     * using Holder shares its version cache.
     */
    public enum Holder {
        INSTANCE;
        public GameStatusFetcher fetcher;

        Holder() {
            fetcher = new  GameStatusFetcher();
        }
    }



}
