package adinfo.parse.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import adinfo.parse.for_.HttpCallback;

/**
 * The SDK's HTTP helper: GET requests on a background thread, JSON/map conversion, the stored
 * device id, dates and the package checks that the reports rest on. init(Context) hands it the
 * application context before anything else touches the SDK.
 */
public class HttpClient {

    private static final String TAG = "MPSDKHTTP";
    private static final String SDK_VERSION = "1.0.0";
    private static final String ID_SP_NAME = "yumo_mpsdknative_device";
    private static final String ID_KEY = "device_id";
    /** When set (e.g. http://127.0.0.1:18080) it replaces scheme, host and port of every request. */
    public static final String SERVER_PROPERTY = "mpsdk.server";

    private static Context context;

    public static void init(Context ctx) {
        Context app = ctx.getApplicationContext();
        context = app != null ? app : ctx;
    }

    public static Context getContext() {
        return context;
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public static String getVersion() {
        return SDK_VERSION;
    }

    /** Today's local date as yyyyMMdd, e.g. 20240131. */
    public static int getToday() {
        return Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(getCurrentTime())));
    }

    /**
     * Runs the GET on a new background thread and calls the callback on that thread: onSuccess
     * with the body for a 2xx answer, onFailure with a message for any other status or an IO error.
     */
    public static void get(final String url, final HttpCallback callback) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String body;
                try {
                    body = request(url);
                } catch (Exception e) {
                    Log.i(TAG, "get " + url + " failed: " + e);
                    if (callback != null) {
                        callback.onFailure(e.toString());
                    }
                    return;
                }
                if (callback != null) {
                    callback.onSuccess(body);
                }
            }
        }, "mpsdk-http");
        thread.setDaemon(true);
        thread.start();
    }

    private static String request(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(serverUrl(url)).openConnection();
        try {
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(15000);
            int code = conn.getResponseCode();
            if (code < 200 || code > 299) {
                throw new IOException("HTTP " + code);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            in.close();
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            conn.disconnect();
        }
    }

    /** Replaces scheme, host and port of url by the mpsdk.server property when it is set. */
    public static String serverUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        int scheme = url.indexOf("://");
        if (server == null || server.isEmpty() || scheme < 0) {
            return url;
        }
        int end = url.length();
        for (char c : new char[]{'/', '?', '#'}) {
            int i = url.indexOf(c, scheme + 3);
            if (i >= 0 && i < end) {
                end = i;
            }
        }
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return server + url.substring(end);
    }

    public static <V> Map<String, V> parseJson(String json, Map<String, V> fallback) {
        return parseMap(json, fallback);
    }

    /**
     * Parses a JSON object into a map; nested objects become maps and arrays lists. Returns
     * fallback when json is empty or not a JSON object.
     */
    @SuppressWarnings("unchecked")
    public static <V> Map<String, V> parseMap(String json, Map<String, V> fallback) {
        if (json == null || json.isEmpty()) {
            return fallback;
        }
        try {
            return (Map<String, V>) toJava(new JSONObject(json));
        } catch (JSONException e) {
            return fallback;
        }
    }

    private static Object toJava(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject obj = (JSONObject) value;
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> it = obj.keys(); it.hasNext(); ) {
                String key = it.next();
                map.put(key, toJava(obj.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toJava(array.get(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }

    /** Maps and collections (nested too) become JSON text. */
    public static String toJson(Object obj) {
        if (obj instanceof Map) {
            return new JSONObject((Map<?, ?>) obj).toString();
        }
        if (obj instanceof Collection) {
            return new JSONArray((Collection<?>) obj).toString();
        }
        return String.valueOf(JSONObject.wrap(obj));
    }

    public static String getStoredId() {
        return idPrefs().getString(ID_KEY, "");
    }

    /** Stores the device id synchronously; true when it was written. */
    public static boolean saveId(String id) {
        return idPrefs().edit().putString(ID_KEY, id).commit();
    }

    private static SharedPreferences idPrefs() {
        return context.getSharedPreferences(ID_SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A cached ad click counts when the clicked app is installed and was first installed at or
     * after the click (so the click led to the install).
     */
    public static boolean isClickValid(String pkg, long clickTime) {
        if (pkg == null || pkg.isEmpty() || clickTime <= 0) {
            return false;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(pkg, 0);
            return info.firstInstallTime >= clickTime;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Matches the installed apps against the server's lists: key "1" holds the packages of packageList
     * that are installed, key "2" the signatures of appSign (MD5 of the signing certificate, upper
     * hex) that an installed app carries. Each list is a JSON array or a ",", "|" separated string.
     * Keys with no match are left out.
     */
    public static Map<String, List<String>> getSignMap(String packageList, String appSign) {
        List<String> packages = splitList(packageList);
        List<String> signs = splitList(appSign);
        List<String> foundPackages = new ArrayList<>();
        List<String> foundSigns = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        for (PackageInfo info : pm.getInstalledPackages(PackageManager.GET_SIGNATURES)) {
            if (packages.contains(info.packageName) && !foundPackages.contains(info.packageName)) {
                foundPackages.add(info.packageName);
            }
            if (info.signatures == null || signs.isEmpty()) {
                continue;
            }
            for (Signature signature : info.signatures) {
                String md5 = md5(signature.toByteArray());
                if (signs.contains(md5) && !foundSigns.contains(md5)) {
                    foundSigns.add(md5);
                }
            }
        }
        HashMap<String, List<String>> result = new HashMap<>();
        if (!foundPackages.isEmpty()) {
            result.put("1", foundPackages);
        }
        if (!foundSigns.isEmpty()) {
            result.put("2", foundSigns);
        }
        return result;
    }

    private static List<String> splitList(String value) {
        List<String> list = new ArrayList<>();
        if (value == null || value.trim().isEmpty()) {
            return list;
        }
        value = value.trim();
        if (value.startsWith("[")) {
            try {
                JSONArray array = new JSONArray(value);
                for (int i = 0; i < array.length(); i++) {
                    list.add(array.getString(i).trim());
                }
                return list;
            } catch (JSONException ignored) {
            }
        }
        for (String s : value.split("[,|]")) {
            if (!s.trim().isEmpty()) {
                list.add(s.trim());
            }
        }
        return list;
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder builder = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                builder.append(String.format("%02X", b));
            }
            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Keeps the entries whose integer key is positive, highest first (entries of equal weight keep
     * their order). A missing or non-integer key counts as 0; a null array stays null.
     */
    public static JSONArray filterByTable(JSONArray array, String key) {
        if (array == null) {
            return null;
        }
        List<JSONObject> kept = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            if (obj != null && obj.optInt(key, 0) > 0) {
                kept.add(obj);
            }
        }
        Collections.sort(kept, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Integer.compare(b.optInt(key, 0), a.optInt(key, 0));
            }
        });
        return new JSONArray(kept);
    }
}
