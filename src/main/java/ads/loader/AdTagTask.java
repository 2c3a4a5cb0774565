package ads.loader;

public class AdTagTask implements Runnable{

    public AdTagTask(app.login.LoginManager loginManager) {
    }

    @Override
    public void run() {
        GameStatusFetcher fetcher = GameStatusFetcher.Holder.INSTANCE.fetcher;
        try {
            // getOpenIdOrNative lets the native id stand in when no account id is stored; only exceptions
            // thrown during this call are swallowed.
            fetcher.fetchOpenStatus(AdTagFetcher.AdTagFetcherHolder.INSTANCE.tagFetcher.getOpenIdOrNative(), true, new OpenStatusListenerImpl(fetcher));
        } catch (Exception ignored) {
            // a failed status request is silently ignored
        }

    }
}
