/*
 * Writes debug, info and error lines under one shared tag, formatted as "typename==>msg", when the
 * static enabled switch is on.
 */
package adinfo.parse.for_;

import android.util.Log;

import androidx.annotation.RestrictTo;

/**
 * 日志输出工具（使用示例：SdkLog.logInfo）
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class SdkLog {

    /**
     * Public and mutable, so any caller can turn off all three log levels at once.
     */
    public static boolean enabled = true;

    private static final String TAG = "MPSDKBASE";

    public static void logDebug(String typename, String msg) {
        if (enabled) {
            Log.d(TAG, typename + "==>" + msg);
        }
    }

    public static void logInfo(String typename, String msg) {
        if (enabled) {
            Log.i(TAG, typename + "==>" + msg);
        }
    }

    public static void logError(String typename, String msg) {
        if (enabled) {
            Log.e(TAG, typename + "==>" + msg);
        }
    }
}
