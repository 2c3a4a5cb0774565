package adinfo.parse.for_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageInfo;

import com.qmo.game.mpsdk.utils.MpsdkNativeUtils;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameStartReporterTest extends ReportTestBase {

    @Test
    public void reportsEachValidCachedClickAs999006AndDeletesIt() throws Exception {
        long click = System.currentTimeMillis() - 600000L;
        install("com.installed.after", click + 1000);
        install("com.installed.before", click - 1000);
        sp.put("MPSDKADINFOS", "{\"com.installed.after\":{\"param1\":\"ad 1\",\"param2\":\"x\",\"clickTime\":\"" + click + "\"},"
                + "\"com.installed.before\":{\"param1\":\"ad 2\",\"clickTime\":\"" + click + "\"},"
                + "\"com.not.installed\":{\"param1\":\"ad 3\",\"clickTime\":\"" + click + "\"}}");

        MpsdkNativeUtils.openId = "";
        new GameStartReporter().run(); // no open id yet: nothing is reported, the cache stays
        assertEquals(3, sp.getAdInfos().size());

        MpsdkNativeUtils.openId = "u1";
        new GameStartReporter().run();
        assertTrue(awaitRequest("eventid=999006").endsWith("gameid=g1&userid=u1&eventid=999006&param1=ad+1&param2=x"));
        Map<String, Map<String, String>> left = sp.getAdInfos();
        assertEquals(2, left.size());
        assertTrue(left.containsKey("com.installed.before") && left.containsKey("com.not.installed"));
        quiet();
        assertEquals(1, requests("eventid=999006").size());
    }

    private void install(String pkg, long firstInstallTime) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.firstInstallTime = firstInstallTime;
        shadowOf(app.getPackageManager()).installPackage(info);
    }
}
