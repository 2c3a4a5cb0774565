// Stand-in for the game's server: the login endpoints, registered on GameServer. Each exchanges a
// platform's auth code for the user it stands for, derived from the code (WeChat's answer for an
// empty or missing code is its invalid-code error 40029).
package gameserver;

class LoginEndpoints {

    static void register(GameServer s) {
        s.handle("/MiniLogin/data/getWxUserInfo.action", p -> {
            String code = p.getOrDefault("code", "");
            if (code.isEmpty()) {
                return "{\"error\":40029}";
            }
            return "{\"error\":0,\"openId\":\"wx_" + code + "\",\"unionId\":\"un_" + code + "\",\"userStatus\":\""
                    + (p.getOrDefault("did", "").isEmpty() ? "0" : "1") + "\",\"nickName\":\"player_" + code
                    + "\",\"avatarUrl\":\"https://avatar.example/" + code + ".png\",\"others\":\"gameId="
                    + p.getOrDefault("gameId", "") + "\"}";
        });
        s.handle("/MiniLogin/data/getAliPayUserId.action", p -> {
            String code = p.getOrDefault("code", "");
            if (code.isEmpty()) {
                return "{\"error\":40002}";
            }
            return "{\"error\":0,\"userId\":\"ali_" + code + "\"}";
        });
    }
}
