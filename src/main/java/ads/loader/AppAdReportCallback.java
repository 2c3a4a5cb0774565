package ads.loader;

import adinfo.parse.for_.HttpCallback;
import adinfo.parse.for_.SdkLog;

/**
 * Answer of the video app report posted by AdReporter.reportAppAdVideo.
 */
public class AppAdReportCallback implements HttpCallback {

    public final AdReporter reporter;

    public AppAdReportCallback(AdReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public void onSuccess(String response) {
        SdkLog.logInfo("report", "上报视频观看的app信息事件成功. res---" + response);
    }

    @Override
    public void onError(String errorMsg) {
        SdkLog.logInfo("report", "上报视频观看的app信息事件失败. error--" + errorMsg);
    }
}
