/*
 * Sends analytics reports as HTTP GET requests through HttpClient, whose callbacks only log the
 * response or error. Everything ends in one of two endpoints: sendUserAttr for user attributes and
 * reportSceneEvent for scene events. The other methods gather device readings (gyroscope angle
 * change, battery status, SIM state, online time) or fire one-time events. Static fields carry
 * battery state from one reportBattery call to the next. One-time events are gated per openId by
 * flags in SpManager, and each flag is written before its request is sent.
 */
package adinfo.parse.for_;

import android.content.Intent;
import android.content.IntentFilter;
import android.icu.math.BigDecimal;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.RestrictTo;

import adinfo.parse.core.HttpClient;

import com.qmo.game.mpsdk.utils.MpsdkNativeUtils;

import java.net.URLEncoder;

/**
 * 事件与用户属性上报类
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ReportUtils {
    /**
     * Number of consecutive reportBattery calls whose percent matched the previous call's; reset
     * to 0 on any change or empty reading.
     */
    public static int batteryRepeatCount = 0;
    /**
     * Percent string from the previous reportBattery call, compared against the next reading.
     */
    public static String lastBatteryLevel = "";
    public static float gyroZ;
    public static float gyroY;
    public static float gyroX;

    /**
     * Sends nothing unless gameId and userId are both non-empty. gameId, userId and attrId go into
     * the URL as they are; param1 and param2 are UTF-8 URL-encoded, and null or empty values
     * become empty query values. Any exception while building or sending is swallowed.
     */
    public static void sendUserAttr(String attrId, String param1, String param2, String userId, String gameId) {
        if (gameId != null && !gameId.isEmpty() && userId != null && !userId.isEmpty()) {
            try {
                StringBuffer url = new StringBuffer("https://log.sdk.example");
                url.append("/MiniGameLog/log/appUserAttr.action?").append("gameid=").append(gameId).append("&")
                        .append("userid=").append(userId).append("&").append("attrId=").append(attrId).append("&")
                        .append("param1=").append((param1 == null || param1.length() == 0) ? "" : URLEncoder.encode(param1, "utf-8")).append("&")
                        .append("param2=").append((param2 == null || param2.length() == 0) ? "" : URLEncoder.encode(param2, "utf-8"));
                SdkLog.logInfo("report", "reportAppUserAttr---gameid: " + gameId + ", userid = " + userId + ", attrId = " + attrId + ", param1 = " + param1 + ", param2 = " + param2);
                // The result is only logged; a failed request is not retried.
                HttpClient.get(url.toString(), new HttpCallback() {
                    @Override
                    public void onSuccess(String data) {
                        SdkLog.logInfo("report", "reportAppUserAttr--上报用户属性--attrId=" + attrId + ",param1=" + param1 + ",param2=" + param2 + ", response=" + data);
                    }

                    @Override
                    public void onFailure(String nsg) {
                        SdkLog.logInfo("report", "reportAppUserAttr--上报用户属性失败，error=" + nsg);
                    }
                });
            } catch (Exception e) {
            }
        }
    }

    /**
     * Reports event 10003 with the per-axis change in degrees since the previous call and a fourth
     * value of 1 when any axis rose by 5 degrees or more. Example: last 10,0,0 and current 16,-8,0
     * give deltas 6,-8,0 and step 1 because x reached 6.
     */
    public static void reportGyro(String gameId, String userId) {
        // The gyro holder keeps the previous reading (lastGyroDegreesX/Y/Z) between calls, so each call
        // reports the change since the last call.
        SensorStepCounter counter = SensorStepCounter.SensorStepCounterHolder.INSTANCE.detector;
        String xyzDelta = null;
        // The "-1" marker is later filtered out, so all four params are sent empty.
        if (counter.gyroSensor == null) {
            xyzDelta = "-1";
        } else {
            Float xDelta = 0.0F;
            Float yDelta = 0.0F;
            Float zDelta = 0.0F;
            boolean step = false;
            // 上一次与本次角度均为0时视为首次采集，不计算差值
            int initStep = (counter.lastGyroDegreesX == 0.0F && counter.lastGyroDegreesY == 0.0F && counter.lastGyroDegreesZ == 0.0F && counter.gyroDegreesX == 0.0F && counter.gyroDegreesY == 0.0F && counter.gyroDegreesZ == 0.0F) ? 1 : 0;
            // gyroAngles are converted from radians to degrees.
            counter.gyroDegreesX = (float) Math.toDegrees(counter.gyroAngles[0]);
            counter.gyroDegreesY = (float) Math.toDegrees(counter.gyroAngles[1]);
            counter.gyroDegreesZ = (float) Math.toDegrees(counter.gyroAngles[2]);
            Log.i("GyroSensorMgr", "gyro xyz change current:" + counter.gyroDegreesX + "_" + counter.gyroDegreesY + "_" + counter.gyroDegreesZ);
            Log.i("GyroSensorMgr", "gyro xyz change last:" + counter.lastGyroDegreesX + "_" + counter.lastGyroDegreesY + "_" + counter.lastGyroDegreesZ);
            if (initStep == 0) {
                xDelta = counter.gyroDegreesX - counter.lastGyroDegreesX;
                yDelta = counter.gyroDegreesY - counter.lastGyroDegreesY;
                zDelta = counter.gyroDegreesZ - counter.lastGyroDegreesZ;
            }

            // Saved before formatting, so the next call takes its difference from this reading.
            counter.lastGyroDegreesX = counter.gyroDegreesX;
            counter.lastGyroDegreesY = counter.gyroDegreesY;
            counter.lastGyroDegreesZ = counter.gyroDegreesZ;
            // Only increases count toward the threshold; a drop of 8 degrees leaves step false.
            if (!(xDelta >= 5.0F) && !(yDelta >= 5.0F) && !(zDelta >= 5.0F)) {
                step = false;
            } else {
                step = true;
            }

            // android.icu.math.BigDecimal exists only from API 24 (Android N), so older devices
            // format the floats by plain concatenation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                BigDecimal bx = new BigDecimal(String.valueOf(xDelta));
                BigDecimal by = new BigDecimal(String.valueOf(yDelta));
                BigDecimal bz = new BigDecimal(String.valueOf(zDelta));
                xyzDelta = bx.toString() + "_" + by.toString() + "_" + bz.toString() + "_" + (step ? 1 : 0);
            } else {
                xyzDelta = xDelta + "_" + yDelta + "_" + zDelta + "_" + (step ? 1 : 0);
            }

            Log.i("GyroSensorMgr", "gyro xyz change:====================================================");
            Log.i("GyroSensorMgr", "gyro xyz change:" + xyzDelta);
            Log.i("GyroSensorMgr", "gyro xyz change:====================================================");
        }

        String param1 = "";
        String param2 = "";
        String param3 = "";
        String param4 = "";

        try {
            String[] arr;
            // Any string that does not split into exactly four parts leaves all params empty, but
            // the event is still sent.
            if (xyzDelta != null && !xyzDelta.isEmpty() && !"-1".equals(xyzDelta)) {
                arr = xyzDelta.split("_");
                if (arr.length == 4) {
                    param1 = arr[0];
                    param2 = arr[1];
                    param3 = arr[2];
                    param4 = arr[3];
                }
            }
        } catch (Exception e) {
        }

        reportSceneEvent(gameId, userId, "10003", "0", param1, param2, param3, param4);
    }

    /**
     * Uses the global gameId and openId; sendUserAttr drops the request if either is empty.
     */
    public static void reportDefaultEvent(String attrId, String param1, String param2) {
        try {
            String gameId = MpsdkNativeUtils.gameId;
            String openId = MpsdkNativeUtils.openId;
            sendUserAttr(attrId, param1, param2, openId, gameId);
        } catch (Exception e) {
        }
    }

    /**
     * Sends nothing unless gameId and openId are non-empty. All values go into the URL unencoded,
     * and unlike the other senders, no exception is caught here.
     */
    public static void reportOnlineTime(long intervalsTime) {
        String gameId = MpsdkNativeUtils.gameId;
        String openId = MpsdkNativeUtils.openId;
        if(gameId != null && !gameId.isEmpty() && openId != null && !openId.isEmpty()) {
            StringBuffer url = new StringBuffer("https://public.sdk.example");
            url.append("/OnlineTimeReport/data/report.action?version=v1&").append("gameId=").append(gameId).append("&").append("openId=").append(openId).append("&").append("pastTime=").append(intervalsTime);
            SdkLog.logInfo("report", "online---gameId: " + gameId + ", openId = " + openId + ", intervalsTime = " + intervalsTime);
            HttpClient.get(url.toString(), new HttpCallback() {
                @Override
                public void onSuccess(String data) {
                    SdkLog.logInfo("report", "online--上报在线时长成功；intervalsTime=" + intervalsTime + " , response=" + data);
                }

                @Override
                public void onFailure(String msg) {
                    SdkLog.logInfo("report", "online--上报在线时长失败，error=" + msg);
                }
            });
        }

    }

    public static void reportGpsOnce() {
        // 每个用户只上报一次GPS事件
        String openId = MpsdkNativeUtils.openId;
        // The stored flag is checked before the empty-openId test, so getGpsState is called even
        // with a null or empty openId.
        if(1 == SpManager.SingletonHolder.INSTANCE.manager.getGpsState(openId)) {
            return;
        }
        if(TextUtils.isEmpty(openId)) {
            return;
        }
        SpManager manager = SpManager.SingletonHolder.INSTANCE.manager;
        // Always true here, because an empty openId has already returned.
        if (!TextUtils.isEmpty(openId)) {
            // The flag is set before the report goes out, so a failed request is not sent again
            // for this openId.
            manager.put("GPS_" + openId, 1);
        }
        reportDefaultEvent("16", "", "");
    }

    /**
     * eventId and sensId are appended unencoded; param1 to param4 are UTF-8 URL-encoded, with null
     * or empty becoming an empty value. Without both ids, it only logs and sends nothing.
     */
    public static void reportSceneEvent(String gameId, String userId, String eventId, String sensId, String param1, String param2, String param3, String param4) {
        try {
            if(gameId != null && !gameId.isEmpty() && userId != null && !userId.isEmpty()) {
                StringBuffer url = new StringBuffer("https://log.sdk.example");
                url.append("/MiniGameLog/log/appSenevent.action?").append("gameid=").append(gameId).append("&").append("userid=").append(userId).append("&").append("eventid=").append(eventId).append("&").append("sensid=").append(sensId).append("&").append("param1=").append((param1 == null || param1.length() == 0) ? "" : URLEncoder.encode(param1, "utf-8")).append("&").append("param2=").append((param2 == null || param2.length() == 0) ? "" : URLEncoder.encode(param2, "utf-8")).append("&").append("param3=").append((param3 == null || param3.length() == 0) ? "" : URLEncoder.encode(param3, "utf-8")).append("&").append("param4=").append((param4 == null || param4.length() == 0) ? "" : URLEncoder.encode(param4, "utf-8"));
                SdkLog.logInfo("report", "reportSenevent---gameid: " + gameId + ", userid = " + userId + ", eventid = " + eventId + ", senceId = " + sensId + ", param1 = " + param1 + ", param2 = " + param2 + ", param3 = " + param3 + ", param4 = " + param4);
                HttpClient.get(url.toString(), new HttpCallback() {
                    @Override
                    public void onSuccess(String data) {
                        SdkLog.logInfo("report", "reportSenevent--上报特定事件--eventId=" + eventId + ", response=" + data);
                    }

                    @Override
                    public void onFailure(String msg) {
                        SdkLog.logInfo("report", "reportSenevent--上报特定事件失败，error=" + msg);
                    }
                });
                // Returns so the missing-id log below is written only when no request was made.
                return;
            }

            SdkLog.logInfo("report", "reportSenevent---gameid|openid is null. gameId=" + gameId + ",openId=" + userId);
        } catch (Exception e) {
        }

    }

    public static void reportStepOnce() {
        // 每个用户只上报一次计步事件
        String openId = MpsdkNativeUtils.openId;
        SpManager manager = SpManager.SingletonHolder.INSTANCE.manager;
        // An empty openId counts as 0 here and then returns at the next check. The stored value
        // must be an Integer for the cast to succeed.
        if(1 == (!TextUtils.isEmpty(openId) ? ((Integer) manager.get("STEP_" + openId, Integer.valueOf(0))).intValue() : 0)) {
            return;
        }
        if(TextUtils.isEmpty(openId)) {
            return;
        }
        if (!TextUtils.isEmpty(openId)) {
            // Marked before sending, as in reportGpsOnce, so event 19 goes out at most once per
            // openId.
            manager.put("STEP_" + openId, 1);
        }
        reportDefaultEvent("19", "", "");
    }

    /**
     * Reports event 10002 with status, plug source and battery percent, plus a flag for an
     * unchanged percent. It then may send user attribute 18 once per openId while not plugged in.
     */
    public static void reportBattery(String gameId, String openId) {
        String batteryInfo;
        try {
            IntentFilter filter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
            // registerReceiver with a null receiver only returns the current sticky
            // BATTERY_CHANGED intent and registers nothing.
            Intent batteryStatus = HttpClient.getContext().registerReceiver(null, filter);
            int status = batteryStatus.getIntExtra("status", -1);
            int plugged = batteryStatus.getIntExtra("plugged", -1);
            int batteryLevel = batteryStatus.getIntExtra("level", 0);
            int batteryScale = batteryStatus.getIntExtra("scale", 100);
            // Integer percent: level 45 with scale 50 gives 90. A scale of 0 throws and is caught
            // below, leaving batteryInfo empty.
            int percent = batteryLevel * 100 / batteryScale;
            // For example "2_1_57" for status 2, plugged 1, 57 percent.
            batteryInfo = status + "_" + plugged + "_" + percent;
            SdkLog.logInfo("common", "battery batteryLevel = " + batteryLevel + " , batteryScale = " + batteryScale + " , percent = " + percent);
            SdkLog.logInfo("common", "battery info1----" + batteryInfo);
        } catch (Exception e) {
            batteryInfo = "";
        }

        String param1 = "";
        String param2 = "";
        String param3 = "";
        String param4 = "0";

        try {
            String[] arr;
            if (batteryInfo != null && !batteryInfo.isEmpty()) {
                arr = batteryInfo.split("_");
                if (arr.length == 3) {
                    param1 = arr[0];
                    param2 = arr[1];
                    param3 = arr[2];
                }
            }

            // 统计电量百分比连续不变的次数，达到10次时标记为1
            if (param3 != null && !param3.isEmpty() && param3.equals(lastBatteryLevel)) {
                ++batteryRepeatCount;
            } else {
                // An empty or changed percent restarts the count.
                batteryRepeatCount = 0;
            }

            lastBatteryLevel = param3;
            // The flag needs 11 calls in a row with the same percent: the first stores the level
            // and the next ten raise the count to 10.
            if (batteryRepeatCount >= 10) {
                param4 = "1";
            } else {
                param4 = "0";
            }
        } catch (Exception e) {
        }

        // Sent even when the reading failed, with empty params and param4 "0".
        reportSceneEvent(gameId, openId, "10002", "0", param1, param2, param3, param4);
        if (!TextUtils.isEmpty(param2)) {
            // param2 is the plug extra. The values 1, 2, 4 and 8 are BatteryManager's AC, USB,
            // wireless and dock plug constants, so 0 (on battery) or -1 (extra missing) qualify.
            SpManager manager = SpManager.SingletonHolder.INSTANCE.manager;
            // 未充电状态下每个用户只上报一次
            if (1 != (!TextUtils.isEmpty(openId) ? ((Integer) manager.get("BATTERY_" + openId, Integer.valueOf(0))).intValue() : 0)
                    && !param2.equals("1") && !param2.equals("2") && !param2.equals("4") && !param2.equals("8")) {
                if (!TextUtils.isEmpty(openId)) {
                    manager.put("BATTERY_" + openId, 1);
                }
                // With an empty openId no flag is stored, and sendUserAttr sends nothing because
                // userId is empty.
                sendUserAttr("18", "", "", openId, gameId);
            }
        }
    }

    /**
     * Reads the SIM state twice. The first read is mapped to a support value: 2 for PIN, PUK or
     * network locked, 1 for ready, otherwise 0, including the -1 left when the read fails.
     */
    public static void reportSimState(String gameId, String openId, String sensId) {
        int simSupport = 0;
        int state = -1;

        try {
            // "phone" is the value of Context.TELEPHONY_SERVICE.
            TelephonyManager manager = (TelephonyManager)HttpClient.getContext().getSystemService("phone");
            state = manager.getSimState();
        } catch (Exception e) {
        }

        switch (state) {
            case TelephonyManager.SIM_STATE_PIN_REQUIRED:
            case TelephonyManager.SIM_STATE_PUK_REQUIRED:
            case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                simSupport = 2;
                break;
            case TelephonyManager.SIM_STATE_READY:
                simSupport = 1;
                break;
            default:
                simSupport = 0;
                break;
        }

        StringBuilder param1 = new StringBuilder();
        int simState = -1;

        try {
            // The second read is sent raw: a ready SIM gives param1 "5" and param4 "1", and a
            // failed read gives param1 "-1" and param4 "0".
            TelephonyManager manager1 = (TelephonyManager)HttpClient.getContext().getSystemService("phone");
            simState = manager1.getSimState();
        } catch (Exception e) {
        }

        param1.append(simState).append("");
        // Event 10001 uses sensId as sensid and puts the mapped support value in param4.
        reportSceneEvent(gameId, openId, "10001", sensId, param1.toString(), "", "", "" + simSupport);
    }
}
