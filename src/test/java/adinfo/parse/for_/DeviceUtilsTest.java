package adinfo.parse.for_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.accessibility.AccessibilityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilsTest extends ReportTestBase {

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

        // a screen reader is installed: active only once it is the enabled one
        Intent reader = new Intent(AccessibilityService.SERVICE_INTERFACE);
        reader.addCategory("android.accessibilityservice.category.FEEDBACK_SPOKEN");
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = "com.reader";
        info.serviceInfo.name = "com.reader.Speak";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(reader, info);
        shadowOf((AccessibilityManager) app.getSystemService(Context.ACCESSIBILITY_SERVICE)).setEnabled(true);
        assertFalse(DeviceUtils.isAccessibilityActive());
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                "com.a/.Reader:com.reader/com.reader.Speak");
        assertTrue(DeviceUtils.isAccessibilityActive());
    }
}
