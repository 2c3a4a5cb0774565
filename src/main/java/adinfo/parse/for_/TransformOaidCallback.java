/*
 * Receives the OAID for an activation or retention report, then builds and sends its request. Its
 * fields hold the arguments reportActiveTransform had already checked. The
 * TransformResponseCallback it creates reads those fields back through its outer reference to
 * choose which state to store and to repeat the report on failure.
 */
package adinfo.parse.for_;

import android.content.Context;

import adinfo.parse.core.HttpClient;
import com.qmo.game.mpsdk.utils.MpsdkNativeUtils;

public class TransformOaidCallback implements OaidCallback {
    public final int platform;
    public final int type;
    public final String gameId;
    public final String openId;
    public final Context context;
    public final long accountCreateTime;
    public final EventReporter reporter;

    public TransformOaidCallback(EventReporter reporter, int platform, int type, String gameId, String openId, Context context, long accountCreateTime) {
        this.reporter = reporter;
        this.platform = platform;
        this.type = type;
        this.gameId = gameId;
        this.openId = openId;
        this.context = context;
        this.accountCreateTime = accountCreateTime;
    }

    @Override
    public void onOaid(final String oaid) {
        SdkLog.logInfo("report", "report transform ==> oaid " + oaid + " , platform=" + platform + " , type=" + type);
        // The query layout matches the watch-video report. The buffer object itself is passed to
        // the response callback, which sends its text as param1 of follow-up events.
        StringBuffer urlBuffer = new StringBuffer();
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
        String platformName = "";
        // Platforms outside 1, 2, 3 and -1 leave both strings empty, so the GET goes to the bare
        // query and a later 999404 event names an empty platform.
        if (platform == 1) {
            baseUrl = "https://ad.example/up/index?";
            platformName = "TT";
        } else if (platform == 2) {
            baseUrl = "https://ad.example/active/index?";
            platformName = "KS";
        } else if (platform == 3) {
            baseUrl = "https://ad.example/tx/up?";
            platformName = "GDT";
        } else if (platform == -1) {
            baseUrl = "https://ad.example/event/index?";
            platformName = "ALL";
        }
        final String requestUrl = baseUrl + urlBuffer.toString();
        SdkLog.logInfo("report", "report transform request => " + requestUrl);
        // platformName is used only in the text of the 999404 event.
        HttpClient.get(requestUrl, new TransformResponseCallback(this, urlBuffer, requestUrl, platformName));
    }
}
