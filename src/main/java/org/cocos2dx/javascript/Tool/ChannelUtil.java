package org.cocos2dx.javascript.Tool;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.android.walle.ChannelInfo;
import com.meituan.android.walle.WalleChannelReader;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ChannelUtil {






    /**
     * Keys looked up in the Walle channel extra info and mirrored into default SharedPreferences.
     */
    public static final String WX_APP_ID = "wx_app_id";//微信id
    public static final String GAME_ID = "game_id";

    public static final String GAME_PATH = "game_path";

    public static final String SDK_APP_ID = "sdk_app_id";
    public static final String SDK_APP_NAME = "sdk_app_name";
    public static final String SPLASH_APP_ID = "splash_app_id";



    public static final String TOPON_APP_ID = "topon_app_id";

    public static final String TOPON_APP_KEY = "topon_app_key";


    /**
     * Stores the versionCode the cached channel values were read for, so an app update triggers a
     * fresh read.
     */
    private static final String CHANNEL_VERSION_KEY = "config_version";

    private static HashMap<String,String> channelExtras = new HashMap<>();


    /**
     * Returns 0 if the package lookup fails, which equals the preference default of 0, so the
     * cache is then treated as current.
     */
    private static int getVersionCode(Context ctx) {
        int version = 0;
        PackageInfo packageInfo;
        try {
            packageInfo = ctx.getPackageManager().getPackageInfo(
                    ctx.getPackageName(), 0);
            version = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }


    /**
     * Copies every extra-info entry into preferences, then stamps the current versionCode. If the
     * APK carries no channel block, nothing is written and the next lookup reads the APK again.
     */
    private static void readChannelFromApk(Context context){
        final ChannelInfo channelInfo = WalleChannelReader.getChannelInfo(context.getApplicationContext());

        if(channelInfo == null) {
            return;
        }
        String channelStr = channelInfo.getChannel();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();


        Map<String, String> extraInfo = channelInfo.getExtraInfo();
        Log.d("ChannelUtils", "[" + extraInfo.toString() + "]");
        Set<Map.Entry<String, String>> entries = extraInfo.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            channelExtras.put(entry.getKey(),entry.getValue());
            editor.putString(entry.getKey(), entry.getValue());
        }

        int channelVersion = getVersionCode(context);
        editor.putInt(CHANNEL_VERSION_KEY, channelVersion);
        editor.commit();
        return;

    }







    /**
     * Reads the APK only when the stored version differs, e.g. stored 12 vs installed 13;
     * otherwise it serves the cached value. A missing key yields "".
     */
    private static String getChannelBySharedPreferences(Context context, String key){
        int versionCode = getVersionCode(context);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        int channelVersion = sharedPreferences.getInt(CHANNEL_VERSION_KEY, 0);
        String value = "";
        if (versionCode == channelVersion) {
            value = sharedPreferences.getString(key, "");
        } else {
            readChannelFromApk(context);
            value = sharedPreferences.getString(key, "");
        }
        return value;
    }




    /**
     * Both a missing and an empty channel value fall back to defaultStr.
     */
    public static String getString(Context context, String key, String defaultStr){
        String result = getChannelBySharedPreferences(context, key);
        if(result.isEmpty() || TextUtils.isEmpty(result)){
            result = defaultStr;
        }
        return result;
    }










}
