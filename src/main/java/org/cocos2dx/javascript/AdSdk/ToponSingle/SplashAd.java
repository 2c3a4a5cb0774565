package org.cocos2dx.javascript.AdSdk.ToponSingle;

import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.anythink.splashad.api.ATSplashAd;
import com.tf.wjxny.mj02.R;

import org.cocos2dx.javascript.AdSdk.AdSdkWrapper;
import org.cocos2dx.javascript.AppActivity;

/**
 * Static state for the single splash ad; creatrView must run before initAdView, because initAdView
 * reads mFrameLayout.
 */
public class SplashAd {
    public static String TAG = "cocos_SplashAd";
    public static AppActivity activity;
    public static FrameLayout container;
    public static Handler handler = new Handler();
    public static ATSplashAd splashAd;
    public static String adid = "";
    public static boolean timeOut = false;
    public static ImageView logoView,bgview;
    public static boolean immediatelyShow;
    public static FrameLayout mFrameLayout;

    public static void init(AppActivity ctx) {
        activity = ctx;
        initAdView();
    }

    /**
     * Creates the ad for id and loads it on the UI thread with the container's size
     * (SplashAdOrientationTask).
     */
    public static void loadSplashAd(final String id, final boolean isVertical) {
        Log.e(TAG, "loadSplashAd:" + id + ",isVertical:" + isVertical);
        adid = id;
        timeOut = false;
        immediatelyShow = false;
        splashAd = new ATSplashAd(activity, id, new SplashAdListener(), 5000);
        handler.post(new SplashAdOrientationTask());
    }

    /**
     * Shows the layer and the ad when it is ready; while it is still loading, it shows once loaded.
     * Without an ad the splash ends at once.
     */
    public static void showSplashAd() {
        Log.e(TAG, "showSplashAd");
        if (splashAd == null) {
            closeAd();
        } else if (splashAd.isAdReady()) {
            immediatelyShow = false;
            handler.post(new ShowTask());
        } else {
            immediatelyShow = true;
        }
    }

    public static void resetAdEntity() {
        if (splashAd != null) {
            splashAd.onDestory();
        }
        splashAd = null;
        immediatelyShow = false;
    }

    /**
     * Hides the splash layer and tells the game that the splash is over.
     */
    public static void closeAd() {
        Log.e(TAG, "closeAd");
        handler.post(new HideTask());
        AdSdkWrapper.setAdOnCloseInfo("splashOnClose()");
    }

    public static void initAdView(){
        Log.e(TAG, "initAdView");
        container = ((FrameLayout)mFrameLayout.findViewById(R.id.splash_ad_container));
        // The logo takes 23% of the screen height, truncated; for example, 2400 px tall gives 552
        // px.
        int oHeight = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.23);//整个屏幕的高度乘上23%
        logoView = (ImageView)mFrameLayout.findViewById(R.id.app_logo);
        ViewGroup.LayoutParams params = logoView.getLayoutParams();
        params.height = oHeight;
        // The logo spans the full screen width.
        params.width = activity.getResources().getDisplayMetrics().widthPixels;
        logoView.setLayoutParams(params);
        logoView.setImageResource(R.drawable.yangyulogo);

        bgview = (ImageView)mFrameLayout.findViewById(R.id.bg_white);

        // The whole splash layer starts hidden.
        mFrameLayout.setVisibility(View.GONE);
    }

    /**
     * Adds the splash layout as a full-screen overlay on top of existing content.
     */
    public static void creatrView()
    {
        //获取xml对应的View
        View view = LayoutInflater.from(AppActivity._ins).inflate(R.layout.splash_ad_show, null);
        mFrameLayout =new FrameLayout(AppActivity._ins);
        mFrameLayout.addView(view);

        FrameLayout.LayoutParams flp =new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        flp.bottomMargin=0;
        AppActivity._ins.addContentView(mFrameLayout, flp);
    }

    /**
     * Shows the splash layer and the ad in its container, on the UI thread.
     */
    static final class ShowTask implements Runnable
    {
        @Override
        public void run()
        {
            // The ad may have been dropped (timeout, reset) before this ran.
            if (SplashAd.splashAd == null) {
                return;
            }
            SplashAd.mFrameLayout.setVisibility(View.VISIBLE);
            SplashAd.splashAd.show(SplashAd.activity, SplashAd.container);
        }
    }

    /**
     * Hides the splash layer and empties its container, on the UI thread.
     */
    static final class HideTask implements Runnable
    {
        @Override
        public void run()
        {
            SplashAd.mFrameLayout.setVisibility(View.GONE);
            SplashAd.container.removeAllViews();
        }
    }
}
