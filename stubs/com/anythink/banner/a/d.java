// Stand-in for the ad SDK's internal banner load listener (com.anythink.banner.a.d).
package com.anythink.banner.a;

import com.anythink.core.api.AdError;

public interface d {
    void onBannerLoaded(boolean isTab);

    void onBannerFailed(boolean isTab, AdError adError);
}
