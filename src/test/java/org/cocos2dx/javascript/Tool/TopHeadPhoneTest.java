package org.cocos2dx.javascript.Tool;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

import org.cocos2dx.javascript.AppActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TopHeadPhoneTest {
    private AppActivity activity;
    private int sdk;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        sdk = Build.VERSION.SDK_INT;
    }

    @After
    public void tearDown() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    @Test
    public void fromPieTheCutoutOfTheWindowDecides() {
        assertFalse(TopHeadPhone.isTopHeadPhone());
        DisplayCutout cutout = new DisplayCutout(Insets.of(0, 80, 0, 0), null, new Rect(0, 0, 100, 80), null, null);
        ReflectionHelpers.setField(activity.getWindow().getDecorView().getViewRootImpl(), "mLastWindowInsets",
                new WindowInsets.Builder().setDisplayCutout(cutout).build());
        assertTrue(TopHeadPhone.isTopHeadPhone());
    }

    @Test
    public void belowPieTheVendorDecides() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.O_MR1);

        ShadowBuild.setManufacturer("Xiaomi");
        assertFalse(TopHeadPhone.isTopHeadPhone());
        ShadowSystemProperties.override("ro.miui.notch", "1");
        assertTrue(TopHeadPhone.isTopHeadPhone());

        ShadowBuild.setManufacturer("OPPO");
        assertFalse(TopHeadPhone.isTopHeadPhone());
        shadowOf(activity.getPackageManager()).setSystemFeature("com.oppo.feature.screen.heteromorphism", true);
        assertTrue(TopHeadPhone.isTopHeadPhone());

        ShadowBuild.setManufacturer("vivo");
        assertFalse(TopHeadPhone.isTopHeadPhone());
        ShadowBuild.setManufacturer("HUAWEI");
        assertFalse(TopHeadPhone.isTopHeadPhone());
        ShadowBuild.setManufacturer("");
        assertFalse(TopHeadPhone.isTopHeadPhone());
    }
}
