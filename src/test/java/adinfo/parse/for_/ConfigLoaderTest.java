package adinfo.parse.for_;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import adinfo.parse.core.HttpClient;
import adinfo.parse.core.data.config.ConfigData;

@RunWith(RobolectricTestRunner.class)
public class ConfigLoaderTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        HttpClient.init(app);
        ConfigLoader.config = null;
    }

    @After
    public void tearDown() {
        ConfigLoader.config = null;
    }

    @Test
    public void loadsTheAssetAndFallsBackToGameIdForTheChannel() throws Exception {
        assertEquals("1001", ConfigLoader.getGameId());
        assertEquals("1001", ConfigLoader.getChannelId());
        assertEquals("mj02", ConfigLoader.getGamePath());
        ConfigData config = ConfigLoader.getConfig();
        assertEquals("wx0000000000000000", config.wxAppId);
        assertEquals("2021000000000000", config.alipayAppId);
        assertEquals("1001", config.json.getString("parentGameId"));
    }

    @Test
    public void channelCarriedByTheApkWinsOverGameId() throws Exception {
        File apk = tmp.newFile("app.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write(new byte[]{1, 2, 3});
            zip.closeEntry();
            zip.setComment("ch_42");
        }
        app.getApplicationInfo().sourceDir = apk.getAbsolutePath();
        assertEquals("ch_42", ConfigLoader.getChannelId());
        assertEquals("1001", ConfigLoader.getGameId());
    }
}
