package org.cocos2dx.javascript.Tool;

import android.os.Build;
import android.util.Log;

import java.lang.reflect.Method;

import org.cocos2dx.javascript.AppActivity;

public class TopHeadPhone {

    /**
     * From Android P the cutout is read from the window insets. getRootWindowInsets is null until
     * the decor view is attached, so call this after the window is shown.
     */
    public static boolean isTopHeadPhone() {
        AppActivity activity = AppActivity._ins;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return activity.getWindow().getDecorView().getRootWindowInsets().getDisplayCutout() != null;
        } else {
            String manufacturer = Build.MANUFACTURER;
            Log.d("DDD", "manufacturer = : " + manufacturer);
            // Below P, manufacturer names are compared case-insensitively, and any unlisted
            // manufacturer reports no notch.
            if (manufacturer == null || manufacturer.length() == 0) {
                return false;
            } else if (manufacturer.equalsIgnoreCase("HUAWEI")) {
                return hasNotchHw(activity);
            } else if (manufacturer.equalsIgnoreCase("xiaomi")) {
                return hasNotchXiaoMi(activity);
            } else if (manufacturer.equalsIgnoreCase("oppo")) {
                Log.d("DDD", "manufacturer 22= : " + manufacturer);
                return hasNotchOPPO(activity);
            } else if (manufacturer.equalsIgnoreCase("vivo")) {
                return hasNotchVIVO(activity);
            } else {
                Log.d("DDD", "manufacturer 11= : " + manufacturer);
                return false;
            }
        }
    }
    /**
     * Vivo declares the notch through its FtFeature class (feature 0x20); any failure reports no
     * notch.
     */
    private static boolean hasNotchVIVO(AppActivity activity) {
        try {
            Class ftFeature = activity.getClassLoader().loadClass("android.util.FtFeature");
            Method isFeatureSupport = ftFeature.getMethod("isFeatureSupport", int.class);
            return (boolean) isFeatureSupport.invoke(ftFeature, 0x00000020);
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * Looks up the vendor class by reflection; any failure, including a missing class, reports no
     * notch.
     */
    private static boolean hasNotchHw(AppActivity activity){
        try {
            ClassLoader cl = activity.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // hasNotchInScreen is called as a static method, so the receiver passed to invoke is
            // ignored.
            return (boolean) get.invoke(HwNotchSizeUtil);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * MIUI sets the system property ro.miui.notch to 1 on a notched screen.
     */
    private static boolean hasNotchXiaoMi(AppActivity activity) {
        try {
            Class systemProperties = Class.forName("android.os.SystemProperties");
            Method getInt = systemProperties.getMethod("getInt", String.class, int.class);
            return (int) getInt.invoke(systemProperties, "ro.miui.notch", 0) == 1;
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean hasNotchOPPO(AppActivity activity){
        // True when the system declares this vendor screen feature.
        boolean result = activity.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        Log.d("DDD", "Android hasNotchInScreen 2 result = "+result);
        return result;
    }





}
