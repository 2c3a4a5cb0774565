/*
 * Wraps one private SharedPreferences file with type-dispatching get and put, and keeps small
 * records in it. It stores pipe-separated lists (clicked ad ids, package names), a JSON map of ad
 * info keyed by package name, integer state values where 400 is checked by hasState400, and a
 * Base64 string that getAccount deserializes into an Account. Construction calls init, so
 * HttpClient must already hold a context. The shared instance lives in SingletonHolder, and each
 * put writes through the one shared editor.
 */
package adinfo.parse.for_;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.RestrictTo;

import com.qmo.game.mpsdk.base.Account;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.StreamCorruptedException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import adinfo.parse.core.HttpClient;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class SpManager {

    private static final String SP_NAME = "yumo_mpsdknative_default_name";
    private static final String ABNORMAL_APP_DAY_FLAG = "MPSDKAbnormalAppONCEDAILY";
    private static final String MPSDKAPPPACKAGES = "MPSDKAPPPACKAGES";
    private static final String MPSDKTransformActiveState = "MPSDKTransformActiveState";
    private static final String MPSDKNextDayRetentionState = "MPSDKNextDayRetentionState";
    private static final String MPSDKThirdDayRetentionState = "MPSDKThirdDayRetentionState";
    private static final String MPSDKSeventhDayRetentionState = "MPSDKSeventhDayRetentionState";
    private static final String MPSDKADINFOS = "MPSDKADINFOS";
    private static final String MPSDKAdClickRecord = "MPSDKAdClickRecord";

    /**
     * Opens the preferences at once, so constructing this, including first use of
     * SingletonHolder.INSTANCE, needs HttpClient.getContext() to be non-null.
     */
    public SpManager() {
        init(null);
    }

    /**
     * The single shared instance is built when the enum class is first initialized, that is, on
     * the first access to INSTANCE.
     */
    public enum SingletonHolder {
        INSTANCE;
        //定义一个静态枚举类
        public SpManager manager = new SpManager();
    }

    /**
     * Set by init; while they are null, get returns null and put returns false.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;


    /**
     * The defaultValue argument is both the default and the selector of the getter. An unsupported
     * type, or a stored value of another type, yields null, so callers that unbox with (int) need
     * a stored value of the right type.
     */
    public Object get(String key, Object defaultValue) {
        if (prefs == null) {
            return null;
        }
        try {
            if (defaultValue instanceof String) {
                return prefs.getString(key, (String) defaultValue);
            } else if (defaultValue instanceof Integer) {
                return prefs.getInt(key, (Integer) defaultValue);
            } else if (defaultValue instanceof Boolean) {
                return prefs.getBoolean(key, (Boolean) defaultValue);
            } else if (defaultValue instanceof Float) {
                return prefs.getFloat(key, (Float) defaultValue);
            } else if (defaultValue instanceof Long) {
                return prefs.getLong(key, (Long) defaultValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean put(String key, Object value) {
        if (editor == null) {
            return false;
        }
        boolean result = false;
        try {
            if (value instanceof String) {
                editor.putString(key, (String) value);
                result = true;
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
                result = true;
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
                result = true;
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
                result = true;
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
                result = true;
            } else {
                // Any other type is stored as its toString text, so a Double 1.5 becomes the
                // string "1.5" and can be read back only with a String default.
                editor.putString(key, value.toString());
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        // apply runs even after a failure, so edits staged earlier on the shared editor are still
        // written; the disk write is asynchronous.
        editor.apply();
        return result;
    }

    /**
     * The appid argument is not used; each call fetches the same named file and replaces the
     * editor.
     */
    public void init(String appid) {
        prefs = HttpClient.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        editor = prefs.edit();
        Log.i("SPManager", "spmanager is init over.");
    }


    /**
     * The whole map is rewritten as JSON even when packageName was absent.
     */
    public void deleteAdInfo(String packageName) {
        if (packageName == null || packageName.isEmpty()) {
            return;
        }
        try {
            Map<String, Map<String, String>> adInfosMap = getAdInfos();
            // With no stored map there is nothing to remove and nothing is written.
            if (adInfosMap == null || adInfosMap.isEmpty()) {
                return;
            }
            if (adInfosMap.containsKey(packageName)) {
                adInfosMap.remove(packageName);
            }
            String str = HttpClient.toJson(adInfosMap);
            Log.i("SPManager", "delAdInfo--" + str);
            put(MPSDKADINFOS, str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads the int under "GPS_" plus openId with default 0; an empty or null openId gives 0
     * without a read.
     */
    public int getGpsState(String openId) {
        if (TextUtils.isEmpty(openId)) {
            return 0;
        }
        return (int) get("GPS_" + openId, 0);
    }

    /**
     * Returns true only when adId was added. Example: stored "3|7" with adId 9 becomes "3|7|9" and
     * gives true; with adId 7 the list is unchanged and the result is false.
     */
    public boolean recordAdClick(int adId) {
        String adids = (String) get(MPSDKAdClickRecord, "");
        boolean isNoRecord = false;
        if (adids == null || adids.isEmpty()) {
            put(MPSDKAdClickRecord, adId + "");
            isNoRecord = true;
        } else {
            // The pipe is wrapped in a character class because split takes a regex and a bare |
            // would match the empty string.
            String[] strs = adids.split("[|]");
            boolean add = true;
            for (String s : strs) {
                if (s.equals(adId + "")) {
                    add = false;
                }
            }
            if (add) {
                adids = adids + "|" + adId;
                put(MPSDKAdClickRecord, adids);
                isNoRecord = true;
            } else {
                isNoRecord = false;
            }
        }

        return isNoRecord;
    }

    /**
     * Parses the stored JSON string through HttpClient.parseMap and copies the entries into a
     * fresh HashMap; the inner maps are the parsed ones, not copies. Returns null when nothing is
     * stored or parsing throws.
     */
    public Map<String, Map<String, String>> getAdInfos() {
        try {
            Object ainfo = get(MPSDKADINFOS, "");
            if (ainfo == null || ainfo.toString().isEmpty()) {
                return null;
            }
            String infostr = ainfo.toString();
            Map<String, Map<String, String>> adInfosMap = HttpClient.parseMap(infostr, null);
            final Map<String, Map<String, String>> adInfosCopy = new HashMap<>();
            String packageName = "";
            Map<String, String> map = null;
            for (Iterator<String> it = adInfosMap.keySet().iterator(); it.hasNext(); ) {
                packageName = it.next();
                map = adInfosMap.get(packageName);
                adInfosCopy.put(packageName, map);
            }
            Log.i("SPManager", "getAdInfo--" + "mpsdkAdinfostr adInfosMap size==" + adInfosCopy.size());
            return adInfosCopy;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * True only when packg equals one whole pipe-separated entry, so "com.a" does not match a
     * stored "com.ab".
     */
    public boolean hasAppPackage(String packg) {
        if (packg == null || packg.isEmpty()) {
            return false;
        }
        boolean has = false;
        String apppacks = getAppPackages();
        if (apppacks == null || apppacks.isEmpty()) {
            return false;
        }
        String[] arrays = apppacks.split("[|]");
        for (String str : arrays) {
            if (packg.equals(str)) {
                has = true;
                break;
            }
        }
        return has;
    }

    /**
     * True when the stored day string differs from today's value, including when nothing is
     * stored; nothing here writes the flag. Any exception gives false.
     */
    public boolean isAbnormalAppToday() {
        boolean noRecorded = false;
        try {
            String today = HttpClient.getToday() + "";
            String recordDay = get(ABNORMAL_APP_DAY_FLAG, "").toString();
            if (!today.equals(recordDay)) {
                noRecorded = true;
            }
        } catch (Exception e) {
            noRecorded = false;
        }
        return noRecorded;
    }


    /**
     * Decodes Base64 from "user_account" and reads one Java-serialized Account; an empty value or
     * a stream, IO or class-lookup failure leaves the result null.
     */
    public Account getAccount() {
        String str = prefs.getString("user_account", "");
        Account account = null;
        if (!str.equals("")) {
            ByteArrayInputStream bais = null;
            ObjectInputStream ois = null;
            try {
                byte[] accountBytes = Base64.decode(str.getBytes(), Base64.DEFAULT);
                bais = new ByteArrayInputStream(accountBytes);
                ois = new ObjectInputStream(bais);
                account = (Account) ois.readObject();
            } catch (StreamCorruptedException e) {
            } catch (IOException e) {
            } catch (ClassNotFoundException e) {
            } finally {
                try {
                    if (bais != null) {
                        bais.close();
                    }
                    if (ois != null) {
                        ois.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return account;
    }

    public void setTransformActiveState(int state) {
        Log.i("SPManager", "putTransformActiveState state=" + state);
        put(MPSDKTransformActiveState, state);
    }

    public void setNextDayRetentionState(int state) {
        put(MPSDKNextDayRetentionState, state);
    }

    public int getThirdDayRetentionState() {
        return (int) get(MPSDKThirdDayRetentionState, 0);
    }

    public void setThirdDayRetentionState(int state) {
        put(MPSDKThirdDayRetentionState, state);
    }

    /**
     * Checks the activation state, then the next-day, third-day and seventh-day states, returning
     * true at the first one equal to 400; a missing key reads as 0.
     */
    public boolean hasState400() {
        int state = (int) get(MPSDKTransformActiveState, 0);
        if (state == 400) {
            return true;
        }
        state = (int) get(MPSDKNextDayRetentionState, 0);
        if (state == 400) {
            return true;
        }
        state = this.getThirdDayRetentionState();
        if (state == 400) {
            return true;
        }
        state = (int) get(MPSDKSeventhDayRetentionState, 0);
        if (state == 400) {
            return true;
        }
        return false;
    }

    public String getAppPackages() {
        // Reads the preference twice and gives "" when get returns null, such as before init.
        return get(MPSDKAPPPACKAGES, "") == null ? "" : get(MPSDKAPPPACKAGES, "").toString();
    }

    /**
     * Appends with no duplicate check: "a" then "b" stores "a|b", and adding "a" again stores
     * "a|b|a".
     */
    public void addAppPackage(String apppk) {
        if (apppk == null || apppk.isEmpty()) {
            return;
        }
        try {
            String namestr = getAppPackages();
            if (namestr == null || namestr.isEmpty()) {
                namestr = apppk;
            } else {
                namestr = namestr + "|" + apppk;
            }
            put(MPSDKAPPPACKAGES, namestr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSeventhDayRetentionState(int state) {
        put(MPSDKSeventhDayRetentionState, state);
    }

    /**
     * Removes the key "MPADTASK" plus hostId with a synchronous commit, unlike put's apply; the
     * commit also writes any edits already staged on the shared editor.
     */
    public void clearAdTask(String hostId) {
        String key = "MPADTASK" + hostId;
        if (editor != null) {
            editor.remove(key);
            editor.commit();
        }
    }
}
