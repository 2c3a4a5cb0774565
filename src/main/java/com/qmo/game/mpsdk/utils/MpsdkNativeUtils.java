package com.qmo.game.mpsdk.utils;

import android.content.Context;
import android.text.TextUtils;

import com.bun.miitmdid.core.MdidSdkHelper;

import adinfo.parse.for_.IdGenerator;
import adinfo.parse.for_.OaidCallback;
import app.oaid.OaidListener;

/**
 * The SDK's shared native state: the game and user ids that every report carries, the app's
 * foreground state, and the OAID request.
 */
public class MpsdkNativeUtils {

    public static String gameId = "";
    public static String openId = "";
    public static boolean isForeground = false;

    public static void setForegroundState(boolean foreground) {
        isForeground = foreground;
    }

    public static String getUuid(Context context) {
        return IdGenerator.generateId();
    }

    public static String getNativeAppOpenId(String defaultId) {
        return TextUtils.isEmpty(openId) ? defaultId : openId;
    }

    /**
     * Asks the OAID SDK; its answer reaches the callback through OaidListener and OaidHandler.
     */
    public static void initOaid(Context context, OaidCallback callback) {
        OaidListener listener = OaidListener.OaidListenerHolder.INSTANCE.listener;
        listener.callback = new OaidHandler(callback);
        MdidSdkHelper.InitSdk(context, true, listener);
    }

    public static class OaidHandler implements OaidListener.OaidCallback {

        public final OaidCallback callback;

        public OaidHandler(OaidCallback callback) {
            this.callback = callback;
        }

        public void onOaidResult(boolean support, String oaid, String vaid, String aaid, String udid, String vid) {
            if (callback != null) {
                callback.onOaid(oaid == null ? "" : oaid);
            }
        }
    }
}
