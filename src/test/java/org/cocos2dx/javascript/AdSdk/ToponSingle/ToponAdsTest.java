package org.cocos2dx.javascript.AdSdk.ToponSingle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.tf.wjxny.mj02.R;

import java.time.Duration;

import org.cocos2dx.javascript.AdSdk.AdSdkWrapper;
import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import adinfo.parse.core.HttpClient;
import gameserver.GameServer;

/**
 * Splash, feeds and interstitial ads as JavaScript drives them through AdSdkWrapper, on the started
 * AppActivity with the ad SDK stand-in (a placement id starting with "fail" fails its loads).
 */
@RunWith(RobolectricTestRunner.class)
public class ToponAdsTest {
    private AppActivity activity;

    @Before
    public void setUp() {
        GameServer.start();
        HttpClient.init(RuntimeEnvironment.getApplication());
        SplashAd.splashAd = null;
        SplashAd.timeOut = false;
        SplashAd.immediatelyShow = false;
        FeedsAd.atNatives = null;
        FeedsAd.mNativeAd = null;
        Interstitial.mInterstitialAd = null;
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        idle();
        Cocos2dxJavascriptJavaBridge.scripts().clear();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static int count(String script) {
        int n = 0;
        for (String s : Cocos2dxJavascriptJavaBridge.scripts()) {
            if (s.equals("window." + script)) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void splashShowsWhenLoadedAndItsDismissClosesTheLayer() {
        AdSdkWrapper.loadSplashAd("splash1", true);
        // Asked before the load ends: the ad shows as soon as it is loaded.
        AdSdkWrapper.showSplashAd();
        idle();

        int height = activity.getResources().getDisplayMetrics().heightPixels;
        assertEquals((int) (height * 0.8), SplashAd.container.getLayoutParams().height);
        assertEquals(View.VISIBLE, SplashAd.mFrameLayout.getVisibility());
        assertEquals(1, SplashAd.container.getChildCount());
        assertEquals(0, count("splashOnClose()"));

        idleFor(5);
        assertEquals(View.GONE, SplashAd.mFrameLayout.getVisibility());
        assertEquals(0, SplashAd.container.getChildCount());
        assertNull(SplashAd.splashAd);
        assertEquals(1, count("splashOnClose()"));
    }

    @Test
    public void splashWithoutAdOrAfterTimeoutEndsWithoutShowing() {
        AdSdkWrapper.loadSplashAd("fail_splash", true);
        idle();
        assertNull(SplashAd.splashAd);
        assertEquals(1, count("splashOnClose()"));
        // Nothing to show: the splash ends at once.
        AdSdkWrapper.showSplashAd();
        idle();
        assertEquals(2, count("splashOnClose()"));

        AdSdkWrapper.loadSplashAd("splash1", true);
        AdSdkWrapper.showSplashAd();
        // The load starts; the timeout comes before it ends.
        shadowOf(Looper.getMainLooper()).runOneTask();
        new SplashAdListener().onAdLoadTimeout();
        // The load ends after the timeout: the ad is not shown.
        idle();
        assertEquals(View.GONE, SplashAd.mFrameLayout.getVisibility());
        assertEquals(0, SplashAd.container.getChildCount());
        assertNull(SplashAd.splashAd);
        assertEquals(3, count("splashOnClose()"));
    }

    @Test
    public void feedsShowInTheAdContainerReportAndHide() {
        // a second init on the same activity moves the kept ad view back into the container
        FeedsAd.init(activity);
        AdSdkWrapper.setFeedsAdid("feeds1", 2);
        AdSdkWrapper.loadFeedsAd();
        idle();
        AdSdkWrapper.showFeedsAd("feeds1", "sub1", "tag1");
        idle();

        View adView = FeedsAd.anyThinkNativeAdView;
        assertSame(activity.findViewById(R.id.ad_container), adView.getParent());
        assertEquals(1, ((ViewGroup) adView.getParent()).getChildCount());
        assertEquals(View.VISIBLE, adView.getVisibility());
        assertEquals(1, count("feedsOnShow('feeds1','feeds1')"));
        ViewGroup content = (ViewGroup) ((ViewGroup) adView).getChildAt(0);
        content.getChildAt(1).performClick();
        assertEquals(1, count("feedsOnClick('tag1')"));

        // The close button hides the ad and tells the game.
        content.getChildAt(0).performClick();
        idle();
        assertEquals(View.GONE, adView.getVisibility());
        assertEquals(1, count("feedsOnClose('feeds1')"));
        assertNull(FeedsAd.mNativeAd);

        // The next ad was loaded after the show; hideFeedsAd hides it again.
        AdSdkWrapper.showFeedsAd("feeds1", "sub1", "tag2");
        idle();
        assertEquals(View.VISIBLE, adView.getVisibility());
        AdSdkWrapper.hideFeedsAd();
        idle();
        assertEquals(View.GONE, adView.getVisibility());
    }

    @Test
    public void failedFeedsLoadsRetryWhileRoundsRemain() {
        AdSdkWrapper.setFeedsAdid("fail_feeds", 2);
        assertEquals(2, FeedsAd.mReamin);
        AdSdkWrapper.loadFeedsAd();
        idle();
        assertEquals(0, FeedsAd.mReamin);

        // Nothing loaded: showing only loads, and a load that works restores the rounds.
        AdSdkWrapper.setFeedsAdid("feeds1", 2);
        FeedsAd.mReamin = 0;
        AdSdkWrapper.showFeedsAd("feeds1", "sub1", "tag1");
        idle();
        assertEquals(View.GONE, FeedsAd.anyThinkNativeAdView.getVisibility());
        assertEquals(2, FeedsAd.mReamin);
    }

    @Test
    public void interstitialShowsWhenReadyAndReportsClickOnClose() {
        AdSdkWrapper.setInterstitialAdid("inter1", 3);
        assertEquals("inter1", AdSdkWrapper.getInterstitialAdid());
        assertFalse(AdSdkWrapper.isInterstitialReady());
        assertFalse(AdSdkWrapper.showInterstitialAd("code1"));
        idle();
        assertTrue(AdSdkWrapper.isInterstitialReady());

        assertTrue(AdSdkWrapper.showInterstitialAd("code1"));
        idle();
        assertFalse(AdSdkWrapper.isInterstitialReady());
        assertEquals(1, count("interstitialOnShow('code1','inter1')"));
        ViewGroup root = activity.findViewById(android.R.id.content);
        root.getChildAt(root.getChildCount() - 1).performClick();

        idleFor(5);
        assertEquals(1, count("interstitialOnClose('code1',true)"));
        // The close loads the next ad.
        assertTrue(AdSdkWrapper.isInterstitialReady());
    }
}
