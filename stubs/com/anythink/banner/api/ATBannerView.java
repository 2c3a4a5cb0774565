// Stand-in for the ad SDK's banner view (com.anythink.banner.api.ATBannerView): the view a banner ad
// is shown in.
package com.anythink.banner.api;

import android.content.Context;
import android.widget.FrameLayout;

public class ATBannerView extends FrameLayout {
    public ATBannerView(Context context) {
        super(context);
    }
}
