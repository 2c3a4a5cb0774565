// Stand-in for the game's server: the ad endpoints (ad lists, version control, risk level, open
// status, ad tag, app config and the ad reports), registered on GameServer. Each answer is built
// from the request's values and the server's own data below (what its operators would set up),
// which starts empty.
package gameserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AdEndpoints {

    /** The ad table served as advlist.json. */
    public static volatile JSONArray ads = new JSONArray();
    /** The suggest table; its version is derived from its content. */
    public static volatile JSONArray suggests = new JSONArray();
    /** Version-control switches ("open") by gameId, e.g. codeVer, status, time7-19. */
    public static final Map<String, JSONObject> verOpen = new ConcurrentHashMap<>();
    /** gameIds whose region check is on ("check" = "0"). */
    public static final Set<String> regionLimited = ConcurrentHashMap.newKeySet();
    /** Risk level by device id; unknown devices have level 0. */
    public static final Map<String, String> riskByDevice = new ConcurrentHashMap<>();
    /** Switch result by openId: {totalResult, concretenessResult}; unknown users are open ("1", "0"). */
    public static final Map<String, String[]> openStatus = new ConcurrentHashMap<>();
    /** Ad tag by openId: {code, code2}; unknown users get no tag. */
    public static final Map<String, String[]> adTags = new ConcurrentHashMap<>();
    /** The app config: watched packages and signing-certificate MD5s, "," separated. */
    public static volatile String appPackages = "";
    public static volatile String appSigns = "";

    static void register(GameServer s) {
        s.handle("/advlist.json", p -> ads.toString());
        s.handle("/version.json", p -> json("ver", suggestVer()));
        s.handle("/suggest.json", p -> suggests.toString());
        s.handle("/MiniGame/data/getIp.action", p -> {
            String gameId = p.getOrDefault("gameId", "");
            String ip = p.getOrDefault("realIp", "127.0.0.1");
            boolean local = ip.startsWith("127.") || ip.startsWith("192.168.") || ip.startsWith("10.");
            JSONObject open = verOpen.get(gameId);
            return json("ip", ip, "country", local ? "局域网" : "", "province", "", "city", "",
                    "server_time", "" + System.currentTimeMillis(), "check", regionLimited.contains(gameId) ? "0" : "1",
                    "open", open == null ? "" : open.toString());
        });
        s.handle("/digitalAlliance/check/v1", p -> {
            if (!isNumber(p.get("gameId"))) {
                return json("error", 10001, "msg", "unknown gameId");
            }
            // a level that is not a number is passed through as the service stores it
            String level = riskByDevice.getOrDefault(p.getOrDefault("did", ""), "0");
            return json("error", 0, "risk_level", isNumber(level) ? (Object) Integer.valueOf(level) : level);
        });
        s.handle("/requestShieldingResult/v1", p -> {
            if (!isNumber(p.get("gameId"))) {
                return json("error", 10001, "msg", "unknown gameId");
            }
            String[] status = openStatus.getOrDefault(p.getOrDefault("openId", ""), new String[]{"1", "0"});
            JSONObject data = jsonObject("totalResult", status[0], "concretenessResult", status[1],
                    "msg", "1".equals(status[0]) ? "open" : "shielded");
            return json("error", 0, "data", data);
        });
        s.handle("/MiniVideoTag/data/requestTag/v1", p -> {
            String[] tag = adTags.get(p.getOrDefault("openId", ""));
            return tag == null ? json("error", 0) : json("error", 0, "code", tag[0], "code2", tag[1]);
        });
        s.handle("/common/conf.json", p -> json("app_package", appPackages, "app_sign", appSigns));
        s.handle("/MiniGameLog/log/event.action", p -> json("error", 0, "eventid", p.getOrDefault("eventid", "")));
        s.handle("/showEvent2.action", p -> json("error", 0, "count", p.getOrDefault("show_ad_id", "").split(",").length));
        s.handle("/adContentCensus.action", p -> json("error", 0, "packagename", p.getOrDefault("packagename", "")));
        s.handle("/appAdcVideo.action", p -> json("error", 0, "received", p.getOrDefault("body", "").length()));
        s.handle("/appAdcDownInfo.action", p -> json("error", 0, "pkgName", p.getOrDefault("pkgName", "")));
        s.handle("/VideoTimeReport/data/report.action", p -> json("error", 0, "openId", p.getOrDefault("openId", "")));
    }

    /** Changes whenever the suggest table changes; becomes the list's file name on the client. */
    static String suggestVer() {
        return "suggest.json?v=" + Integer.toHexString(suggests.toString().hashCode());
    }

    static boolean isNumber(String value) {
        return value != null && value.matches("\\d+");
    }

    static JSONObject jsonObject(Object... keyValues) {
        JSONObject object = new JSONObject();
        try {
            for (int i = 0; i < keyValues.length; i += 2) {
                object.put((String) keyValues[i], keyValues[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return object;
    }

    static String json(Object... keyValues) {
        return jsonObject(keyValues).toString();
    }
}
