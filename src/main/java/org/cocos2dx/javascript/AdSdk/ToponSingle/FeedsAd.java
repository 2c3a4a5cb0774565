package org.cocos2dx.javascript.AdSdk.ToponSingle;

import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.NativeAd;
import com.tf.wjxny.mj02.R;

import org.cocos2dx.javascript.AppActivity;

import java.util.HashMap;
import java.util.Map;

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

    /**
     * Sizes the ad view to dpWidth x dpHeight (dp) and keeps it centred at the bottom of the screen.
     */
    public static void adjustPosAndSize(final float dpWidth, final float dpHeight) {
        adViewWidth = dip2px(dpWidth);
        adViewHeight = dip2px(dpHeight);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) anyThinkNativeAdView.getLayoutParams();
        params.width = adViewWidth;
        params.height = adViewHeight;
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        anyThinkNativeAdView.setLayoutParams(params);
    }

    /**
     * On a screen shorter than 16:9 the square ad would cover too much of the game, so it shrinks to
     * 80%.
     */
    public static void adaptShortScreen() {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        float ratio = (float) Math.max(dm.widthPixels, dm.heightPixels) / Math.min(dm.widthPixels, dm.heightPixels);
        float scale = ratio < 16f / 9f ? 0.8f : 1f;
        ViewGroup.LayoutParams params = anyThinkNativeAdView.getLayoutParams();
        adjustPosAndSize(px2dip(params.width) * scale, px2dip(params.height) * scale);
    }

    public static void init(final Context ctx) {
        // The ad view of an earlier activity can't go into this activity's container.
        if (activity != ctx) {
            anyThinkNativeAdView = null;
        }
        activity = ctx;
        initAdView();
        adaptShortScreen();
    }

    /**
     * A new loader for the current id, asking for ads of the ad view's size.
     */
    public static void initNativeAd() {
        atNatives = new ATNative(activity, adid, new FeedsAdNetworkListener());
        Map<String, Object> localMap = new HashMap<>();
        localMap.put("key_width", adViewWidth);
        localMap.put("key_height", adViewHeight);
        atNatives.setLocalExtra(localMap);
    }

    public static String getFeedsAdid() {
        return adid;
    }

    public static void setFeedsAdid(final String id, final int roundMax) {
        Log.e(TAG, "setFeedsAdid:" + id + ",roundMax:" + roundMax);
        adid = id;
        FeedsAd.roundMax = roundMax;
        resetRemain();
        initNativeAd();
    }

    public static void loadFeedsAd() {
        Log.e(TAG, "loadFeedsAd:" + adid);
        if (atNatives == null) {
            initNativeAd();
        }
        atNatives.makeAdRequest();
    }

    /**
     * code is the game's tag for this show; a click on the ad hands it back.
     */
    public static void showFeedsAd(final String mainAdPosition, final String subAdPosition, final String code) {
        Log.e(TAG, "showFeedsAd:" + mainAdPosition + "," + subAdPosition + "," + code);
        faultClickTag = code;
        handler.post(new RenderTask());
    }

    public static void hideFeedsAd() {
        Log.e(TAG, "hideFeedsAd");
        handler.post(new HideTask());
    }

    /**
     * Puts the loaded ad into the ad view and shows it, then loads the next one. Without a loaded ad
     * it only loads.
     */
    public static void renderAd() {
        NativeAd nativeAd = atNatives == null ? null : atNatives.getNativeAd();
        if (nativeAd == null) {
            Log.e(TAG, "renderAd: no ad loaded");
            loadFeedsAd();
            return;
        }
        if (mNativeAd != null) {
            mNativeAd.destory();
        }
        mNativeAd = nativeAd;
        mNativeAd.setNativeEventListener(new FeedsAdEventListener());
        mNativeAd.setDislikeCallbackListener(new FeedsAdDislikeListener());
        FeedsAdRender render = new FeedsAdRender(activity);
        mNativeAd.renderAdView(anyThinkNativeAdView, render);
        mNativeAd.prepare(anyThinkNativeAdView, render.getClickView(), null);
        anyThinkNativeAdView.setVisibility(View.VISIBLE);
        loadFeedsAd();
    }

    public static void resetRemain() {
        mReamin = roundMax;
    }

    public static int dip2px(final float dpValue) {
        final float scale = activity.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(final float pxValue) {
        final float scale = activity.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Width and height both come from dip2px(340) minus twice the padding, so the view is always
     * square.
     */
    private static void initAdView(){
        int padding = 0;
        padding = dip2px(padding);
        int width = dip2px(340) - padding*2;
        int height = dip2px(340) - padding*2;
        // Created once and reused by later calls, which take it out of its container first.
        if(anyThinkNativeAdView == null) {
            anyThinkNativeAdView = new ATNativeAdView(activity);
        } else if (anyThinkNativeAdView.getParent() != null) {
            ((ViewGroup) anyThinkNativeAdView.getParent()).removeView(anyThinkNativeAdView);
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

    /**
     * Shows the feeds ad (renderAd), on the UI thread.
     */
    static final class RenderTask implements Runnable
    {
        @Override
        public void run()
        {
            FeedsAd.renderAd();
        }
    }

    /**
     * Hides the feeds ad view and drops the shown ad, on the UI thread.
     */
    static final class HideTask implements Runnable
    {
        @Override
        public void run()
        {
            FeedsAd.anyThinkNativeAdView.setVisibility(View.GONE);
            if (FeedsAd.mNativeAd != null) {
                FeedsAd.mNativeAd.destory();
                FeedsAd.mNativeAd = null;
            }
        }
    }
}
