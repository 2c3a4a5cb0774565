package app.login.callback;

/**
 * The result of a platform sign-in: the auth code on success, else cancel, denial or an error.
 */
public interface AuthResultCallback {
    void onSuccess(String code);

    void onError(String code, String errMsg);

    void onCancel();

    void onDenied();
}
