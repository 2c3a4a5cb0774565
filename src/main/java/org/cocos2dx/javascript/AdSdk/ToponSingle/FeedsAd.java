package org.cocos2dx.javascript.AdSdk.ToponSingle;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.NativeAd;
import com.tf.wjxny.mj02.R;

import org.cocos2dx.javascript.AppActivity;

/**
 * Static holder for the single feeds ad; all state is shared by every caller.
 */
public class FeedsAd
{
    public static String TAG = "cocos_NativeAd";
    public static Context activity;
    public static NativeAd mNativeAd;
    public static String adid = "";
    public static int adViewHeight;
    public static int adViewWidth;
    public static ATNative atNatives;
    public static Handler handler = new Handler();
    public static ATNativeAdView anyThinkNativeAdView;
    public static int roundMax = 3;
    public static int mReamin = 3;
    public static FrameLayout mFrameLayout;
    public static String faultClickTag = "";

    public static native void adjustPosAndSize(final float dpWidth, final float dpHeight);

    public static native void adaptShortScreen();

    public static native void init(final Context ctx);

    public static native void initNativeAd();

    public static native String getFeedsAdid();

    public static native void setFeedsAdid(final String id, final int roundMax);

    public static native void loadFeedsAd();

    public static native void showFeedsAd(final String mainAdPosition, final String subAdPosition, final String code);

    public static native void hideFeedsAd();

    public static native void renderAd();

    public static native void resetRemain();

    public static native int dip2px(final float dpValue);

    public static native int px2dip(final float pxValue);

    /**
     * Width and height both come from dip2px(340) minus twice the padding, so the view is always
     * square.
     */
    private static void initAdView(){
        int padding = 0;
        padding = dip2px(padding);
        int width = dip2px(340) - padding*2;
        int height = dip2px(340) - padding*2;
        // Created once and reused by later calls.
        if(anyThinkNativeAdView == null) {
            anyThinkNativeAdView = new ATNativeAdView(activity);
        }
        anyThinkNativeAdView.setPadding(padding, padding, padding, padding);
        // Starts hidden.
        anyThinkNativeAdView.setVisibility(View.GONE);
        FrameLayout container = ((FrameLayout)AppActivity._ins.findViewById(R.id.ad_container));
        // Width equals height, so passing them in (height, width) order still gives the same
        // square.
        container.addView(anyThinkNativeAdView, new FrameLayout.LayoutParams(height, width));
    }

    /**
     * Wraps the inflated layout in a frame that fills the activity and sits above existing
     * content.
     */
    public static void creatrView()
    {
        //获取xml对应的View
        View view = LayoutInflater.from(AppActivity._ins).inflate(R.layout.activity_native, null);
        mFrameLayout =new FrameLayout(AppActivity._ins);
        mFrameLayout.addView(view);

        FrameLayout.LayoutParams flp =new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        flp.bottomMargin=0;
        AppActivity._ins.addContentView(mFrameLayout, flp);
    }
}
