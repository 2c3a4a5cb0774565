package ads.loader;

import ads.sdk.internal.core.net.callback.ConfigCallback;
import adinfo.parse.for_.SdkLog;

/**
 * Listener of AppListTask's app list fetch: once the list config is there, the shared reporter
 * reports the downloaded APKs and checks the listed apps' signatures (once a day).
 */
public class AppListListenerImpl implements ConfigCallback {

    public final AdReporter reporter;

    public AppListListenerImpl(AdReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public void onResult(String response) {
        if (response == null || response.isEmpty()) {
            SdkLog.logInfo("report", "fetchAppList--response is null");
            return;
        }
        reporter.reportDownloadedApkInfos();
        reporter.fetchAppSignConfig();
    }
}
