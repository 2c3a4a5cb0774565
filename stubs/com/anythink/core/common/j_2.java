// Stand-in for the ad SDK's load parameters base (com.anythink.core.common.j_2): carries the context of
// one load request.
package com.anythink.core.common;

import android.content.Context;

public class j_2 {
    private Context context;

    public void a(Context context) {
        this.context = context;
    }

    public Context a() {
        return context;
    }
}
