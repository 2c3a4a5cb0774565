package ads.loader;

public class AppListTask implements Runnable{
    public AppListTask(app.login.LoginManager loginManager) {
    }

    @Override
    public void run() {
        AdReporter reporter = AdReporter.ReporterHolder.INSTANCE.reporter;
        // The app list result reaches the shared AdReporter through the listener.
        GameStatusFetcher.Holder.INSTANCE.fetcher.fetchAppList(new AppListListenerImpl(reporter));
    }
}
