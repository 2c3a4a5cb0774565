package app.login.wechat;

import adinfo.parse.for_.SdkLog;
import app.login.callback.AuthResultCallback;
import app.login.handler.LoginHandler;
import app.login.platform.LoginPlatform;

import android.app.Activity;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat sign-in through the OpenSDK: login sends a SendAuth request; WeChat answers to
 * WXEntryActivity, which hands the result to this handler.
 */
public class WxLoginHandler implements LoginHandler {
    public AuthResultCallback listener;
    public static String TAG = "LUMO::" + WxLoginHandler.class.getSimpleName();

    /**
     * Static like the Alipay one, so WXEntryActivity can build its IWXAPI with it.
     */
    public static String appId;

    public IWXAPI api;

    @Override
    public void init(Activity activity, String appId) {
        WxLoginHandler.appId = appId;
        api = WXAPIFactory.createWXAPI(activity.getApplicationContext(), appId, true);
        api.registerApp(appId);
    }

    @Override
    public void notifySuccess(String code) {
        listener.onSuccess(code);
    }

    @Override
    public void onCancel() {
        SdkLog.logDebug(TAG, "login onCancel: platform: " + LoginPlatform.WX.code);
        listener.onCancel();
    }

    @Override
    public void onDenied() {
        SdkLog.logDebug(TAG, "login onDenied: platform: " + LoginPlatform.WX.code);
        listener.onDenied();
    }

    @Override
    public void onError(String code, String errorMsg) {
        listener.onError(code, errorMsg);
    }

    @Override
    public void login(AuthResultCallback listener) {
        // WXEntryActivity reaches the listener through this field when WeChat answers.
        this.listener = listener;

        SdkLog.logError(TAG, "Login:" + appId);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "mpsdk_wx_login";
        // false when WeChat is absent or could not be started: no answer will come then.
        if (!api.sendReq(req)) {
            listener.onError("C403", "微信拉起授权失败.");
        }
    }
}
