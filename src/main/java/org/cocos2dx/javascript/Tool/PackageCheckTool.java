package org.cocos2dx.javascript.Tool;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import org.cocos2dx.javascript.AppActivity;

public class PackageCheckTool {

    public static String TAG = "cocos_PackageCheckTool";

    public static List<String> lstFile = new ArrayList<String>();




    /**
     * True when the package manager knows packageName.
     */
    public static boolean checkAppInstalled(Context pContext, String packageName) {
        try {
            pContext.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Adds to lstFile the path of each file under dir whose name ends with target; isdir also
     * searches the sub folders (hidden ones excepted).
     */
    public static void scanApks(final String dir, final String target, boolean isdir) {
        File[] files = new File(dir).listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isFile()) {
                if (f.getName().endsWith(target)) {
                    lstFile.add(f.getPath());
                }
            } else if (isdir && f.isDirectory() && !f.getName().startsWith(".")) {
                scanApks(f.getPath(), target, isdir);
            }
        }
    }




    /**
     * Opens the file to all users (rwx), so that another app such as the installer can read it.
     */
    private static void setPermission(final String filePath) {
        File file = new File(filePath);
        file.setReadable(true, false);
        file.setWritable(true, false);
        file.setExecutable(true, false);
        Log.e(TAG, "setPermission:" + filePath);
    }

    /**
     * Scans path and its sub folders for files ending with fileType and returns their paths as a
     * JSON array; unless isRenturnAlways, only the first one found is returned.
     */
    public static String scanApksAll(String path, String fileType, boolean isRenturnAlways) {
        lstFile.clear();
        scanApks(path, fileType, true);
        JSONArray result = new JSONArray();
        for (String file : lstFile) {
            result.put(file);
            if (!isRenturnAlways) {
                break;
            }
        }
        Log.e(TAG, "scanApksAll:" + result);
        return result.toString();
    }

    /**
     * 根据包名打开其它app 如果不成功 返回false 成功 则返回 true
     */
    public static boolean openApp(String packagename) {
        Context context = AppActivity._ins;
        Log.e(TAG, "====openApp 打开app====");
        boolean installed = checkAppInstalled(AppActivity._ins, packagename);
        if (installed) {
            PackageManager packageManager = context.getPackageManager();
            // 这里的packname为你要打开应用的包名
            Intent intent = new Intent(Intent.ACTION_MAIN, null);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setPackage(packagename);
            List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, 0);
            // The first activity found for the package is used; the order follows
            // queryIntentActivities.
            ResolveInfo resolveInfo = resolveInfos.isEmpty() ? null : resolveInfos.iterator().next();
            if (resolveInfo != null) {
                String className = resolveInfo.activityInfo.name;
                Intent launchIntent = new Intent(Intent.ACTION_MAIN);
                launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ComponentName cn = new ComponentName(packagename, className);
                launchIntent.setComponent(cn);
                context.startActivity(launchIntent);
                return true;
            }
        }
        Log.e(TAG, "====应用未安装====" + packagename);
        return false;
    }

    /**
     * 判断 app是否已安装
     */
    public static boolean isApkInstalled(String packageName) {

        Log.e(TAG, "packageName" + packageName);

        return checkAppInstalled(AppActivity._ins, packageName);
    }

    public static void installNormal(String apkPath) {
        Context context = AppActivity._ins;
        Log.e(TAG, "开始安装 installNormal");
        //Android7.0 以前安装和以后安装的方式不一样。
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                File apkFile = new File(apkPath);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
//              Uri:  format: content://我们自定义的文件提供者的名称/要共享的文件的存放位置
                String authority = "com.tf.wjxny.mj02.TTFileProvider";
                Uri apkUri = FileProvider.getUriForFile(context, authority, apkFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // 第二个参数，我们指定文件为apk文件
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } catch (Exception e) {
                // Without the file's uri there is nothing to install: logged, and no intent starts.
                Log.e(TAG, "installNormal apkUri 发生错误:" + e);
                return;
            }
        } else {
            intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
            // 第二个参数，我们指定文件为apk文件
        }
        context.startActivity(intent);
    }



}
