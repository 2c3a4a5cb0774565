/*
 * Robolectric tests of ConfigLoader reading the bundled config asset: the game id, channel id,
 * game path and config fields, and a channel carried by the APK winning over the game id.
 * ConfigLoader.config is nulled before and after each test, so every test reloads from scratch and
 * leaves nothing behind.
 */
package adinfo.parse.for_;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import adinfo.parse.core.HttpClient;
import adinfo.parse.core.data.config.ConfigData;
import org.cocos2dx.javascript.Tool.ChannelUtilTest;

@RunWith(RobolectricTestRunner.class)
public class ConfigLoaderTest {

    @Before
    public void setUp() {
        HttpClient.init(RuntimeEnvironment.getApplication());
        // The loaded config is cached in this static field, so without the reset a previous test's
        // values would carry over.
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
        // the channel under the Hume reader's id in the APK's signing block
        ChannelUtilTest.installApk(0x68756d65, "ch_42");
        assertEquals("ch_42", ConfigLoader.getChannelId());
        assertEquals("1001", ConfigLoader.getGameId());
    }
}
