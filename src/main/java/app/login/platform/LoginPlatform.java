package app.login.platform;

/**
 * The sign-in platforms, each with the code that LoginManager.login is called with.
 */
public enum LoginPlatform {
    WX("wx"),
    ALIPAY("alipay");

    public final String code;

    LoginPlatform(String code) {
        this.code = code;
    }
}
