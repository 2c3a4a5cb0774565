package org.cocos2dx.javascript.TransformSdk;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TransformSdkWrapperTest {
    @Test
    public void initKeepsTheContextAndTheGameCallRunsWithoutAConversionSdk() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        TransformSdkWrapper wrapper = new TransformSdkWrapper();
        wrapper.init(activity);
        assertSame(activity, wrapper.getContext());
        // the game's call: this build sets no conversion SDK, so there is nothing to start
        TransformSdkWrapper.init();
    }
}
