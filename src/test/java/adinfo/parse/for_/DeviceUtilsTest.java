package adinfo.parse.for_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilsTest extends ReportTestBase {

    @Test
    public void deviceValuesAsTheDeviceGivesThem() {
        // from Android 10 the phone ids are not readable
        assertEquals("", DeviceUtils.getImei(app));
        assertEquals("", DeviceUtils.getMeid(app));
        assertNotNull(DeviceUtils.getMacAddress(app));
        // the id is read through Settings.System, which a device forwards to Settings.Secure;
        // Robolectric's settings do not forward, so the value is put where the read looks
        Settings.System.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", DeviceUtils.getAndroidId(app));
    }

    @Test
    public void rootSimAndAccessibilityChecks() {
        ShadowBuild.setTags("test-keys");
        assertTrue(DeviceUtils.isDeviceRooted());

        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        assertFalse(DeviceUtils.hasSim());
        shadowOf(phone).setSimOperator("46001");
        assertEquals("中国联通", DeviceUtils.getOperatorName(app));

        assertFalse(DeviceUtils.hasEnabledAccessibilityServices(app));
        assertFalse(DeviceUtils.isAccessibilityActive());
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES, "com.a/.Reader");
        assertTrue(DeviceUtils.hasEnabledAccessibilityServices(app));
    }
}
