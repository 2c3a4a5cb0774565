package com.qmo.game.mpsdk.base;

/**
 * One downloaded APK file found by the SDK's scan.
 */
public class DownloadAppInfo {

    private String packageName;
    private String path;
    private String appName;
    private int versionCode;
    private String versionName;
    private long downloadTime;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public long getDownloadTime() {
        return downloadTime;
    }

    public void setDownloadTime(long downloadTime) {
        this.downloadTime = downloadTime;
    }

    @Override
    public String toString() {
        return "DownloadAppInfo{packageName=" + packageName + ", path=" + path + ", appName=" + appName
                + ", versionCode=" + versionCode + ", versionName=" + versionName
                + ", downloadTime=" + downloadTime + "}";
    }
}
