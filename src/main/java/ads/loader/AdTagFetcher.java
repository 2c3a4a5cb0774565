package ads.loader;

import androidx.annotation.RestrictTo;

import com.qmo.game.mpsdk.base.Account;
import com.qmo.game.mpsdk.utils.MpsdkNativeUtils;

import java.util.Map;

import adinfo.parse.core.HttpClient;
import adinfo.parse.for_.ConfigLoader;
import adinfo.parse.for_.HttpCallback;
import adinfo.parse.for_.SdkLog;
import adinfo.parse.for_.SpManager;

/**
 * Holds the ad tag for the current account and fetches it from the tag service by open id.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class AdTagFetcher {

    /**
     * Default tag, replaced only by a non-empty "code" from the tag service, so a failed or empty
     * response keeps the current value.
     */
    public String adTag = "6";
    public String extraTag = "";

    public AdTagFetcher() {
    }

    public void fetchAdTag() {
        // getAccount never returns null, but a new Account may carry no open id, hence the check
        // below.
        String openid = getAccount().getOpenId();
        // Without an open id no request is made; the fetch has to be called again once the account
        // is known.
        if (openid == null || openid.isEmpty()) {
            SdkLog.logInfo("account", "fetchAdTag--openid is null,Please try again later.");
            return;
        }
        StringBuffer stringBuffer = new StringBuffer("https://tag-service.example")
                .append("/MiniVideoTag/data/requestTag/v1?")
                .append("gameId=")
                .append(ConfigLoader.getChannelId())
                .append("&")
                .append("openId=")
                .append(openid);
        String url = stringBuffer.toString();
        SdkLog.logInfo("account", "fetchAdTag-url--" + url);
        HttpClient.get(url, new HttpCallback() {
            @Override
            public void onSuccess(String response) {
                SdkLog.logInfo("account", "fetchAdTag-response--" + response);
                if (response == null || response.isEmpty()) {
                    SdkLog.logInfo("account", "fetchAdTag-fail,采用默认值");
                    return;
                }
                try {
                    // Any parse error lands in the catch and leaves adTag unchanged.
                    Map<String, Object> map = HttpClient.parseMap(response, null);
                    String responseAdTag = map.get("code") == null ? "" : map.get("code").toString();
                    // extraTag is set before the code check, so a response without "code" still
                    // replaces it, with "" when "code2" is absent.
                    extraTag = map.get("code2") == null ? "" : map.get("code2").toString();
                    if (responseAdTag == null || responseAdTag.isEmpty()) {
                        SdkLog.logInfo("account", "fetchAdTag-fail,采用默认值");
                        return;
                    }
                    adTag = responseAdTag;
                    SdkLog.logInfo("account", "fetchAdTag-success,adTag=" + adTag);
                } catch (Exception e) {
                    SdkLog.logInfo("account", "fetchAdTag-error,采用默认值. error--" + e.getMessage());
                }
            }

            @Override
            public void onFailure(String error) {
                SdkLog.logInfo("account", "fetchAdTag-error--" + error);
            }
        });
    }

    public Account getAccount() {
        Account account = SpManager.SingletonHolder.INSTANCE.manager.getAccount();
        if (account == null) {
            account = new Account();
        }
        return account;
    }

    /**
     * Prefers the stored account id and falls back to the native app id; the result may still be
     * empty.
     */
    public String getOpenIdOrNative() {
        String openid = "";
        Account account = SpManager.SingletonHolder.INSTANCE.manager.getAccount();
        if (account != null && account.getOpenId() != null && !account.getOpenId().isEmpty()) {
            openid = account.getOpenId();
        } else {
            // no account open id yet, fall back to the native one
            openid = MpsdkNativeUtils.getNativeAppOpenId("");
        }
        return openid;
    }

    /**
     * Enum holder gives one shared instance, created when the enum is first initialized.
     */
    public enum AdTagFetcherHolder {
        INSTANCE;
        public AdTagFetcher tagFetcher = new AdTagFetcher();
    }
}
