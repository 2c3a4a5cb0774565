/*
 * Turns a successful authorization into a server lookup: a non-empty code is sent by GET together
 * with the channel id, and the reply goes to an AliLoginCallback built from the same login manager
 * and listener. Error, cancel and denial are passed straight to the listener and are dropped when
 * no listener was given.
 */
package ads.loader;

import com.qmo.game.mpsdk.base.OnAuthListener;

import adinfo.parse.core.HttpClient;
import app.login.LoginManager;
import app.login.callback.AuthResultCallback;
import adinfo.parse.for_.ConfigLoader;
import adinfo.parse.for_.SdkLog;

public class AliPayAuthCallback implements AuthResultCallback {

    /**
     * Only held so it can be passed on to AliLoginCallback, which handles the lookup's response.
     */
    public final LoginManager loginManager;
    public final OnAuthListener listener;

    public AliPayAuthCallback(LoginManager loginManager, OnAuthListener listener) {

        this.loginManager = loginManager;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String code) {
        // An empty code reaches the listener as C405; without a listener the call only logs.
        if (code == null || code.isEmpty()) {
            SdkLog.logInfo("login", "authWithAliPayCode code is null");
            onError("C405", "authWithAliPayCode code is null");
            return;
        }

        if (listener == null) {
            SdkLog.logInfo("login", "onAuthListener未设置");
            return;
        }
        // 处理参数
        StringBuffer url = new StringBuffer("https://login.example");
        url.append("/MiniLogin/data/getAliPayUserId.action?");
        url.append("gameId=");
        // The channel id from ConfigLoader fills the gameId parameter and the code follows
        // unchanged, so channel 12 and code ab end the query as gameId=12&code=ab.
        url.append(ConfigLoader.getChannelId());
        url.append("&");
        url.append("code=");
        url.append(code);

        String requestUrl = url.toString();
        SdkLog.logInfo("login", "url--" + requestUrl);

        HttpClient.get(requestUrl, new AliLoginCallback(loginManager, listener));
    }

    @Override
    public void onError(String resultStatus, String errMsg) {
        if (listener != null) {
            listener.onError(resultStatus, errMsg);
        }
    }


    @Override
    public void onCancel() {
        if (listener != null) {
            listener.onCancel();
        }
    }


    @Override
    public void onDenied() {
        if (listener != null) {
            listener.onDenied();
        }
    }
}
