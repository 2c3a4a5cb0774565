package ads.loader;

import com.qmo.game.mpsdk.base.OnAuthListener;

import org.json.JSONException;
import org.json.JSONObject;

import adinfo.parse.for_.HttpCallback;
import adinfo.parse.for_.SdkLog;
import app.login.LoginManager;

/**
 * Reads the answer of getAliPayUserId ({"error":0,"userId":"..."}) and gives the Alipay user id to
 * the listener. Codes: the server's error when not 0, C404 when the request failed, C405 when the
 * answer cannot be read.
 */
public class AliLoginCallback implements HttpCallback {

    public final LoginManager loginManager;
    public final OnAuthListener listener;

    public AliLoginCallback(LoginManager loginManager, OnAuthListener listener) {
        this.loginManager = loginManager;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String response) {
        SdkLog.logInfo("login", "authWithAliPayCode response--" + response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            int error = jsonObject.getInt("error");
            if (error != 0) {
                listener.onError("" + error, "支付宝授权换取用户失败");
                return;
            }
            listener.onSuccess(jsonObject.getString("userId"));
        } catch (JSONException e) {
            listener.onError("C405", "支付宝授权结果解析失败: " + e.getMessage());
        }
    }

    @Override
    public void onFailure(String error) {
        SdkLog.logInfo("login", "authWithAliPayCode error--" + error);
        listener.onError("C404", error);
    }
}
