/*
 * Logs in through Alipay by running an OpenAuthTask account authorization and forwarding its
 * outcome to the AuthResultCallback given to login. init must run first, since it stores the
 * Activity behind activityRef and the app id placed in the authorization URL. login keeps the
 * callback in listener, which every notify, cancel, denied and error method and the task callback
 * report through, so each login call replaces the previous callback. appId is static, so the
 * latest init sets it for all instances.
 */
package app.login.alipay;

import adinfo.parse.for_.SdkLog;
import app.login.handler.LoginHandler;
import app.login.platform.LoginPlatform;
import app.login.callback.AuthResultCallback;

import android.app.Activity;
import android.os.Bundle;

import com.alipay.sdk.app.OpenAuthTask;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class AlipayLoginHandler implements LoginHandler {
    public AuthResultCallback listener;
    public static String TAG = "LUMO::" + AlipayLoginHandler.class.getSimpleName();

    public static String appId;

    public WeakReference<Activity> activityRef;
    public Activity activity;

    @Override
    public void init(Activity activity, String appId) {
        this.activity = activity;
        activityRef = new WeakReference<Activity>(this.activity);
        this.appId = appId;
    }

    @Override
    public void notifySuccess(String code) {
        listener.onSuccess(code);
    }

    @Override
    public void onCancel() {
        SdkLog.logDebug(TAG, "login onCancel: platform: " + LoginPlatform.ALIPAY.code);
        listener.onCancel();
    }

    @Override
    public void onDenied() {
        SdkLog.logDebug(TAG, "login onDenied: platform: " + LoginPlatform.ALIPAY.code);
        listener.onDenied();

    }

    @Override
    public void onError(String code, String errorMsg) {
        listener.onError(code, errorMsg);
    }

    @Override
    public void login(AuthResultCallback listener) {
        this.listener = listener;

        SdkLog.logError(TAG, "Login:" + appId);
        // 支付宝登录授权业务入参 app_id
        HashMap<String, String> authInfoMap = new HashMap<>();

        // The app id from init goes into the query string of the authorization page URL, passed to
        // the task under the key url.
        authInfoMap.put("url", "https://authweb.alipay.com/auth"
                + "?auth_type=PURE_OAUTH_SDK&app_id=" + appId
                + "&scope=auth_user" + "&state=init");


        // The strong activity field keeps the Activity reachable, so the weak reference stays set
        // while this handler lives.
        OpenAuthTask task = new OpenAuthTask(activityRef.get());
        OpenAuthTask.Callback callback = new OpenAuthTask.Callback() {
            @Override
            public void onResult(int resultCode, final String resultInfo, final Bundle result) {
                // Every result is logged at error level; a null bundle is logged as the text null.
                SdkLog.logError(TAG, String.format("结果码: %s\n结果信息: %s\n结果数据: %s", resultCode, resultInfo,
                        (result == null ? "null" : getInfoFromBundle(result))));
                // On OK the bundle's auth_code goes to onSuccess; NOT_INSTALLED maps to C408,
                // Duplex to C409, SYS_ERR to C410 and any other code to C411.
                if (resultCode == OpenAuthTask.OK) { //成功
                    String authCode = result.getString("auth_code");
                    AlipayLoginHandler.this.listener.onSuccess(authCode);
                } else if (resultCode == OpenAuthTask.NOT_INSTALLED) {
                    AlipayLoginHandler.this.listener.onError("C408", "支付宝客户端未安装.");
                } else if (resultCode == OpenAuthTask.Duplex) {
                    AlipayLoginHandler.this.listener.onError("C409", "3 s 内快速发起了多次支付 / 授权调用。稍后重试即可。");
                } else if (resultCode == OpenAuthTask.SYS_ERR) {
                    AlipayLoginHandler.this.listener.onError("C410", "其它错误，如参数传递错误");
                } else {
                    AlipayLoginHandler.this.listener.onError("C411", "支付宝拉起授权失败.");
                }

            }
        };
        // 执行授权,获取 auth_code
        task.execute(
                "__qmosdk__",
                OpenAuthTask.BizType.AccountAuth,
                authInfoMap, //为授权页面传入参数
                callback,
                true);

    }

    /**
     * Writes each entry as key=>value plus a newline for logging; an empty bundle gives an empty
     * string.
     */
    static String getInfoFromBundle(Bundle bundle) {
        StringBuilder info = new StringBuilder();
        for (String key : bundle.keySet()) {
            info.append(key).append("=>").append(bundle.get(key)).append("\n");
        }
        return info.toString();
    }
}
