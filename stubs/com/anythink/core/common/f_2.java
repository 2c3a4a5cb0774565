// Stand-in for the ad SDK's format loader base (com.anythink.core.common.f_2): a loader for one placement
// id. a(context, format, placementId, params) builds the request through b(params) and, on the main
// thread, ends in a(params) (loaded) or a(params, error) (failed).
// To make a load fail (e.g. in a test): use a placement id that starts with "fail".
package com.anythink.core.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.AdError;

public abstract class f_2 {
    protected Context b_3;
    protected String c_3;

    protected f_2(Context context, String placementId) {
        this.b_3 = context;
        this.c_3 = placementId;
    }

    public abstract void a(j_2 params);

    public abstract void a(j_2 params, AdError adError);

    public abstract h_2 b(j_2 params);

    protected void a(Context context, final String format, final String placementId, final j_2 params) {
        final h_2 request = b(params);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (placementId.startsWith("fail")) {
                    a(params, new AdError("4001", "no fill, format " + format + ", placement " + placementId));
                } else {
                    a(params);
                }
            }
        });
    }
}
