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

    /**
     * Serializes the two fields plus fixed null entries as a JSON object. Returns an empty string
     * if building the JSON throws.
     */
    @Override
    public String toString() {
        String ret = "";
        try {
            Map<String, String> tmep = new HashMap<>();
            tmep.put("appName", appName);
            tmep.put("packageName", packageName);
            tmep.put("versionName", null);
            tmep.put("versionCode", null);
            tmep.put("appIcon", null);
            tmep.put("firstInstallTime", null);
            tmep.put("lastUpdateTime", null);
            JSONObject jo = new JSONObject(tmep);
            ret = jo.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }
}
