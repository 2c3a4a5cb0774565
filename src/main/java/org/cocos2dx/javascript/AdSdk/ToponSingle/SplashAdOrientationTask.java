/*
 * Runs on the UI thread after SplashAd.loadSplashAd: it locks the screen to the current
 * orientation, sizes the splash container to 80% of the screen along the long side, passes that
 * size to the ad as local extras and starts the load. SplashAd.container and SplashAd.splashAd
 * must be set by then.
 */
package org.cocos2dx.javascript.AdSdk.ToponSingle;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.ViewGroup;

import com.anythink.splashad.api.ATSplashAd;

import java.util.HashMap;
import java.util.Map;

final class SplashAdOrientationTask implements Runnable
{
    @Override
    public void run()
    {
        ViewGroup.LayoutParams params = SplashAd.container.getLayoutParams();
        //将配置转化为方向，一般来说只能为竖屏或横屏
        int orient = SplashAd.activity.getResources().getConfiguration().orientation;

        // On a 2400x1080 landscape screen this gives 1920x1080; on a 1080x2400 portrait one,
        // 1080x1920.
        if (orient == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            SplashAd.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            params.width = (int)(SplashAd.activity.getResources().getDisplayMetrics().widthPixels * 0.8);
            params.height = SplashAd.activity.getResources().getDisplayMetrics().heightPixels;
        } else if (orient == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            SplashAd.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            params.width = SplashAd.activity.getResources().getDisplayMetrics().widthPixels;
            params.height = (int)(SplashAd.activity.getResources().getDisplayMetrics().heightPixels * 0.8);
        }
        else{
            // Any orientation other than landscape or portrait is treated as portrait.
            SplashAd.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            params.width = SplashAd.activity.getResources().getDisplayMetrics().widthPixels;
            params.height = (int)(SplashAd.activity.getResources().getDisplayMetrics().heightPixels * 0.8);
        }
        // The size is set before loadAd so the request asks for it.
        Map<String, Object> map = new HashMap<>();
        map.put("key_width", params.width);
        map.put("key_height", params.height);
        SplashAd.splashAd.setLocalExtra(map);
        SplashAd.splashAd.loadAd();
        ATSplashAd.checkSplashDefaultConfigList(SplashAd.activity, SplashAd.adid, null);
    }
}
