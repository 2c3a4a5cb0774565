// Stand-in for the ad SDK's native ad material (com.anythink.nativead.unitgroup.api.CustomNativeAd): the
// title and description that a renderer puts into its view.
package com.anythink.nativead.unitgroup.api;

import com.anythink.nativead.unitgroup.a_2;

public class CustomNativeAd extends a_2 {
    private final String title;
    private final String descriptionText;

    public CustomNativeAd(String title, String descriptionText) {
        this.title = title;
        this.descriptionText = descriptionText;
    }

    public String getTitle() {
        return title;
    }

    public String getDescriptionText() {
        return descriptionText;
    }
}
