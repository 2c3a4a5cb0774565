/*
 * Checks that a_2.a(activity, id) returns the same object for the same id, the same one that
 * t.a().a(id) returns, and that an f_2 put under an id is replaced by a new a_2. It then runs two
 * loads, one on an id starting with "fail", and checks that the listener gets them in order with
 * their flags and error code.
 */
package com.anythink.banner.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.AdError;
import com.anythink.core.common.f_2;
import com.anythink.core.common.h_2;
import com.anythink.core.common.j_2;
import com.anythink.core.common.t;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import adinfo.parse.core.HttpClient;
import gameserver.GameServer;

/** The banner loader on the ad SDK stand-in (a placement id starting with "fail" fails its loads). */
@RunWith(RobolectricTestRunner.class)
public class BannerLoaderTest {

    @Test
    public void loaderIsSharedPerPlacementAndEndsInTheListener() {
        GameServer.start();
        HttpClient.init(RuntimeEnvironment.getApplication());
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

        a_2 loader = a_2.a(activity, "banner1");
        // A second call with the same id gives back the same instance.
        assertSame(loader, a_2.a(activity, "banner1"));
        assertSame(loader, t.a().a("banner1"));
        // A loader of another format under the id is replaced.
        f_2 other = new f_2(activity, "banner2") {
            public void a(j_2 params) {
            }

            public void a(j_2 params, AdError adError) {
            }

            public h_2 b(j_2 params) {
                return null;
            }
        };
        t.a().a("banner2", other);
        a_2 replaced = a_2.a(activity, "banner2");
        assertNotSame(other, replaced);
        assertSame(replaced, t.a().a("banner2"));

        final List<String> events = new ArrayList<>();
        d listener = new d() {
            public void onBannerLoaded(boolean isTab) {
                events.add("loaded " + isTab);
            }

            public void onBannerFailed(boolean isTab, AdError adError) {
                events.add("failed " + isTab + " " + adError.getCode());
            }
        };
        // The true passed here comes back as the flag in "loaded true".
        loader.a(activity, new ATBannerView(activity), true, listener);
        // A "fail_" id makes this load fail, and the listener gets error code 4001 with the false
        // flag.
        a_2.a(activity, "fail_banner").a(activity, new ATBannerView(activity), false, listener);
        // Idling runs the posted main-looper work, so both callbacks have arrived before they are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, events.size());
        assertEquals("loaded true", events.get(0));
        assertEquals("failed false 4001", events.get(1));
    }
}
