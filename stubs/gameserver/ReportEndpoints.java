// Stand-in for the game's server: the report endpoints (ad conversion reports of activation,
// retention, watched video and level; user attributes, scene events and online time), registered
// on GameServer. Each answer is built from the request's values and the server's own data below
// (what its operators would set up, and the conversions it has already received).
package gameserver;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ReportEndpoints {

    /** gameIds whose conversion reports are closed: answered with code 4001 and data.state false. */
    public static final Set<String> closedGames = ConcurrentHashMap.newKeySet();
    /** The activation scene (1 to 3) a game counts; a game without one counts every scene. */
    public static final Map<String, Integer> activeScene = new ConcurrentHashMap<>();
    /** Conversions received so far, as path|gameid|openid|type; a repeat is answered with 3003. */
    public static final Set<String> converted = ConcurrentHashMap.newKeySet();

    static void register(GameServer s) {
        // conversion reports of the platforms TT, KS, GDT and all (-1)
        for (String path : new String[]{"/up/index", "/active/index", "/tx/up", "/event/index"}) {
            s.handle(path, p -> transform(path, p));
        }
        s.handle("/level/index", p -> AdEndpoints.isNumber(p.get("level"))
                ? AdEndpoints.json("code", 2000, "message", "ok", "level", Integer.valueOf(p.get("level")))
                : AdEndpoints.json("code", 4000, "message", "level missing"));
        s.handle("/MiniGameLog/log/appUserAttr.action", p -> AdEndpoints.json("error", 0, "attrId", p.getOrDefault("attrId", "")));
        s.handle("/MiniGameLog/log/appSenevent.action", p -> AdEndpoints.json("error", 0, "eventid", p.getOrDefault("eventid", "")));
        s.handle("/OnlineTimeReport/data/report.action", p -> AdEndpoints.json("error", 0, "pastTime", p.getOrDefault("pastTime", "")));
    }

    static String transform(String path, Map<String, String> p) {
        String gameId = p.getOrDefault("gameid", "");
        String openId = p.getOrDefault("openid", "");
        String type = p.getOrDefault("type", "");
        if (gameId.isEmpty() || openId.isEmpty() || !AdEndpoints.isNumber(type)) {
            return AdEndpoints.json("code", 4000, "message", "params error", "data", AdEndpoints.jsonObject("state", true));
        }
        if (closedGames.contains(gameId)) {
            return AdEndpoints.json("code", 4001, "message", "transform closed", "data", AdEndpoints.jsonObject("state", false));
        }
        int t = Integer.parseInt(type);
        Integer scene = activeScene.get(gameId);
        if (t >= 1 && t <= 3 && scene != null && scene != t) {
            return AdEndpoints.json("code", 4002, "message", "scene not counted", "data",
                    AdEndpoints.jsonObject("state", true, "active_type", scene));
        }
        if (!converted.add(path + "|" + gameId + "|" + openId + "|" + t)) {
            return AdEndpoints.json("code", 3003, "message", "already reported", "data", AdEndpoints.jsonObject("state", true));
        }
        return AdEndpoints.json("code", 2000, "message", "ok", "data", AdEndpoints.jsonObject("state", true));
    }
}
