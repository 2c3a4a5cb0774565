/*
 * Routes a login request, given as a platform code string, to a per-platform handler. login
 * matches the code case-insensitively against the LoginPlatform constants, reports an unknown code
 * through the callback's onError with C410, and otherwise asks getHandler for a handler.
 * getHandler creates each handler on first use and keeps it in the handlers map keyed by platform
 * code, so the shared LoginManager hands out one handler per platform.
 */
package app.login;

import app.login.wechat.WxLoginHandler;
import app.login.handler.LoginHandler;
import app.login.platform.LoginPlatform;
import app.login.callback.AuthResultCallback;

import app.login.alipay.AlipayLoginHandler;

import java.util.HashMap;

public class LoginManager {
    private static final String TAG = "LUMO::" + LoginManager.class.getSimpleName();

    public static LoginManager instance;

    public static LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }


    public HashMap<String, LoginHandler> handlers = new HashMap<>();

    public final LoginHandler getHandler(LoginPlatform platform) {
        if (handlers.containsKey(platform.code)) {
            return handlers.get(platform.code);
        } else {
            LoginHandler handler = null;

            // Only WX and ALIPAY get a handler; any other platform returns null and nothing is
            // cached for it.
            if (platform.code == LoginPlatform.WX.code) {
                handler = new WxLoginHandler();
                handlers.put(platform.code, handler);
            } else if (platform.code == LoginPlatform.ALIPAY.code) {
                handler = new AlipayLoginHandler();
                handlers.put(platform.code, handler);
            }
            return handler;
        }


    }

    public void login(String loginCode, AuthResultCallback listener) {
        LoginPlatform platform = null;

        // The first constant whose code matches wins, so "wx" and "WX" resolve alike.
        for (LoginPlatform loginPlatform : LoginPlatform.values()) {
            if (loginPlatform.code.equalsIgnoreCase(loginCode)) {
                platform = loginPlatform;
                break;
            }
        }
        if (platform == null) {
            listener.onError("C410", "不支持的登录方式: " + loginCode);
            return;
        }
        getHandler(platform).login(listener);

    }

}
