package adinfo.parse.for_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import adinfo.parse.core.HttpClient;

@RunWith(RobolectricTestRunner.class)
public class SpManagerTest {

    private SpManager sp;

    @Before
    public void setUp() {
        HttpClient.init(RuntimeEnvironment.getApplication());
        sp = SpManager.SingletonHolder.INSTANCE.manager;
        sp.init(null);
    }

    @Test
    public void keepsValuesClicksPackagesAndOneDeviceId() {
        sp.put("s", "text");
        sp.put("i", 7);
        sp.put("b", true);
        sp.put("l", 9L);
        sp.put("f", 1.5f);
        assertEquals("text", sp.get("s", ""));
        assertEquals(7, sp.get("i", 0));
        assertEquals(true, sp.get("b", false));
        assertEquals(9L, sp.get("l", 0L));
        assertEquals(1.5f, sp.get("f", 0f));
        assertEquals("dflt", sp.get("absent", "dflt"));

        assertTrue(sp.recordAdClick(12));
        assertTrue(sp.recordAdClick(34));
        assertFalse(sp.recordAdClick(12));
        assertEquals("12|34", sp.get("MPSDKAdClickRecord", ""));

        sp.addAppPackage("com.a.b");
        sp.addAppPackage("com.c");
        assertEquals("com.a.b|com.c", sp.getAppPackages());
        assertTrue(sp.hasAppPackage("com.c"));

        String id = IdGenerator.generateId();
        assertTrue(id.matches("[0-9a-f]{32}"));
        assertEquals(id, IdGenerator.generateId());
    }

    @Test
    public void typeSelectsTheGetterAndPackagesMatchWholeEntries() {
        sp.put("i", 7);
        assertNull(sp.get("i", ""));
        assertNull(sp.get("i", new Object()));
        sp.addAppPackage("com.ab");
        assertFalse(sp.hasAppPackage("com.a"));
        assertFalse(sp.hasAppPackage("ab"));
    }

    @Test
    public void adInfosRoundTripThroughJsonAndDeleteOnePackage() {
        sp.put("MPSDKADINFOS", "{\"com.x\":{\"param1\":\"p\",\"clickTime\":\"5\"},\"com.y\":{\"param2\":\"q\"}}");
        Map<String, Map<String, String>> infos = sp.getAdInfos();
        assertEquals("p", infos.get("com.x").get("param1"));
        assertEquals("5", infos.get("com.x").get("clickTime"));

        sp.deleteAdInfo("com.x");
        infos = sp.getAdInfos();
        assertEquals(1, infos.size());
        assertEquals("q", infos.get("com.y").get("param2"));
    }

    @Test
    public void abnormalAppFlagIsSetPerDay() {
        assertTrue(sp.isAbnormalAppToday());
        sp.put("MPSDKAbnormalAppONCEDAILY", "" + HttpClient.getToday());
        assertFalse(sp.isAbnormalAppToday());
        sp.put("MPSDKAbnormalAppONCEDAILY", "19700101");
        assertTrue(sp.isAbnormalAppToday());
    }
}
