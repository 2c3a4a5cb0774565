package app.login.handler;

import android.app.Activity;

import app.login.callback.AuthResultCallback;

/**
 * One sign-in platform: init once with the app id, then login; the platform's answer comes back
 * through notifySuccess, onCancel, onDenied or onError and goes on to the listener given to login.
 */
public interface LoginHandler {
    void init(Activity activity, String appId);

    void login(AuthResultCallback listener);

    void notifySuccess(String code);

    void onCancel();

    void onDenied();

    void onError(String code, String errorMsg);
}
