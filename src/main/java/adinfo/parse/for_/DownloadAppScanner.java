/*
 * Gathers APK files left by three ad download sources: a folder under the external files
 * directory, a folder under the external cache directory, and the finished-APK list of a
 * downloader class reached by reflection. Every candidate goes through collectApkInfo, which
 * filters by the ".apk" suffix and a last-modified time window, and then through
 * parseApkDownloadInfo, which reads the archive with PackageManager to build a DownloadAppInfo.
 * scanDownloadList joins the three results in that order. getDownloadJsonList runs the scan from a
 * start time up to now and turns each result into a JSONObject.
 */
package adinfo.parse.for_;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.qmo.game.mpsdk.base.DownloadAppInfo;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * download app （广点通 ,穿山甲 ,快手 下载的app扫描）
 */
public class DownloadAppScanner {

    /**
     * 扫描出来的download列表==》jsonList
     */
    public static List<JSONObject> getDownloadJsonList(Context context, long startTime) {
        // The window ends at the current clock, so the scan covers everything modified from
        // startTime up to this moment.
        List<DownloadAppInfo> list = scanDownloadList(context, startTime, System.currentTimeMillis());
        // An empty scan returns null rather than an empty list, so callers must check for null
        // before iterating.
        if (list.size() == 0) {
            return null;
        }
        List<JSONObject> jsonList = new ArrayList<>();
        for (DownloadAppInfo app : list) {
            JSONObject obj = null;
            // Each app gets its own JSONObject, and a failing put only drops that one entry; it
            // never reaches jsonList, and the loop goes on.
            try {
                obj = new JSONObject();
                obj.put("packagename", app.getPackageName());
                obj.put("path", app.getPath());
                obj.put("appname", app.getAppName());
                obj.put("versionCode", app.getVersionCode());
                obj.put("versionName", app.getVersionName());
                obj.put("downloadtime", app.getDownloadTime());
                jsonList.add(obj);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return jsonList;
    }

    /**
     * 扫描出来的download列表
     */
    public static List<DownloadAppInfo> scanDownloadList(Context context, long startTime, long endTime) {
        // A zero or negative start means no lower bound. A zero or negative end becomes the
        // current time, so endTime=0 scans up to now.
        startTime = startTime > 0 ? startTime : 0;
        endTime = endTime > 0 ? endTime : System.currentTimeMillis();

        List<DownloadAppInfo> allList = new ArrayList<DownloadAppInfo>();

        String TAG = "GAMESDK::ADDownloaderUtils";
        final String KS_PATH = "ksadsdk/Download";
        final String YLH_PATH = "com_qq_e_download/apk"; //getExternalCacheDir

        Log.d(TAG, "getDownloadList_KS");
        // getExternalFilesDir can return null when shared storage is unavailable; scanDirectory
        // treats a null root as an empty result.
        allList.addAll(scanDirectory(context, context.getExternalFilesDir(KS_PATH), startTime, endTime));
        Log.d(TAG, "getDownloadList_GDT");

        // If getExternalCacheDir returns null, File(File, String) resolves the child as a relative
        // path, which the exists() check in scanDirectory normally rejects.
        File YLH_APK_PATH = new File(context.getExternalCacheDir(), YLH_PATH);

        allList.addAll(scanDirectory(context, YLH_APK_PATH, startTime, endTime));

        Log.d(TAG, "getDownloadList_CSJ");
        List<DownloadAppInfo> listCsj = new ArrayList<DownloadAppInfo>();
        try {
            // Only the three checked reflective exceptions are caught below. If one of them is
            // thrown partway through, entries already added to listCsj are kept and still
            // appended.
            Object downloader = Reflection.invokeStatic("com.ss.android.socialbase.downloader.downloader.Downloader",
                    "getInstance", Context.class, context);
            // Elements are opaque objects that are only touched through reflection, so the raw
            // List cast needs no element type.
            @SuppressWarnings("unchecked")
            List<Object> downloadList = (List) Reflection.invoke(downloader, "getSuccessedDownloadInfosWithMimeType",
                    "application/vnd.android.package-archive");
            if (downloadList != null) {
                for (int i = 0; i < downloadList.size(); i++) {
                    Object entity = downloadList.get(i);
                    // getCsjApkFile returns null for a missing path or file, and collectApkInfo
                    // silently skips a null.
                    File apk = getCsjApkFile(entity);
                    collectApkInfo(context, apk, listCsj, startTime, endTime);
                }
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Duplicates are not removed, so the same APK found by two sources appears twice.
        allList.addAll(listCsj);
        return allList;
    }

    /**
     * Reads the entry's target path reflectively. It returns the File only when that path names an
     * existing regular file, and returns null on an empty path, a missing file, a directory or any
     * exception.
     */
    public static File getCsjApkFile(Object object) {
        try {
            String path = (String) Reflection.invoke(object, "getTargetFilePath");
            if (TextUtils.isEmpty(path)) {
                return null;
            }
            File file = new File(path);
            if (file != null && file.exists() && file.isFile()) {
                return file;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * A null root (no external storage), a missing directory, or a null listFiles result, yields
     * an empty list.
     */
    public static List<DownloadAppInfo> scanDirectory(Context context, File root, long startTime, long endTime) {
        List<DownloadAppInfo> list = new ArrayList<>();

        if (root != null && root.exists()) {
            // listFiles returns only direct children, so files inside nested folders are never
            // examined.
            File[] files = root.listFiles();
            if (null != files) {
                for (int i = 0; i < files.length; i++) {
                    File apk = files[i];
                    collectApkInfo(context, apk, list, startTime, endTime);
                }
            }
        } else {
            Log.d("GAMESDK::ADDownloaderUtils", "ADDownloaderUtils->root不存在:" + root);
        }
        return list;
    }

    /**
     * Adds an entry only when the file is non-null, its path ends in the case-sensitive ".apk",
     * and lastModified lies in the inclusive window. For example, with start 1000 and end 2000, a
     * time of 2000 passes and 2001 is dropped. lastModified returns 0 for a vanished file, which
     * fails any positive start.
     */
    public static void collectApkInfo(Context context, File apk, List<DownloadAppInfo> list, long startTime, long endTime) {
        if (null == apk) {
            return;
        }

        if (!apk.getPath().endsWith(".apk")) {
            return;
        }

        if (apk.lastModified() < startTime || apk.lastModified() > endTime) {
            return;
        }
        // An archive PackageManager cannot parse yields null and is not added.
        DownloadAppInfo info = parseApkDownloadInfo(context, apk);
        if (null != info) {
            list.add(info);
        }
    }

    /**
     * Builds a DownloadAppInfo from an APK file that is not installed. It returns null for a null
     * context or file, a path that does not end in ".apk", or an archive that cannot be parsed.
     */
    private static DownloadAppInfo parseApkDownloadInfo(Context context, File apk) {
        String TAG = "GAMESDK::ADDownloaderUtils";

        if (null == context || null == apk) {
            Log.e(TAG, "apk or context is null");
            return null;
        }

        DownloadAppInfo info = null;


        String path = apk.getPath();
        if (!path.endsWith(".apk")) {
            Log.e(TAG, "it's not an apk file");
            return null;
        }

        // The file's modification time is what gets reported as the download time.
        long downloadtime = apk.lastModified();

        PackageManager pm = context.getPackageManager();
        // getPackageArchiveInfo returns null for a corrupt or non-APK archive.
        PackageInfo pkgInfo = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
        if (null == pkgInfo) {
            Log.e(TAG, "info is null");
            return null;
        }
        ApplicationInfo appInfo = pkgInfo.applicationInfo;

        // An uninstalled archive has no source paths set. Pointing both at the file lets loadLabel
        // and loadIcon read its resources.
        appInfo.sourceDir = path;
        appInfo.publicSourceDir = path;
        String appName = "";

        try {
            // The icon is loaded and then discarded. If loading runs out of memory, appName stays
            // "" and parsing still succeeds.
            appInfo.loadIcon(pm);
            appName = appInfo.loadLabel(pm).toString();
        } catch (OutOfMemoryError e) {
            Log.e(TAG, e.toString());
        }

        String packageName = pkgInfo.packageName;
        int versionCode = pkgInfo.versionCode;

        String versionName = pkgInfo.versionName;

        // Names longer than 200 characters are cut to their first 200, so a 250-character label
        // keeps characters 0 to 199.
        if (appName != null && appName.length() > 200) {
            appName = appName.substring(0, 200);
        }

        if (packageName != null && packageName.length() > 200) {
            packageName = packageName.substring(0, 200);
        }

        info = new DownloadAppInfo();
        info.setPackageName(packageName);
        info.setPath(path);
        info.setAppName(appName);
        info.setVersionCode(versionCode);
        info.setVersionName(versionName);
        info.setDownloadTime(downloadtime);
        Log.d(TAG, info.toString());
        return info;
    }

}
