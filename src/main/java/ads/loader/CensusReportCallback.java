package ads.loader;

import adinfo.parse.for_.HttpCallback;
import adinfo.parse.for_.SdkLog;

/**
 * Answer of the ad content census report sent by AdReporter.reportAdContentCensus.
 */
public class CensusReportCallback implements HttpCallback {

    public final AdReporter reporter;

    public CensusReportCallback(AdReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public void onSuccess(String response) {
        SdkLog.logInfo("report", "reportAdContentCensusEvent成功. res---" + response);
    }

    @Override
    public void onError(String errorMsg) {
        SdkLog.logInfo("report", "reportAdContentCensusEvent失败. error--" + errorMsg);
    }
}
