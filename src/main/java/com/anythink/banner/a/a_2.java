/*
 * Adapts the base class f_2 to banners: the public a(Context, ATBannerView, boolean, d) wraps the
 * listener, the banner view and the tab flag in a c and hands it to super.a. The overrides then
 * turn that c into an e request (b) and pass the tab flag to onBannerLoaded or onBannerFailed. The
 * static factory reuses the f_2 stored under the ad source id in t.a() when it is an a_2, and
 * otherwise creates and stores a new one.
 */
package com.anythink.banner.a;

import android.content.Context;

import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.AdError;
import com.anythink.core.common.f_2;
import com.anythink.core.common.h_2;
import com.anythink.core.common.j_2;
import com.anythink.core.common.t;

import java.lang.ref.WeakReference;

public class a_2 extends f_2 {
    public static final String a = "Banner" + a_2.class.getSimpleName();

    @Override
    public final void a(j_2 params) {
        c bannerParams = (c) params;
        // A null listener means the result is dropped without notice.
        if (bannerParams.a != null) {
            bannerParams.a.onBannerLoaded(bannerParams.d);
        }
    }

    @Override
    public final void a(j_2 params, AdError adError) {
        c bannerParams = (c) params;
        if (bannerParams.a != null) {
            bannerParams.a.onBannerFailed(bannerParams.d, adError);
        }
    }

    @Override
    public final h_2 b(j_2 params) {
        c bannerParams = (c) params;
        e bannerRequest = new e(bannerParams.a());
        bannerRequest.a = bannerParams.a;
        bannerRequest.a(bannerParams.d);
        // The banner is held only weakly, so the request receives null once the view has been
        // collected.
        bannerRequest.a(bannerParams.b != null ? bannerParams.b.get() : null);
        return bannerRequest;
    }

    private a_2(Context context, String adsourceId) {
        super(context, adsourceId);
    }

    public static a_2 a(Context context, String adsourceId) {
        f_2 baseAdapter = t.a().a(adsourceId);
        // Another f_2 type stored under the same id is replaced by a new a_2, so the cast below
        // cannot fail.
        if (baseAdapter == null || !(baseAdapter instanceof a_2)) {
            baseAdapter = new a_2(context, adsourceId);
            t.a().a(adsourceId, baseAdapter);
        }
        return (a_2) baseAdapter;
    }

    public final void a(Context context, ATBannerView banner, boolean isTab, d listener) {
        c bannerParams = new c();
        bannerParams.b = new WeakReference<>(banner);
        bannerParams.a = listener;
        bannerParams.a(context);
        bannerParams.d = isTab;
        super.a(b_3, "2", c_3, bannerParams);
    }

    /**
     * Builds the same request as b(j_2), starting from an already cast c.
     */
    private static h_2 a(c bannerParams) {
        e bannerRequest = new e(bannerParams.a());
        bannerRequest.a = bannerParams.a;
        bannerRequest.a(bannerParams.d);
        bannerRequest.a(bannerParams.b != null ? bannerParams.b.get() : null);
        return bannerRequest;
    }

    private static void b(c bannerParams) {
        if (bannerParams.a != null) {
            bannerParams.a.onBannerLoaded(bannerParams.d);
        }
    }

    private static void a(c bannerParams, AdError adError) {
        if (bannerParams.a != null) {
            bannerParams.a.onBannerFailed(bannerParams.d, adError);
        }
    }
}
