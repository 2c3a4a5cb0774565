package app.login.wechat;

import android.util.Base64;

import com.qmo.game.mpsdk.base.Account;
import com.qmo.game.mpsdk.base.OnLoginListener;
import com.qmo.game.mpsdk.utils.MpsdkNativeUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

import adinfo.parse.core.HttpClient;
import adinfo.parse.for_.ConfigLoader;
import adinfo.parse.for_.HttpCallback;
import adinfo.parse.for_.SdkLog;
import adinfo.parse.for_.SpManager;
import ads.loader.AppListTask;
import ads.loader.AdTagTask;
import ads.loader.UserSession;
import app.login.LoginManager;
import app.login.callback.AuthResultCallback;

/**
 * Takes WeChat's auth code to the login server for the account, keeps the account where
 * SpManager.getAccount, UserSession and MpsdkNativeUtils.openId read it, answers the game and
 * starts the two tasks that follow a login. Codes: the server's error when not 0, C404 when the
 * request failed, C405 when the answer cannot be read.
 */
public class WxAuthCallback implements AuthResultCallback {
    public final String shumengDid;
    public final OnLoginListener listener;

    public WxAuthCallback(String shumengDid, OnLoginListener listener) {
        this.shumengDid = shumengDid;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String code) {
        StringBuffer url = new StringBuffer("https://login.example");
        url.append("/MiniLogin/data/getWxUserInfo.action?");
        url.append("gameId=").append(ConfigLoader.getChannelId());
        url.append("&code=").append(code);
        url.append("&did=").append(shumengDid == null ? "" : shumengDid);
        SdkLog.logInfo("login", "url--" + url);
        HttpClient.get(url.toString(), new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                SdkLog.logInfo("login", "wx login response--" + response);
                Account account = new Account();
                JSONObject json;
                try {
                    json = new JSONObject(response);
                    int error = json.getInt("error");
                    if (error != 0) {
                        listener.onError("" + error, "微信授权换取用户失败");
                        return;
                    }
                    account.setOpenId(json.getString("openId"));
                    account.setUnionId(json.optString("unionId"));
                    account.setUserStatus(json.optString("userStatus"));
                    saveAccount(account);
                } catch (JSONException | IOException e) {
                    listener.onError("C405", "微信授权结果解析失败: " + e.getMessage());
                    return;
                }
                listener.onSuccess(account);
                listener.onGetUserInfo(account.getOpenId(), json.optString("nickName"),
                        json.optString("avatarUrl"), json.optString("others"));
                new Thread(new AppListTask(LoginManager.getInstance())).start();
                new Thread(new AdTagTask(LoginManager.getInstance())).start();
            }

            @Override
            public void onFailure(String error) {
                SdkLog.logInfo("login", "wx login error--" + error);
                listener.onError("C404", error);
            }
        });
    }

    /**
     * Stored the way SpManager.getAccount reads it: a Base64 Java-serialized Account.
     */
    static void saveAccount(Account account) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(account);
        out.close();
        SpManager.SingletonHolder.INSTANCE.manager.put("user_account", Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT));
        UserSession.Holder.INSTANCE.session.refresh();
        MpsdkNativeUtils.openId = account.getOpenId();
    }

    @Override
    public void onError(String code, String errMsg) {
        listener.onError(code, errMsg);
    }

    @Override
    public void onCancel() {
        listener.onCancel();
    }

    @Override
    public void onDenied() {
        listener.onDenied();
    }
}
