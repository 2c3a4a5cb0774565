package org.cocos2dx.javascript.AdSdk.ToponSingle;

import org.json.JSONArray;

/**
 * Holds the parsed typesetting array that the eCPM lookup reads.
 */
public class RewardVideoFlowGroup
{
    public static String TAG = "cocos RewardVideoFlowGroup";
    public static JSONArray typesetting;

    public native static void initAdFlowGroupTypeCfg(final String jsonStr);

    public native static int getTypeByEcpm(double ecpm);

    public native static int getDefaultType();
}
