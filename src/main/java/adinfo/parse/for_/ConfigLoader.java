/*
 * Loads the app configuration once from a bundled JSON asset and caches it as a static ConfigData.
 * getConfig reads and parses the asset through the context from HttpClient, asks HumeSDK for a
 * channel, and copies selected string fields into the cache. The other getters go through
 * getConfig and return an empty string when nothing could be loaded. A failed load caches nothing,
 * so each later call reads the asset again.
 */
package adinfo.parse.for_;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import androidx.annotation.RestrictTo;

import com.bytedance.hume.readapk.HumeSDK;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

import adinfo.parse.core.data.config.ConfigData;
import adinfo.parse.core.HttpClient;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ConfigLoader {

    /**
     * Cache filled by getConfig; it stays null until a load succeeds and is then returned as is on
     * every later call.
     */
    public static ConfigData config;

    /**
     * 获取渠道
     */
    public static String getChannelId() {
        return getConfig() == null ? "" : getConfig().channelId;
    }


    public static String getGamePath() {
        return getConfig() == null ? "" : getConfig().gamePath;
    }

    /**
     * 获取游戏 id
     */
    public static String getGameId() {
        return getConfig() == null ? "" : getConfig().gameId;
    }

    /**
     * Returns the cached config or builds it, and returns null when the asset can't be opened or
     * parsed as JSON.
     */
    public static ConfigData getConfig() {
        if (config != null) {
            return config;
        }
        JSONObject configJson = null;
        StringBuilder configText = new StringBuilder();
        Context ctx = HttpClient.getContext();
        AssetManager assetManager = ctx.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open("com.ymo.mpsdk.config.json"), "utf-8"))) {
            String line;
            while ((line = bf.readLine()) != null) {
                // Each line is trimmed and joined with no separator, so the JSON text loses its
                // line breaks and each line's leading and trailing spaces.
                configText.append(line.trim());
            }
            configJson = new JSONObject(configText.toString());
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Nothing is cached on this path, so the next call reads the asset again.
        if (configJson == null) {
            return null;
        }
        Log.i(ConfigLoader.class.getSimpleName(), configJson.toString());
        String humeSdkChannel = "";
        try {
            humeSdkChannel = HumeSDK.getChannel(ctx);
            SdkLog.logInfo(
                    "common",
                    "humesdk==>channel:" + humeSdkChannel + " , v:" + HumeSDK.getVersion());
        } catch (Exception e) {
        } catch (Error e) {
        }
        ConfigLoader.config = new ConfigData();
        String channelId = "";
        String gameId = "";
        String gamePath = "";
        String wxAppId = "";
        String alipayAppId = "";
        String buglyAppId = "";
        String actReportPFType = "";
        String actReportPF = "";
        String forceConfigUrl = "";
        try {
            gameId = configJson.optString("gameId");
            gamePath = configJson.optString("gamePath");
            wxAppId = configJson.optString("wxAppId");
            alipayAppId = configJson.optString("alipayAppId");
            buglyAppId = configJson.optString("buglyAppId");
            actReportPFType = configJson.optString("actReportPFType");
            actReportPF = configJson.optString("actReportPF");
            forceConfigUrl = configJson.optString("forceConfigUrl");
            // Example: gameId "1001" with a null or empty HumeSDK channel gives channelId "1001";
            // a channel "abc" gives "abc".
            if (humeSdkChannel == null || humeSdkChannel.isEmpty()) {
                channelId = gameId;
            } else {
                channelId = humeSdkChannel;
            }
            // The json kept in the config gains a parentGameId key equal to gameId; optString
            // gives "" for any absent key.
            configJson.put("parentGameId", gameId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ConfigLoader.config.channelId = channelId;
        ConfigLoader.config.gamePath = gamePath;
        ConfigLoader.config.wxAppId = wxAppId;
        ConfigLoader.config.alipayAppId = alipayAppId;
        ConfigLoader.config.buglyAppId = buglyAppId;
        ConfigLoader.config.forceConfigUrl = forceConfigUrl;
        ConfigLoader.config.actReportPFType = actReportPFType;
        ConfigLoader.config.actReportPF = actReportPF;
        ConfigLoader.config.json = configJson;
        ConfigLoader.config.gameId = gameId;
        return ConfigLoader.config;
    }
}
