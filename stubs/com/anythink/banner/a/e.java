// Stand-in for the ad SDK's banner load request (com.anythink.banner.a.e): the request built for one
// banner load, with its listener, tab flag and banner view.
package com.anythink.banner.a;

import android.content.Context;

import com.anythink.banner.api.ATBannerView;
import com.anythink.core.common.h_2;

public class e extends h_2 {
    public d a;
    private boolean isTab;
    private ATBannerView bannerView;

    public e(Context context) {
        super(context);
    }

    public void a(boolean isTab) {
        this.isTab = isTab;
    }

    public void a(ATBannerView bannerView) {
        this.bannerView = bannerView;
    }
}
