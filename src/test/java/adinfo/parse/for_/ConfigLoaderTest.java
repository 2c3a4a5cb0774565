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
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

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
        // An APK (an empty zip) whose signing block holds the channel under the reader's id.
        byte[] value = "ch_42".getBytes(StandardCharsets.UTF_8);
        int blockSize = 8 + 4 + value.length + 8 + 16;
        ByteBuffer buf = ByteBuffer.allocate(8 + blockSize + 22).order(ByteOrder.LITTLE_ENDIAN);
        buf.putLong(blockSize).putLong(4 + value.length).putInt(0x68756d65).put(value).putLong(blockSize)
                .put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
        buf.putInt(0x06054b50).putLong(0).putInt(0).putInt(8 + blockSize).putShort((short) 0);
        File apk = tmp.newFile("app.apk");
        Files.write(apk.toPath(), buf.array());
        app.getApplicationInfo().sourceDir = apk.getAbsolutePath();
        assertEquals("ch_42", ConfigLoader.getChannelId());
        assertEquals("1001", ConfigLoader.getGameId());
    }
}
