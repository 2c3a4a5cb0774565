package ads.loader;

import ads.sdk.internal.core.net.callback.ConfigCallback;
import adinfo.parse.for_.HttpCallback;
import adinfo.parse.for_.SdkLog;

/**
 * Hands the body of a config request made for the fetcher to its ConfigCallback; a failed request
 * only logs.
 */
public class ConfigResponseHandler implements HttpCallback {

    public final GameStatusFetcher fetcher;
    public final ConfigCallback callback;

    public ConfigResponseHandler(GameStatusFetcher fetcher, ConfigCallback callback) {
        this.fetcher = fetcher;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        SdkLog.logInfo("verController", "config response--" + response);
        if (callback != null) {
            callback.onResult(response);
        }
    }

    @Override
    public void onFailure(String error) {
        SdkLog.logInfo("verController", "config error--" + error);
    }
}
