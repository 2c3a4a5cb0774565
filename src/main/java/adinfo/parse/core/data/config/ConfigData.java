package adinfo.parse.core.data.config;

import org.json.JSONObject;

/**
 * The SDK's config as ConfigLoader reads it from assets/com.ymo.mpsdk.config.json.
 */
public class ConfigData {

    public String gameId;
    public String channelId;
    public String gamePath;
    public String wxAppId;
    public String alipayAppId;
    public String buglyAppId;
    public String forceConfigUrl;
    public String actReportPFType;
    public String actReportPF;
    /** The asset's JSON plus parentGameId. */
    public JSONObject json;
}
