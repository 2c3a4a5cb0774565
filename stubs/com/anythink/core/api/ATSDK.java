// Stand-in for the ad SDK's entry point (com.anythink.core.api.ATSDK): the ad SDK is not served; this plain
// stand-in only takes note of the app id it was started with.
package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

public class ATSDK {
    public static void init(Context context, String appId, String appKey) {
        Log.d("ATSDK", "init appId=" + appId);
    }
}
