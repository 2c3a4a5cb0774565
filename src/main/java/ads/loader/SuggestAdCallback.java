package ads.loader;

import ads.callback.ListCallback;
import adinfo.parse.for_.HttpCallback;
import adinfo.parse.for_.SdkLog;
import adinfo.parse.for_.SpManager;

/**
 * Receives the suggest list of a new version: stores the list and its version, then answers the
 * caller. An empty response or a failure answers with the cached list and keeps the old version.
 */
public class SuggestAdCallback implements HttpCallback {

    public final AdDataLoader loader;
    public final ListCallback callback;
    public final String ver;

    public SuggestAdCallback(AdDataLoader loader, ListCallback callback, String ver) {
        this.loader = loader;
        this.callback = callback;
        this.ver = ver;
    }

    @Override
    public void onSuccess(String response) {
        SdkLog.logInfo("ad", "loadSuggestData-response--" + response);
        if (response != null && !response.isEmpty()) {
            loader.suggestData = response;
            SpManager.SingletonHolder.INSTANCE.manager.put("MPSDKSuggestAdDatas", response);
            SpManager.SingletonHolder.INSTANCE.manager.put("MPSDKSuggestVer", ver);
        }
        loader.suggestLoaded = true;
        if (callback != null) {
            callback.onData(loader.suggestData);
        }
    }

    @Override
    public void onFailure(String error) {
        SdkLog.logInfo("ad", "loadSuggestData-error--" + error);
        loader.suggestLoaded = true;
        if (callback != null) {
            callback.onData(loader.suggestData);
        }
    }
}
