package ads.loader;

public class AdLoadTask implements Runnable{
    public AdLoadTask(ads.loader.LoginManager loginManager) {
    }

    @Override
    public void run() {
        AdReporter reporter = AdReporter.AdReporterHolder.INSTANCE.reporter;
        // The app list result reaches the shared AdReporter through the listener.
        GameStatusFetcher.GameStatusFetcherHolder.INSTANCE.fetcher.fetchAppList(new AppListListenerImpl(reporter));
    }
}
