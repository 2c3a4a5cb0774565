package ads.loader;

import com.qmo.game.mpsdk.base.OnOpenStatusListener;

import adinfo.parse.for_.SdkLog;

/**
 * Listener of AdTagTask's forced open-status fetch: the fetcher has stored the status; with it
 * known, the ad tag of the account is fetched.
 */
public class OpenStatusListenerImpl implements OnOpenStatusListener {

    public final GameStatusFetcher fetcher;

    public OpenStatusListenerImpl(GameStatusFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void onComplete(String openStatus, String info) {
        SdkLog.logInfo("verController", "AdTagTask openStatus=" + openStatus + ", info=" + info);
        AdTagFetcher.AdTagFetcherHolder.INSTANCE.tagFetcher.fetchAdTag();
    }
}
