package org.cocos2dx.javascript.AdSdk.ToponSingle;

import android.util.Log;

import org.cocos2dx.javascript.GameDef;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the parsed array of flow groups that the eCPM lookup reads.
 */
public class RewardVideoFlowGroup
{
    public static String TAG = "cocos RewardVideoFlowGroup";
    public static JSONArray flowGroups;

    public static void initAdFlowGroupTypeCfg(final String jsonStr) {
        // The config is an array of groups, [{"type":1,"min":0,"max":50},...]: each group holds the
        // eCPMs from min (included) up to max (excluded).
        try {
            flowGroups = new JSONArray(jsonStr);
        } catch (JSONException e) {
            Log.e(TAG, "initAdFlowGroupTypeCfg(error)->" + jsonStr);
            flowGroups = null;
        }
    }

    public static int getTypeByEcpm(double ecpm) {
        if (flowGroups != null) {
            for (int i = 0; i < flowGroups.length(); i++) {
                JSONObject group = flowGroups.optJSONObject(i);
                if (group != null && ecpm >= group.optDouble("min") && ecpm < group.optDouble("max")) {
                    return group.optInt("type", getDefaultType());
                }
            }
        }
        return getDefaultType();
    }

    public static int getDefaultType() {
        return GameDef.NormalVideo;
    }
}
