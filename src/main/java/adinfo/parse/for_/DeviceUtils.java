/*
 * Gathers device identifiers and environment signals on Android: telephony IDs, a hardware MAC,
 * the Android ID, the line number, a carrier label and the CPU ABI, plus flags for root, VPN,
 * Wi-Fi and accessibility services. All members are static and keep no state between calls. The
 * *FromApp wrappers and several checks take their Context from HttpClient.getContext() rather than
 * a parameter, so that context must be set before they run. Most getters turn failures and nulls
 * into an empty string or false. getMacAddress picks a source by SDK level and chains helper
 * methods, and isDeviceRooted layers file checks over hasSuBinary and runCommand.
 */
package adinfo.parse.for_;

import android.Manifest;
import android.accessibilityservice.AccessibilityService;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.accessibility.AccessibilityManager;

import androidx.core.app.ActivityCompat;

import adinfo.parse.core.HttpClient;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

public class DeviceUtils {

    /**
     * Returns "" on Android 10 and later without touching the telephony service. Below that, the
     * device ID is read only when READ_PHONE_STATE is granted. Any exception, or a null from
     * getDeviceId, also yields "".
     */
    @SuppressLint("MissingPermission")
    public static String getImei(Context context) {
        String imei = "";
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return "";
            }
            TelephonyManager mTelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            Log.d("DeviceUtils", "imei " + imei);
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) ==
                    PackageManager.PERMISSION_GRANTED) {
                imei = mTelephonyMgr.getDeviceId();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("DeviceUtils", "getIMEI error");
        }

        // getDeviceId may return null, and callers expect a non-null string.
        if (imei == null) {
            imei = "";
        }
        return imei;
    }


    /**
     * Same SDK gate and permission check as getImei. Below Android 10 it first asks
     * TelephonyManager.getMeid on Android 8 and later, then falls back to the system property read
     * reflectively. Only the four reflection exception types are caught; any other exception
     * propagates to the caller.
     */
    @SuppressLint("MissingPermission")
    public static String getMeid(Context context) {
        String meid = "";
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return "";
            }
            TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) ==
                    PackageManager.PERMISSION_GRANTED) {
                // A NoSuchMethodException here jumps straight to the catch, skipping both getMeid
                // and the property fallback, so meid stays "".
                mTelephonyManager.getClass().getMethod("getDeviceId",
                        int.class);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    meid = mTelephonyManager.getMeid();
                }
            }

            // Runs both when the permission is missing and when getMeid returned null or empty.
            // The property read takes "" as its default value.
            if (TextUtils.isEmpty(meid)) {
                meid = (String) Class.forName("android.os.SystemProperties").
                        getMethod("get", String.class, String.class).
                        invoke(null, "ril.cdma.meid", "");
            }

        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            Log.d("DeviceUtils", "getMEID1 error");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            Log.d("DeviceUtils", "getMEID2 error");
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            Log.d("DeviceUtils", "getMEID3 error");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            Log.d("DeviceUtils", "getMEID4 error");
        }
        if (meid == null) {
            meid = "";
        }
        return meid;
    }


    /**
     * Picks one MAC source by SDK level. Below 6.0 it uses WifiInfo. On 6.0 it reads the wlan0
     * sysfs file. On 7.0 and later it tries the IPv4 interface, then any interface with a hardware
     * address, then busybox output, and keeps the first non-empty result. A null from any source
     * becomes "".
     */
    public static String getMacAddress(Context context) {
        String macCode = "";
        Log.d("DeviceUtils", "getMac ");
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                if (context != null) {
                    WifiManager mWifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    if (mWifi != null) {
                        WifiInfo info = null;
                        // An exception from getConnectionInfo is swallowed, leaving info null, so
                        // the method falls through to return "".
                        try {
                            info = mWifi.getConnectionInfo();
                        } catch (Exception e) {
                        }
                        if (info != null) {
                            macCode = info.getMacAddress();
                            if (!TextUtils.isEmpty(macCode)) {
                                // Uppercasing with a fixed locale keeps hex letters consistent
                                // whatever the device language.
                                macCode = macCode.toUpperCase(Locale.ENGLISH);
                            }
                        }
                    }
                }
            } else {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    macCode = getMacFromWlan0(context);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Each helper is called once to test for a value and again to take it, so the
                    // command or interface scan runs twice for the chosen source.
                    if (!TextUtils.isEmpty(getMacByInetAddress())) {
                        macCode = getMacByInetAddress();
                    } else {
                        if (!TextUtils.isEmpty(getMacFromInterfaces())) {
                            macCode = getMacFromInterfaces();
                        } else {
                            if (!TextUtils.isEmpty(getMacFromBusybox())) {
                                macCode = getMacFromBusybox();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("DeviceUtils", "getMac error " + e.getMessage());
        }
        if (macCode == null) {
            macCode = "";
        }
        return macCode;
    }


    /**
     * Runs "busybox ifconfig" and reads lines until one contains "HWaddr". That line's text after
     * the marker is returned, minus its final character. If no line matches, the loop ends with
     * str null, and null is returned.
     */
    public static String getMacFromBusybox() {
        String str = "";
        String macSerial = "";
        try {
            Process pp = Runtime.getRuntime().exec("busybox ifconfig");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            BufferedReader input = new BufferedReader(ir);
            while (null != (str = input.readLine())) {
                if (str.contains("HWaddr")) {
                    break;
                }
                macSerial += str;
            }
            input.close();
            pp.destroy();
        } catch (Exception e) {
            // on failure the output read so far is returned
            str = macSerial;
            e.printStackTrace();
        }
        // After a match, str is the matched line. For a line ending in "HWaddr X ", the result is
        // " X": it starts at the character right after the six-letter marker and stops one short
        // of the end.
        if (str != null && str.length() > 0 && str.contains("HWaddr")) {
            return str.substring(
                    str.indexOf("HWaddr") + 6, str.length() - 1);
        }
        return str;
    }

    /**
     * Finds the first non-loopback address whose text has no ':' (an IPv4 address) and formats its
     * interface's hardware bytes as uppercase colon-separated hex. Any exception, including the
     * one raised when no address qualifies and ip stays null, leaves the result "".
     */
    public static String getMacByInetAddress() {
        String mac = "";
        InetAddress ip = null;
        try {
            try {
                Enumeration<NetworkInterface> netArr = NetworkInterface.getNetworkInterfaces();
                boolean finded = false;//跳出循环的标识
                while (netArr.hasMoreElements()) {
                    NetworkInterface netInterface = netArr.nextElement();
                    Enumeration<InetAddress> int_address = netInterface.getInetAddresses();
                    while (int_address.hasMoreElements()) {
                        ip = int_address.nextElement();
                        if (!ip.isLoopbackAddress() && ip.getHostAddress().indexOf(":") == -1) {
                            finded = true;
                            break;
                        } else {
                            // Resetting ip means that when the scan finishes without a match, ip
                            // is null rather than the last address seen.
                            ip = null;
                        }
                    }
                    if (finded) {
                        break;
                    }
                }
            } catch (SocketException e) {
                e.printStackTrace();
            }
            byte[] mac_bytes = NetworkInterface.getByInetAddress(ip).getHardwareAddress();
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < mac_bytes.length; i++) {
                if (i != 0) {
                    buffer.append(':');
                }
                String str = Integer.toHexString(mac_bytes[i] & 0xFF);
                // Integer 0 plus a String concatenates, so a one-digit hex value is padded: byte
                // 0x0A gives "a", then "0a", then "0A" after uppercasing.
                buffer.append(str.length() == 1 ? 0 + str : str);
            }
            mac = buffer.toString().toUpperCase();
        } catch (Exception e) {
        }
        return mac;
    }


    /**
     * Returns the first line of the wlan0 address file. That is null when the file is empty, and
     * "" when it cannot be opened or read. The context argument is not used.
     */
    public static String getMacFromWlan0(Context context) {
        String macSerial = "";
        try {
            String path = "/sys/class/net/wlan0/address";
            FileReader fr = new FileReader(new File(path));
            BufferedReader br = new BufferedReader(fr);
            macSerial = br.readLine();
            br.close();
        } catch (Exception e) {
            Log.e("DeviceUtils" + "NetInfoManager", "getMacAddress:" + e.toString());
        }
        Log.d("DeviceUtils","getMacAddress macSerial: "+macSerial);
        return macSerial;
    }

    /**
     * Returns the hardware address of the first interface that reports a non-empty one, as
     * uppercase hex pairs joined by ':'. It returns null when the interface list is unavailable or
     * no interface has an address.
     */
    public static String getMacFromInterfaces() {
        Enumeration<NetworkInterface> interfaces = null;
        try {
            interfaces = NetworkInterface.getNetworkInterfaces();
        } catch (SocketException e) {
            e.printStackTrace();
        }
        if (interfaces == null) {
            return null;
        }
        String sMacAddr = null;
        while (interfaces.hasMoreElements()) {
            NetworkInterface ni = interfaces.nextElement();
            try {
                byte[] macAddr = ni.getHardwareAddress();
                if (macAddr == null || macAddr.length == 0) {
                    sMacAddr = null;
                } else {
                    StringBuilder sb = new StringBuilder();
                    for (byte b : macAddr) {
                        // Each byte is appended with a trailing colon. Bytes 0x0A, 0xFF build
                        // "0A:FF:", and the last colon is removed just below, giving "0A:FF".
                        sb.append(String.format("%02X:", b));
                    }
                    if (sb.length() > 0) {
                        sb.deleteCharAt(sb.length() - 1);
                    }
                    sMacAddr = sb.toString();
                }
                if (sMacAddr != null) {
                    break;
                }
            } catch (SocketException e) {
                e.printStackTrace();
            }
        }
        return sMacAddr;
    }


    /**
     * Returns "" when the lookup throws or the setting is null.
     */
    public static String getAndroidId(Context context) {
        String cachedAndroidId = "";
        try {
            cachedAndroidId = Settings.System.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
        }
        if (cachedAndroidId == null) {
            cachedAndroidId = "";
        }
        return cachedAndroidId;
    }


    /**
     * Reports true when any interface that is up and has at least one address is named tun0 or
     * ppp0. Interfaces that are down or have no address are skipped. Any Throwable, or a null
     * interface list, gives false.
     */
    public static boolean isVpnUsed() {
        try {
            Enumeration<NetworkInterface> niList = NetworkInterface.getNetworkInterfaces();
            if (niList != null) {
                for (NetworkInterface intf : Collections.list(niList)) {
                    if (!intf.isUp() || intf.getInterfaceAddresses().size() == 0) {
                        continue;
                    }
                    Log.d("DeviceUtils","isVpnUsed() NetworkInterface Name: " + intf.getName());
                    if ("tun0".equals(intf.getName()) || "ppp0".equals(intf.getName())) {
                        return true;
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Applies the checks in order and returns true at the first hit. First come "test-keys" in the
     * build tags, a fixed list of su or Superuser paths, and hasSuBinary. Then comes a second path
     * scan. When that scan finds nothing, a third scan looks for su, and true is returned only if
     * the first file found has "root" at least twice in its ls -l line.
     */
    public static boolean isDeviceRooted() {
        String tag = Build.TAGS;
        if (tag != null && tag.contains("test-keys")) {
            return true;
        }
        String[] paths = {"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su",
                "/system/xbin/su", "/data/local/xbin/su",
                "/data/local/bin/su", "/system/sd/xbin/su",
                "/system/bin/failsafe/su", "/data/local/su",
                "/su/bin/su"};
        boolean haveFile = false;
        for (String path : paths) {
            try {
                File testFile = new File(path);
                haveFile = testFile.exists();
                if (haveFile) {
                    return true;
                }
            } catch (Exception e) {
            }
        }
        // If which finds su, the method returns true at once. Otherwise the second list is
        // scanned, and a hit leaves haveFile true, so the final return true is reached.
        if (!hasSuBinary()) {
            String[] p = {"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/",
                    "/system/bin/failsafe/", "/data/local/xbin/",
                    "/data/local/bin/", "/data/local/", "/system/sbin/",
                    "/usr/bin/", "/vendor/bin/"};
            for (String path : p) {
                try {
                    File testFile = new File(path + "su");
                    haveFile = testFile.exists();
                    if (haveFile) {
                        break;
                    }
                } catch (Exception e) {
                }
            }
        } else {
            return true;
        }
        // Reached only when the scan above found nothing. Then the first su found in p decides the
        // result, and finding none returns false.
        if (!haveFile) {
            String[] p = {"/system/xbin/", "/system/bin/", "/system/sbin/", "/sbin/", "/vendor/bin/", "/su/bin/"};
            boolean isExist = false;
            try {
                for (String path : p) {
                    File file = new File(path + "su");
                    if (file.exists()) {
                        isExist = true;
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (!isExist) {
                return false;
            }
            boolean isHasRoot = false;
            try {
                // only the first su binary found is checked for root ownership
                for (String path : p) {
                    File file = new File(path + "su");
                    if (file.exists()) {
                        String str = runCommand(new String[]{"ls", "-l", path + "su"});
                        if (!TextUtils.isEmpty(str)) {
                            // indexOf and lastIndexOf differ only when "root" occurs at least
                            // twice, for example when both the owner and group columns read root.
                            // A single occurrence, or none, counts as not owned.
                            boolean rootOwned = str.indexOf("root") != str.lastIndexOf("root");
                            if (rootOwned) {
                                isHasRoot = true;
                            }
                        }
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (isHasRoot) {
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Starts the command and joins its stdout lines with no separator between them. If start or
     * reading fails, it returns whatever text was gathered so far, which is "" when start itself
     * fails.
     */
    public static String runCommand(String[] command) {
        String s = "";
        ProcessBuilder processBuilder = new ProcessBuilder(command);
        Process process = null;
        try {
            process = processBuilder.start();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                s += line;
            }
            process.getInputStream().close();
            process.destroy();
            return s;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * Runs which from /system/xbin for su. Any line of output counts as found; a missing tool or
     * any other Throwable gives false. The finally block destroys the process on every path,
     * including the early returns.
     */
    public static boolean hasSuBinary() {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(new String[]{"/system/xbin/which", "su"});
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            if (in.readLine() != null) {
                return true;
            }
            return false;

        } catch (Throwable tt) {
            return false;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }

    /**
     * True whenever the secure enabled-services setting is non-null and non-empty, whichever
     * services it lists. The splitter built here is not used.
     */
    public static boolean hasEnabledAccessibilityServices(Context context) {
        TextUtils.SimpleStringSplitter stringColonSplitter = new TextUtils.SimpleStringSplitter(':');
        String settingValue = Settings.Secure.getString(context.getApplicationContext()
                        .getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        return settingValue != null && !settingValue.isEmpty();
    }

    /**
     * Reads the line number through the shared HttpClient context, only when READ_PHONE_STATE is
     * granted. It returns "" on any exception, when permission is missing, or when the number is
     * null.
     */
    public static String getPhoneNumber() {
        String localNumber = "";
        try {
            TelephonyManager phone = (TelephonyManager) HttpClient.getContext()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (ActivityCompat.checkSelfPermission(HttpClient.getContext(), Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED) {
                localNumber = phone.getLine1Number();
            }
        } catch (Exception e) {
        }
        if (localNumber == null) {
            localNumber = "";
        }
        return localNumber;
    }


    /**
     * The next three wrappers pass the shared HttpClient context to the Context-taking getters and
     * return "" if that call throws.
     */
    public static String getImeiFromApp() {
        String imei = "";
        try {
            imei = DeviceUtils.getImei(HttpClient.getContext());
        } catch (Exception e) {
        }
        return imei;
    }

    public static String getAndroidIdFromApp() {
        String androidId = "";
        try {
            androidId = DeviceUtils.getAndroidId(HttpClient.getContext());
        } catch (Exception e) {
        }

        return androidId;
    }


    public static String getMacFromApp() {
        String localMacAddress = "";
        try {
            localMacAddress = DeviceUtils.getMacAddress(HttpClient.getContext());
        } catch (Exception e) {
        }
        return localMacAddress;
    }

    /**
     * Any exception, such as a missing service or a null NetworkInfo for Wi-Fi, gives false.
     */
    public static boolean isWifiConnected() {
        boolean is = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) HttpClient.getContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            is = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();
        } catch (Exception e) {
        }
        return is;
    }

    /**
     * Reads the first line of "getprop ro.product.cpu.abi" and sorts it into one of three labels;
     * only the x86 label returns true. "x86_64" contains "x86", so it counts as x86. "arm64-v8a"
     * is labelled armeabi-v7a. A failed command, or a null line that makes contains throw, falls
     * back to armeabi, which gives false.
     */
    public static boolean isX86Cpu() {
        //先检查当前cpu
        String cpuabi = "";
        String os_cpuabi = "";

        try {
            java.lang.Process p = Runtime.getRuntime().exec("getprop ro.product.cpu.abi");
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(p.getInputStream()));
            os_cpuabi = reader.readLine();
            reader.close();
            p.destroy();
            Log.d("DeviceUtils","os_cpuabi: "+os_cpuabi);
            if (os_cpuabi.contains("x86")) {
                cpuabi = "x86";
            } else if (os_cpuabi.contains("armeabi-v7a") || os_cpuabi.contains("arm64-v8a")) {
                cpuabi = "armeabi-v7a";
            } else {
                cpuabi = "armeabi";
            }
        } catch (Exception e) {
            cpuabi = "armeabi";
        }
        Log.d("DeviceUtils","CPUABI: "+cpuabi);
        if ("x86".equals(cpuabi)) {
            //x86cpu
            return true;
        }
        return false;
    }


    /**
     * Maps the SIM operator code to one of three fixed carrier labels. An unlisted code gives the
     * unknown label, replaced by the no-SIM label when hasSim reports no card. An empty code
     * returns "". The passed context is used for the operator code, while hasSim uses the shared
     * HttpClient context.
     */
    public static String getOperatorName(Context context) {
        // 返回当前设置的运营商名字
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telephonyManager.getSimOperator();
        String operatorName = "";
        if (operator.length() > 0) {
            if (operator.equals("46000") || operator.equals("46002")
                    || "46004".equals(operator) || "46007".equals(operator)) {
                operatorName = "中国移动";
            } else if (operator.equals("46003")
                    || "46005".equals(operator) || "46011".equals(operator)) {
                operatorName = "中国电信";
            } else if (operator.equals("46001")
                    || operator.equals("46006") || operator.equals("46009")) {
                operatorName = "中国联通";
            } else {
                operatorName = "未知";
                if (!hasSim()) {
                    operatorName = "无sim";
                }
            }
        }
        Log.w("DeviceUtils", "运营商：" + operatorName);
        return operatorName;
    }

    /**
     * Only the ABSENT and UNKNOWN SIM states count as no card. Any other state, or an exception
     * while reading the state, returns true.
     */
    public static boolean hasSim() {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) HttpClient.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            int simState = telephonyManager.getSimState();
            if (simState == TelephonyManager.SIM_STATE_ABSENT || simState == TelephonyManager.SIM_STATE_UNKNOWN) {
                return false;
            }
        } catch (Exception e) {
        }
        return true;
    }

    /**
     * Requires both the system accessibility switch and a detected spoken-feedback service; an
     * exception in either step gives false.
     */
    public static boolean isAccessibilityActive() {
        boolean result = false;
        try {
            AccessibilityManager manager = (AccessibilityManager) HttpClient.getContext()
                    .getSystemService(Context.ACCESSIBILITY_SERVICE);
            boolean isEnable = manager.isEnabled();
            boolean isService = isAccessibilityServiceEnabled(HttpClient.getContext());
            if (isEnable && isService) {
                result = true;
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Resolves accessibility services in the spoken-feedback category and then checks them by a
     * rule that depends on the SDK level. With no matching services, the result is false.
     */
    public static boolean isAccessibilityServiceEnabled(Context context) {
        Intent i = new Intent(AccessibilityService.SERVICE_INTERFACE);
        i.addCategory("android.accessibilityservice.category.FEEDBACK_SPOKEN");
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> serviceList = pm.queryIntentServices(i, 0);
        boolean active = false;
        if (serviceList != null && serviceList.size() > 0) {
            // On 4.0.3 and earlier, each service package's StatusProvider is queried. The first
            // package whose first row has 1 in column 0 returns true; the cursor is closed on both
            // branches.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                ContentResolver cr = context.getContentResolver();
                String statusProvider = ".providers.StatusProvider";
                for (ResolveInfo service : serviceList) {
                    Cursor c = cr.query(Uri
                                    .parse("content://" + service.serviceInfo.packageName + statusProvider),
                            null, null, null, null);
                    if (null != c) {
                        if (c.moveToFirst()) {
                            int isEnable = c.getInt(0);
                            c.close();
                            if (isEnable == 1) {
                                return true;
                            }
                        } else {
                            c.close();
                        }
                    }
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                for (ResolveInfo serviceInfo : serviceList) {
                    String serviceId = serviceInfo.serviceInfo.packageName + "/" + serviceInfo.serviceInfo.name;
                    // Wrapping the setting in colons lets a whole-entry match work at either end.
                    // For example, "a/b:c/d" becomes ":a/b:c/d:", which contains ":c/d:". The |=
                    // keeps the flag true once any service matches.
                    active |= hasEnabledAccessibilityServices(context) && (":" + Settings.Secure.getString(context.getContentResolver(),
                            Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES) + ":").contains(":" + serviceId + ":");
                }
            } else {
                // Between 4.1 and 7.1 the check is only whether any running service belongs to the
                // same package as a resolved service; the service names are not compared.
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningServiceInfo> runningServiceInfoList = am.getRunningServices(Integer.MAX_VALUE);
                List<String> runningServices = new ArrayList<>();
                for (ActivityManager.RunningServiceInfo service : runningServiceInfoList) {
                    runningServices.add(service.service.getPackageName());
                }
                for (ResolveInfo serviceInfo : serviceList) {
                    if (runningServices.contains(serviceInfo.serviceInfo.packageName)) {
                        active |= true;
                    }
                }
            }
        }
        return active;
    }


}
