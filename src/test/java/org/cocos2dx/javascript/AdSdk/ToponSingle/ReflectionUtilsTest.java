/*
 * Checks ReflectionUtils against a TOPONRewardVideo built inside a started AppActivity. The calls
 * covered are constructing by class name, reading a field declared on the superclass, writing and
 * reading private fields, reading a static field, and invoking a private method. The method's
 * effect is checked through the ad object's local extras. It also checks the failures: the
 * two-argument field lookup does not reach a superclass field, and a wrong parameter list finds no
 * method.
 */
package org.cocos2dx.javascript.AdSdk.ToponSingle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.anythink.rewardvideo.api.ATRewardVideoAd;

import java.util.Map;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReflectionUtilsTest {

    @Test
    public void readsWritesAndCallsWhatIsPrivate() throws Exception {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // newObj picks the constructor that fits the activity and id given here.
        TOPONRewardVideo video = (TOPONRewardVideo) ReflectionUtils.newObj(TOPONRewardVideo.class.getName(), activity, "id7");
        // The three-argument form names BaseRewardVideo as the declaring class, because the
        // two-argument form below throws for adid.
        assertEquals("id7", ReflectionUtils.getPrivateField(video, BaseRewardVideo.class, "adid"));
        // With only the id the test expects null, not an exception.
        assertNull(ReflectionUtils.newObj(TOPONRewardVideo.class.getName(), "id7"));

        ReflectionUtils.setPrivateField(video, "showFailTimes", 2);
        // The field value comes back boxed, so it equals the autoboxed 2.
        assertEquals(2, ReflectionUtils.getPrivateField(video, "showFailTimes"));
        assertSame(ToponSingle.getInstance(), ReflectionUtils.getStaticPrivateField(ToponSingle.class, "instance"));

        // Types are given explicitly; long.class matches the primitive 42L, which shows up as the
        // JSON string "42" under param3.
        ReflectionUtils.invokePrivateMethod(video, "sendServerVerify", new Class[]{String.class, long.class}, "p9", 42L);
        ATRewardVideoAd ad = (ATRewardVideoAd) ReflectionUtils.getPrivateField(video, "mAd");
        Map<?, ?> extra = (Map<?, ?>) ReflectionUtils.getPrivateField(ad, "localExtra");
        assertTrue(((String) extra.get("user_custom_data")).contains("\"param3\":\"42\""));

        try {
            ReflectionUtils.getPrivateField(video, "adid");
            fail();
        } catch (NoSuchFieldException expected) {
        }
        try {
            // The lookup goes by the type array, so a String-only signature matches nothing.
            ReflectionUtils.invokePrivateMethod(video, "sendServerVerify", new Class[]{String.class});
            fail();
        } catch (NoSuchMethodException expected) {
        }
    }
}
