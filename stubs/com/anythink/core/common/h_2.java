// Stand-in for the ad SDK's load request base (com.anythink.core.common.h_2): the request that a loader
// builds for one load; holds the context it runs in.
package com.anythink.core.common;

import android.content.Context;

public class h_2 {
    protected final Context c;

    public h_2(Context context) {
        this.c = context;
    }
}
