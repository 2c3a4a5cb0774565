/*
 * Holds an app's name and package name and turns them into a JSON object string in toString, which
 * also puts versionName, versionCode, appIcon, firstInstallTime and lastUpdateTime into the map
 * with null values.
 */
package adinfo.parse.for_;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 应用信息类
 */
public class AppInfo implements Serializable {

    public String appName;       // 应用名称
    public  String packageName;  // 应用packageName

    @Override
    public String toString() {
        // Stays empty when building the JSON throws, so toString returns an empty string instead
        // of passing the exception on.
        String ret = "";
        try {
            Map<String, String> fields = new HashMap<>();
            fields.put("appName", appName);
            fields.put("packageName", packageName);
            fields.put("versionName", null);
            fields.put("versionCode", null);
            fields.put("appIcon", null);
            fields.put("firstInstallTime", null);
            fields.put("lastUpdateTime", null);
            JSONObject jo = new JSONObject(fields);
            ret = jo.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }
}
