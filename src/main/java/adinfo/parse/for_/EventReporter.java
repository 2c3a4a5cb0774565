/*
 * Decides whether an ad-attribution report is due and sends it as an HTTP GET built from game,
 * user and device identifiers, with a separate logging endpoint for follow-up events. The
 * retention and activation checks compare the account creation time with
 * HttpClient.getCurrentTime() over windows of whole days in milliseconds. reportActiveTransform
 * combines those checks with states read from SpManager, then hands off to TransformOaidCallback
 * and TransformResponseCallback. The watch-video and level reports do the same steps inline: fetch
 * the OAID, build the query, send it, and on failure run the whole report method again. Failed
 * attempts are counted per request URL in retryCounts, and any response for that URL removes its
 * count.
 */
package adinfo.parse.for_;

import android.content.Context;
import android.util.Log;

import adinfo.parse.core.HttpClient;
import com.qmo.game.mpsdk.utils.MpsdkNativeUtils;

import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class EventReporter {
    /**
     * Number of failed attempts for each exact request URL, shared by the watch-video, level and
     * activation paths of this instance. A URL gets 1 on its first failure, goes up by one on each
     * later failure, and is removed on any response for it. Each retry rebuilds the URL, so if an
     * appended value such as the OAID changes, counting starts over under a new key.
     */
    public ConcurrentMap<String, Integer> retryCounts;

    /**
     * Enum-based holder: the INSTANCE constant is created once, when the enum is first used, so
     * callers going through ReportManagerHolder.INSTANCE.manager share one EventReporter and one
     * retryCounts map.
     */
    public enum ReportManagerHolder {
        INSTANCE;

        public EventReporter manager;

        ReportManagerHolder() {
            manager = new EventReporter();

        }
    }

    /**
     * openId and gameId start as empty strings. The success and response-parsing events pass these
     * fields to reportEvent, which drops any call with an empty openId, so openId must be assigned
     * before those events can go out.
     */
    public EventReporter() {
        openId = "";
        gameId = "";
        retryCounts = new ConcurrentHashMap<>();
    }

    /**
     * 七日留存当天上报逻辑
     */
    public final boolean isSevenDayRetentionUser(long accountCreateTime) {
        boolean isToday = false;
        // Zero or negative means no creation time is known; the method logs and returns false
        // without reading the clock.
        if (accountCreateTime <= 0) {
            SdkLog.logInfo("report", "不会次七日留存上报--》原因：createTime不存在，请在获取到createTime后在上报.");
            return isToday;
        }
        if (accountCreateTime > 0) {
            // lastDate is now minus six days (518400000 ms), and the check passes when the account
            // was created in the day before that, that is in (now - 7 days, now - 6 days].
            // Example: now 700000000 and createTime 100000000 give lastDate 181600000 and diff
            // 81600000, which is below 86400000, so true. createTime 181600001 gives diff -1, so
            // false.
            long lastDate = HttpClient.getCurrentTime() - 518400000L;
            long diff = lastDate - accountCreateTime;
            if (diff >= 0 && diff < 86400000) {
                isToday = true;
            }
        }

        return isToday;
    }

    /**
     * 三日留存当天上报逻辑
     */
    public final boolean isThreeDayRetentionUser(long accountCreateTime) {
        boolean isToday = false;
        if (accountCreateTime <= 0) {
            SdkLog.logInfo("report", "不会次三日留存上报--》原因：createTime不存在，请在获取到createTime后在上报.");
            return isToday;
        }

        if (accountCreateTime > 0) {
            long current = HttpClient.getCurrentTime();
            // Two days back (172800000 ms) instead of six, so this passes for creation times in
            // (now - 3 days, now - 2 days]. Example: now 300000000 and createTime 100000000 give
            // lastDate 127200000 and diff 27200000, so true.
            long lastDate = current - 172800000;
            long diff = lastDate - accountCreateTime;
            if (diff >= 0 && diff < 86400000) {
                isToday = true;
            }
        }

        return isToday;
    }

    /**
     * 次留存当天上报逻辑
     */
    public final boolean isNextDayRetentionUser(long accountCreateTime) {
        boolean isToday = false;
        if (accountCreateTime <= 0) {
            SdkLog.logInfo("report", "不会次留上报--》原因：createTime不存在，请在获取到createTime后在上报.");
            return isToday;
        }

        if (accountCreateTime > 0) {
            long current = HttpClient.getCurrentTime();
            // With no offset, diff is simply the account's age, so this passes for creation times
            // in (now - 1 day, now]. Example: now 90000000 and createTime 10000000 give 80000000,
            // so true; createTime 3000000 gives 87000000, so false.
            long diff = current - accountCreateTime;
            if (diff >= 0 && diff < 86400000) {
                isToday = true;
            }
        }

        return isToday;
    }

    /**
     * 激活当天上报逻辑
     */
    public final boolean isActiveSceneUser(long accountCreateTime) {
        // True when the account was created within the last day: now 1000 and createTime 1000
        // or 999 give true, createTime 1001 gives false.
        boolean isToday = false;
        if (accountCreateTime <= 0) {
            SdkLog.logInfo("report", "不会激活场景3上报--》原因：accountCreateTime不存在，请在mpsdk.init或者mpsdk.initWithAccount成功后，并且在视频看完后上报.");
            return isToday;
        }

        if (accountCreateTime > 0) {
            long current = HttpClient.getCurrentTime();
            // current > 0 rejects a clock value of zero or less. The other two bounds put
            // createTime in (current - 1 day, current], the same window isNextDayRetentionUser
            // computes as a difference.
            if (current > 0 && current >= accountCreateTime && current < 86400000 + accountCreateTime) {
                isToday = true;
            }
        }

        return isToday;
    }

    /**
     * Identity used by the follow-up events sent from the success and parsing branches. These are
     * separate from the gameId and openId passed to each report call; only the 999404 events use
     * the per-call values.
     */
    public String openId;
    public String gameId;

    /**
     * 数据上报
     */
    public void reportEvent(String openId, String gameId, final int eventId, final String param1, final String param2) {
        // Only openId is required. StringBuffer appends a null gameId as the text null, and an
        // empty gameId leaves gameid= blank.
        if (null == openId || openId.length() == 0) {
            SdkLog.logInfo("report", "reportEvent-->请传入userid");
            return;
        }

        // Any exception while encoding or sending is swallowed, so this method never throws to its
        // caller and gives no sign of failure.
        try {
            String base_track_url = "https://log.example";
            StringBuffer urlBuffer = new StringBuffer();
            // gameId and openId go into the query as given. param1 and param2 are URL-encoded as
            // UTF-8, with null or empty becoming an empty value, and the event id is appended as a
            // decimal number.
            urlBuffer.append(base_track_url).append("/MiniGameLog/log/event.action?")
                    .append("gameid=").append(gameId).append("&")
                    .append("userid=").append(openId).append("&")
                    .append("eventid=").append(eventId).append("&")
                    .append("param1=").append(param1 == null || param1.length() == 0 ? "" : URLEncoder.encode(param1, "utf-8")).append("&")
                    .append("param2=").append(param2 == null || param2.length() == 0 ? "" : URLEncoder.encode(param2, "utf-8"));

            final String new_url_string = urlBuffer.toString();

            // Both callbacks only log: a failed event is not retried, stored or reported again.
            HttpClient.get(new_url_string, new HttpCallback() {
                @Override
                public void onSuccess(String result) {
                    SdkLog.logInfo("report", "reportEvent-->上报成功; "
                            + "gameid=" + gameId + ",userid:" + openId + ",eventid:" + eventId + ",param1:" + param1 + ",param2:" + param2 + " , response=" + result);
                }

                @Override
                public void onError(String error) {
                    SdkLog.logInfo("report", "reportEvent-->上报失败; "
                            + "gameid=" + gameId + ",userid:" + openId + ",eventid:" + eventId + ",param1:" + param1 + ",param2:" + param2 + ", errorMsg=" + error);
                }

            });
        } catch (Exception e) {

        }
    }

    /**
     * 观看视频埋点上报
     *
     * @param gameId            游戏id
     * @param openId            用户id
     * @param accountCreateTime 账号注册时间
     * @param platform          广告平台 1-TT 2-KS 3-GDT -1全部
     * @param type              1-激活场景1 2-激活场景2 3-激活场景3 6-次留 8-三留  9-七留
     */
    public final void reportWatchVideoTransform(final String gameId, final String openId, final long accountCreateTime, final int platform, final int type) {
        // accountCreateTime does not gate this report; it is only logged and passed unchanged to
        // the retry call.
        SdkLog.logInfo("report", "report transform watch video ==> gameId " + gameId + " , openId=" + openId + " , accountCreateTime=" + accountCreateTime + " , platform=" + platform + " , type=" + type);
        if (gameId == null || gameId.isEmpty() || openId == null || openId.isEmpty()) {
            SdkLog.logInfo("report", "report transform watch video params is error");
            return;
        }
        // 400 表示该模块已关闭
        int state = (Integer) SpManager.SingletonHolder.INSTANCE.manager.get("MPSDKTransformWatchVideoState", 0);
        if (state == 400) {
            SdkLog.logInfo("report", "report transform watch video state is close, stop report");
            return;
        }
        final Context context = HttpClient.getContext();
        // The request is built only inside the OAID callback. Each retry calls this method again,
        // so the OAID is fetched again each time.
        MpsdkNativeUtils.initOaid(context, new OaidCallback() {
            @Override
            public void onOaid(final String oaid) {
                SdkLog.logInfo("report", "report transform watch video ==> oaid " + oaid + " , platform=" + platform + " , type=" + type);
                StringBuffer urlBuffer = new StringBuffer();
                // Values are appended as the helpers return them, without URL-encoding. The same
                // buffer's text is later sent as param1 of event 999405.
                urlBuffer
                        .append("v=").append(HttpClient.getVersion()).append("&")
                        .append("gameid=").append(gameId).append("&")
                        .append("openid=").append(openId).append("&")
                        .append("group_id=").append(ConfigLoader.getGameId()).append("&")
                        .append("imei=").append(DeviceUtils.getImei(context)).append("&")
                        .append("meid=").append(DeviceUtils.getMeid(context)).append("&")
                        .append("mac=").append(DeviceUtils.getMacAddress(context)).append("&")
                        .append("androidid=").append(DeviceUtils.getAndroidId(context)).append("&")
                        .append("type=").append(type).append("&")
                        .append("oaid=").append(oaid).append("&")
                        .append("device_id=").append(MpsdkNativeUtils.getUuid(context));

                String baseUrl = "";
                String pfName = "";
                // Only 1, 2, 3 and -1 choose a base URL. Any other platform leaves baseUrl and
                // pfName empty, so the request string is just the query.
                if (platform == 1) {
                    baseUrl = "https://ad.example/up/index?";
                    pfName = "TT";
                } else if (platform == 2) {
                    baseUrl = "https://ad.example/active/index?";
                    pfName = "KS";
                } else if (platform == 3) {
                    baseUrl = "https://ad.example/tx/up?";
                    pfName = "GDT";
                } else if (platform == -1) {
                    baseUrl = "https://ad.example/event/index?";
                    pfName = "ALL";
                }
                final String requestUrl = baseUrl + urlBuffer.toString();
                SdkLog.logInfo("report", "report transform watch video request => " + requestUrl);
                // pfName is reassigned above, so it is copied to a final local that the anonymous
                // callback can capture.
                final String pName = pfName;
                HttpClient.get(requestUrl, new HttpCallback() {
                    @Override
                    public void onSuccess(String result) {
                        SdkLog.logInfo("report", "report transform watch video response = " + result);
                        //上报成功
                        if (result != null && result.length() != 0) {
                            // A null or empty body skips parsing but still reaches the retry-count
                            // removal below.
                            try {
                                Map<String, Object> returnJson = HttpClient.parseJson(result, null);
                                // Codes 2000 and 3003 both count as success and send event 999405.
                                // A missing code field throws, and the catch only prints the stack
                                // trace.
                                int code = Integer.valueOf(returnJson.get("code").toString());
                                if (2000 == code || 3003 == code) {
                                    SdkLog.logInfo("report", "report transform watch video success.");
                                    reportEvent(EventReporter.this.openId, EventReporter.this.gameId, 999405, urlBuffer.toString(), "res=" + result);
                                } else {
                                    String msg = "";
                                    if (returnJson.get("message") != null && !"".equals(returnJson.get("message").toString())) {
                                        msg = returnJson.get("message").toString();
                                    }
                                    // If data or its state field is missing, the exception skips
                                    // the state update and goes to the catch. A false state stores
                                    // 400, which makes later watch-video calls stop at the check
                                    // near the top.
                                    Map data = (Map) returnJson.get("data");
                                    if (!Boolean.valueOf(data.get("state").toString())) {
                                        SpManager storage = SpManager.SingletonHolder.INSTANCE.manager;
                                        Log.i("SPManager", "putTransformWatchVideoState state=" + 400);
                                        storage.put("MPSDKTransformWatchVideoState", 400);
                                    }
                                    SdkLog.logInfo("report", "report transform watch video fail.");
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Any response, whatever its code, ends the retry sequence for this URL.
                        try {
                            if (retryCounts.containsKey(requestUrl)) {
                                retryCounts.remove(requestUrl);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        SdkLog.logInfo("report", "report transform wacth video error=" + error);
                        try {
                            int retries = 0;
                            if (retryCounts.containsKey(requestUrl)) {
                                retries = retryCounts.get(requestUrl);
                            }
                            // Failures at counts 0, 1 and 2 are retried; the fourth failure sends
                            // event 999404 with this call's ids. The count is left at 3, so a
                            // later failure of the same URL sends 999404 at once until a response
                            // removes the count.
                            if (retries > 2) {
                                reportEvent(openId, gameId, 999404, requestUrl, "platform=" + pName + ", " + error);
                            } else {
                                retryCounts.put(requestUrl, ++retries);
                                // This runs the whole method again, so the 400 state check and the
                                // OAID lookup happen again.
                                reportWatchVideoTransform(gameId, openId, accountCreateTime, platform, type);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * 等级上报
     *
     * @param gameId
     * @param openId
     * @param level  等级
     */
    public void reportLevelTransform(final String gameId, final String openId, final int level) {
        // Unlike the other reports, this one checks no stored state and does not parse a
        // successful response body.
        SdkLog.logInfo("report", "report transform level ==> gameId " + gameId + " , openId=" + openId + " , level=" + level);
        if (gameId == null || gameId.isEmpty() || openId == null || openId.isEmpty()) {
            SdkLog.logInfo("report", "report transform level params is error");
            return;
        }
        final Context context = HttpClient.getContext();
        MpsdkNativeUtils.initOaid(context, new OaidCallback() {
            @Override
            public void onOaid(final String oaid) {
                SdkLog.logInfo("report", "report transform level ==> oaid " + oaid);
                StringBuffer urlBuffer = new StringBuffer();
                urlBuffer
                        .append("v=").append(HttpClient.getVersion()).append("&")
                        .append("gameid=").append(gameId).append("&")
                        .append("openid=").append(openId).append("&")
                        .append("group_id=").append(ConfigLoader.getGameId()).append("&")
                        .append("level=").append(level).append("&")
                        .append("imei=").append(DeviceUtils.getImei(context)).append("&")
                        .append("meid=").append(DeviceUtils.getMeid(context)).append("&")
                        .append("mac=").append(DeviceUtils.getMacAddress(context)).append("&")
                        .append("androidid=").append(DeviceUtils.getAndroidId(context)).append("&")
                        .append("oaid=").append(oaid).append("&")
                        .append("device_id=").append(MpsdkNativeUtils.getUuid(context));

                // One fixed endpoint. The query carries level where the other report queries carry
                // type.
                String baseUrl = "https://ad.example/level/index?";
                final String requestUrl = baseUrl + urlBuffer.toString();
                SdkLog.logInfo("report", "report transform level request => " + requestUrl);
                HttpClient.get(requestUrl, new HttpCallback() {
                    @Override
                    public void onSuccess(String result) {
                        SdkLog.logInfo("report", "report transform level response = " + result);
                        // Any response clears the retry count, whatever its content.
                        try {
                            if (retryCounts.containsKey(requestUrl)) {
                                retryCounts.remove(requestUrl);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        SdkLog.logInfo("report", "report transform level error=" + error);
                        try {
                            int retries = 0;
                            if (retryCounts.containsKey(requestUrl)) {
                                retries = retryCounts.get(requestUrl);
                            }
                            // Once the count passes 2, the failure is dropped with no event and the
                            // count is cleared for a later report.
                            if (retries > 2) {
                                retryCounts.remove(requestUrl);
                            } else {
                                retryCounts.put(requestUrl, ++retries);
                                // This runs the method again, so the OAID is fetched and the URL
                                // rebuilt. If the URL comes out different, its count starts at
                                // zero.
                                reportLevelTransform(gameId, openId, level);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * 激活埋点上报
     *
     * @param gameId
     * @param openId
     * @param accountCreateTime 用户创建时间
     * @param platform          广告平台 1-TT 2-KS 3-GDT -1 全部
     * @param type              1-激活场景1 2-激活场景2 3-激活场景3 6-次留 8-三留  9-七留
     */
    public final void reportActiveTransform(final String gameId, final String openId, final long accountCreateTime, final int platform, final int type) {
        // Only types 1, 2, 3, 6, 8 and 9 can lead to a request. Any other type sets no flag, and
        // the method returns before fetching the OAID.
        SdkLog.logInfo("report", "report transform ==> gameId " + gameId + " , openId=" + openId + " , accountCreateTime=" + accountCreateTime + " , platform=" + platform + " , type=" + type);
        if (gameId == null || gameId.isEmpty() || openId == null || openId.isEmpty()) {
            SdkLog.logInfo("report", "report transform params is error");
            return;
        }
        // At most one flag can become true, because each block below tests a different type value.
        boolean isActive = false, isNextDayRetention = false, isThreeDayRetention = false, isSevenDayRetention = false;
        if (type == 1 || type == 2 || type == 3) {
            if (type < 1 || type > 3) {
                SdkLog.logInfo("report", "report transform active type is not exist");
            } else {
                isActive = true;
                // activeType defaults to 0, and the checks run in this order. hasState400() stops
                // the report first. A stored 200 stops it next. Then a non-zero activeType that
                // differs from type stops it: with activeType 2, a type 1 or 3 call stops and a
                // type 2 call goes on. Type 3 must also pass isActiveSceneUser.
                int activeType = (Integer) SpManager.SingletonHolder.INSTANCE.manager.get("MPSDKTransformActiveState", 0);
                if (SpManager.SingletonHolder.INSTANCE.manager.hasState400()) {
                    isActive = false;
                    SdkLog.logInfo("report", "report transform active state is close, stop report");
                } else if (activeType == 200) {
                    isActive = false;
                    SdkLog.logInfo("report", "report transform active state is success, stop report");
                } else if (activeType != 0 && type != activeType) {
                    isActive = false;
                    SdkLog.logInfo("report", "report transform active scene is not match, stop report");
                } else if (type == 3 && !isActiveSceneUser(accountCreateTime)) {
                    isActive = false;
                    SdkLog.logInfo("report", "report transform active scene is 3,isToday = false, stop report");
                } else {
                    SdkLog.logInfo("report", "report transform active begin...");
                }
            }
        }
        if (type == 6) {
            // Each retention type is gated the same way: hasState400() stops it, a stored 200
            // stops it, and otherwise the account must fall inside that type's day window.
            int state = (Integer) SpManager.SingletonHolder.INSTANCE.manager.get("MPSDKNextDayRetentionState", 0);
            if (SpManager.SingletonHolder.INSTANCE.manager.hasState400()) {
                SdkLog.logInfo("report", "report transform next day retention state is close, stop report");
            } else if (state == 200) {
                SdkLog.logInfo("report", "report transform next day retention state is success, stop report");
            } else if (!isNextDayRetentionUser(accountCreateTime)) {
                SdkLog.logInfo("report", "report transform next day retention is not next day retention user, stop report");
            } else {
                isNextDayRetention = true;
                SdkLog.logInfo("report", "report transform next day retention begin...");
            }
        }
        if (type == 8) {
            // This state comes from a getter rather than a key, unlike types 6 and 9; the checks
            // that follow match theirs.
            int state = SpManager.SingletonHolder.INSTANCE.manager.getThirdDayRetentionState();
            if (SpManager.SingletonHolder.INSTANCE.manager.hasState400()) {
                SdkLog.logInfo("report", "report transform 3 day retention state is close, stop report");
            } else if (state == 200) {
                SdkLog.logInfo("report", "report transform 3 day retention state is success, stop report");
            } else if (!isThreeDayRetentionUser(accountCreateTime)) {
                SdkLog.logInfo("report", "report transform 3 day retention is not 3 day retention user, stop report");
            } else {
                isThreeDayRetention = true;
                SdkLog.logInfo("report", "report transform 3 day retention begin...");
            }
        }
        if (type == 9) {
            int state = (Integer) SpManager.SingletonHolder.INSTANCE.manager.get("MPSDKSeventhDayRetentionState", 0);
            if (SpManager.SingletonHolder.INSTANCE.manager.hasState400()) {
                SdkLog.logInfo("report", "report transform 7 day retention state is close, stop report");
            } else if (state == 200) {
                SdkLog.logInfo("report", "report transform 7 day retention state is success, stop report");
            } else if (!isSevenDayRetentionUser(accountCreateTime)) {
                SdkLog.logInfo("report", "report transform 7 day retention is not 7 day retention user, stop report");
            } else {
                isSevenDayRetention = true;
                SdkLog.logInfo("report", "report transform 7 day retention begin...");
            }
        }

        // Nothing qualified, so neither an OAID lookup nor a request happens.
        if (!isActive && !isNextDayRetention && !isThreeDayRetention && !isSevenDayRetention) {
            return;
        }

        final Context context = HttpClient.getContext();
        // The callback carries this reporter and every call argument. The response handler needs
        // them to store states, send follow-up events and repeat this call on failure.
        MpsdkNativeUtils.initOaid(context, new TransformOaidCallback(this, platform, type, gameId, openId, context, accountCreateTime));
    }

}
