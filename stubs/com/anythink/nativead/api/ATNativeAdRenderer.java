// Stand-in for the ad SDK's native renderer interface (com.anythink.nativead.api.ATNativeAdRenderer).
package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;

import com.anythink.nativead.unitgroup.a_2;

public interface ATNativeAdRenderer {
    View createView(Context context, int networkType);

    void renderAdView(View view, a_2 ad);
}
