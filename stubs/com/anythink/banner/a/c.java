// Stand-in for the ad SDK's banner load parameters (com.anythink.banner.a.c): listener, banner view and
// whether the banner belongs to a tab.
package com.anythink.banner.a;

import com.anythink.banner.api.ATBannerView;
import com.anythink.core.common.j_2;

import java.lang.ref.WeakReference;

public class c extends j_2 {
    public d a;
    public WeakReference<ATBannerView> b;
    public boolean d;
}
