/*
 * Handles the server's answer to an activation or retention report. It parses the JSON body,
 * stores the outcome through SpManager setters, and sends a follow-up event through the reporter's
 * reportEvent. Retention types 6, 8 and 9 store 200 on success and 400 or 0 on refusal; types 1 to
 * 3 store 200, 400 or the returned active_type. Any response clears the URL's retry count. A
 * network error instead counts the failure and calls reportActiveTransform again, which runs every
 * check again.
 */
package adinfo.parse.for_;

import java.util.Map;

import adinfo.parse.core.HttpClient;

public class TransformResponseCallback implements HttpCallback {

    /**
     * Query part of the request, sent as param1 of the follow-up events.
     */
    public final StringBuffer query;

    public final TransformOaidCallback outer;

    /**
     * Key into the reporter's retryCounts.
     */
    public final String requestUrl;

    public final String platformName;

    public TransformResponseCallback(TransformOaidCallback outer, StringBuffer query, String requestUrl, String platformName) {
        this.outer = outer;
        this.query = query;
        this.requestUrl = requestUrl;
        this.platformName = platformName;
    }

    @Override
    public void onSuccess(String result) {
        SdkLog.logInfo("report", "report transform response = " + result);

        // A type outside 6, 8, 9 and 1 to 3 skips parsing and only clears the retry count.
        if (outer.type == 6 || outer.type == 8 || outer.type == 9) {

            // An empty or null body stores nothing and sends no event.
            if (result == null || result.length() == 0) {
            } else {
                try {
                    Map<String, Object> returnJson = HttpClient.parseJson(result, null);
                    int ret_code = Integer.valueOf(returnJson.get("code").toString());
                    if (2000 == ret_code || 3003 == ret_code) {

                        SdkLog.logInfo("report", "report transform next day retention success.");
                        if (outer.type == 6) {
                            SpManager.SingletonHolder.INSTANCE.manager.setNextDayRetentionState(200);
                        } else if (outer.type == 8) {
                            SpManager.SingletonHolder.INSTANCE.manager.setThirdDayRetentionState(200);
                        } else {
                            SpManager.SingletonHolder.INSTANCE.manager.setSeventhDayRetentionState(200);
                        }
                        // Code 3003 stores 200 just as 2000 does, but only 2000 also sends event
                        // 999402.
                        if (2000 == ret_code)
                            outer.reporter.reportEvent(outer.reporter.openId, outer.reporter.gameId, 999402, query.toString(), "res=" + result);
                    } else {
                        String msg = "";
                        if (returnJson.get("message") != null && !"".equals(returnJson.get("message").toString())) {
                            msg = returnJson.get("message").toString();
                        }
                        Map data = (Map) returnJson.get("data");
                        // state starts false, so a missing data map or state field counts as a
                        // refusal and stores 400. Any text other than true, ignoring case, also
                        // parses to false.
                        boolean state = false;
                        try {
                            state = Boolean.valueOf(data.get("state").toString());
                        } catch (Exception e) {

                        }
                        if (!state) {
                            if (outer.type == 6) {
                                SpManager.SingletonHolder.INSTANCE.manager.setNextDayRetentionState(400);
                            } else if (outer.type == 8) {
                                SpManager.SingletonHolder.INSTANCE.manager.setThirdDayRetentionState(400);
                            } else {
                                SpManager.SingletonHolder.INSTANCE.manager.setSeventhDayRetentionState(400);
                            }

                        } else {
                            // A true state stores 0 for this type rather than 400.
                            if (outer.type == 6) {
                                SpManager.SingletonHolder.INSTANCE.manager.setNextDayRetentionState(0);
                            } else if (outer.type == 8) {
                                SpManager.SingletonHolder.INSTANCE.manager.setThirdDayRetentionState(0);
                            } else {
                                SpManager.SingletonHolder.INSTANCE.manager.setSeventhDayRetentionState(0);
                            }
                        }
                        // Every code other than 2000 and 3003 sends 999403 with the code, message
                        // and body, whichever state was stored.
                        outer.reporter.reportEvent(outer.reporter.openId, outer.reporter.gameId, 999403, query.toString(), "code=" + ret_code + ", msg=" + msg + ", res=" + result);
                        SdkLog.logInfo("report", "report transform stay day retention fail.");
                    }
                } catch (Exception e) {
                    // Reached when, for example, the body is not parseable JSON or the code field
                    // is missing or not a number. No state is stored, and 999403 carries only the
                    // body.
                    outer.reporter.reportEvent(outer.reporter.openId, outer.reporter.gameId, 999403, query.toString(), "res=" + result);
                    e.printStackTrace();
                }
            }

        } else if (outer.type == 1 || outer.type == 2 || outer.type == 3) {
            if (result == null || result.length() == 0) {
            } else {
                try {
                    Map<String, Object> returnJson = HttpClient.parseJson(result, null);
                    int ret_code = Integer.valueOf(returnJson.get("code").toString());
                    if (2000 == ret_code || 3003 == ret_code) {
                        SdkLog.logInfo("report", "report transform active tt success.");
                        // One setter serves all three scenes, so the outcome is not kept per
                        // scene.
                        SpManager.SingletonHolder.INSTANCE.manager.setTransformActiveState(200);
                        if (2000 == ret_code)
                            outer.reporter.reportEvent(outer.reporter.openId, outer.reporter.gameId, 999400, query.toString(), "res=" + result);
                    } else {
                        String msg = "";
                        if (returnJson.get("message") != null && !"".equals(returnJson.get("message").toString())) {
                            msg = returnJson.get("message").toString();
                        }
                        Map data = (Map) returnJson.get("data");
                        boolean state = false;
                        try {
                            state = Boolean.valueOf(data.get("state").toString());
                        } catch (Exception e) {

                        }
                        if (!state) {
                            SpManager.SingletonHolder.INSTANCE.manager.setTransformActiveState(400);
                        } else {
                            //成功
                            int activeType = Integer.valueOf(data.get("active_type").toString());
                            // active_type is read outside the inner try. If it is missing or not a
                            // number, this store is skipped, and event 999401 goes out from the
                            // outer catch with only the body.
                            SpManager.SingletonHolder.INSTANCE.manager.setTransformActiveState(activeType);
                        }
                        outer.reporter.reportEvent(outer.reporter.openId, outer.reporter.gameId, 999401, query.toString(), "code=" + ret_code + ", msg=" + msg + ", res=" + result);
                        SdkLog.logInfo("report", "report transform active fail.");

                    }
                } catch (Exception e) {
                    // Same fallback as the retention branch, with event 999401.
                    outer.reporter.reportEvent(outer.reporter.openId, outer.reporter.gameId, 999401, query.toString(), "res=" + result);
                    e.printStackTrace();
                }
            }
        }

        // Runs for every response, parsed or not, so the retry sequence for this URL ends here.
        try {
            if (outer.reporter.retryCounts.containsKey(requestUrl)) {
                outer.reporter.retryCounts.remove(requestUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String error) {
        SdkLog.logInfo("report", "report transform error=" + error);
        try {
            int retries = 0;
            if (outer.reporter.retryCounts.containsKey(requestUrl)) {
                retries = outer.reporter.retryCounts.get(requestUrl);
            }
            // At counts 0, 1 and 2 reportActiveTransform re-runs, so a retry passes the state
            // checks again. Once a URL has failed four times, its count is cleared and event 999404
            // goes out with the call's own openId and gameId.
            if (retries > 2) {
                outer.reporter.retryCounts.remove(requestUrl);
                outer.reporter.reportEvent(outer.openId, outer.gameId, 999404, requestUrl, "platform=" + platformName + ", " + error);
            } else {
                // The raised count is stored before the retry, so the next failure of the same URL
                // reads it.
                outer.reporter.retryCounts.put(requestUrl, ++retries);
                //失败时重新调用接口上报
                outer.reporter.reportActiveTransform(outer.gameId, outer.openId, outer.accountCreateTime, outer.platform, outer.type);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
