package org.cocos2dx.javascript.AdSdk.ToponSingle;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.unitgroup.a_2;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders native ad views and keeps the lists of click and direct-download target views.
 */
public class FeedsAdRender implements ATNativeAdRenderer
{

    Context mContext;
    View mDevelopView;
    View mCloseView;
    List<View> mClickView = new ArrayList<>();
    List<View> mClickDownloadDirectViews = new ArrayList();
    private String TAG = "cocos_FeedsAdRender";
    int mNetworkType;
    boolean isSelfHandleDownloadConfirm;

    public FeedsAdRender(Context context)
    {
        mContext = context;
    }

    @Override
    public native View createView(Context context, int networkType);

    public native void renderAdView(View view, CustomNativeAd ad);

    /**
     * Of the two renderAdView overloads, only this one overrides the renderer interface.
     */
    @Override
    public native void renderAdView(View view, a_2 ad);

    public native void setCloseView(ImageView imageView);

    public native List<View> getClickView();

    public native List<View> getDownloadDirectViews();

    public native void setWhetherSettingDownloadConfirmListener(boolean isSetting);
}
