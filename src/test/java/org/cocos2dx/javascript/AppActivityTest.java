/*
 * Starts AppActivity once and checks what its start sets up: the static instance, the splash and
 * feeds layers, the activity held by SplashAd, the MpSdkWrapper instance, and a device id filled
 * in later from another thread.
 */
package org.cocos2dx.javascript;

import org.robolectric.RuntimeEnvironment;

import com.tf.wjxny.mj02.R;

import adinfo.parse.core.HttpClient;
import gameserver.GameServer;

import org.cocos2dx.javascript.AdSdk.ToponSingle.SplashAd;
import org.cocos2dx.javascript.MpSdk.MpSdkWrapper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AppActivityTest {
    @Before
    public void setUp() {
        GameServer.start();
        HttpClient.init(RuntimeEnvironment.getApplication());
        // Emptied so that the wait below only passes on a value set during this start.
        GameDef.shumengDid = "";
    }

    @Test
    public void startAddsSplashAndFeedsLayersAndInitsServices() throws Exception {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

        // The static instance refers to the activity just created.
        assertSame(activity, AppActivity._ins);
        // splash and feeds layers are in the content view, the splash layer hidden until an ad shows
        assertNotNull(activity.findViewById(R.id.splash_ad_container));
        assertNotNull(activity.findViewById(R.id.ad_container));
        assertSame(activity, SplashAd.activity);
        assertNotNull(MpSdkWrapper._ins);
        // ShuMengWrapper's device-id query answers on its own thread
        assertTrue(Await.until(() -> GameDef.shumengDid.length() > 0));
    }
}
