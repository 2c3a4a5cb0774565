package org.cocos2dx.javascript.Tool;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.GameDef;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChannelUtilTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        GameDef.GAME_ID = "";
        GameDef.WX_APP_ID = "";
    }

    /** Installs an APK (an empty zip) whose signing block holds value under the reader's id (the packer's is 0x71777777). */
    public static void installApk(int id, String value) throws Exception {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        int blockSize = 8 + 4 + bytes.length + 8 + 16;
        ByteBuffer buf = ByteBuffer.allocate(8 + blockSize + 22).order(ByteOrder.LITTLE_ENDIAN);
        buf.putLong(blockSize).putLong(4 + bytes.length).putInt(id).put(bytes).putLong(blockSize)
                .put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
        buf.putInt(0x06054b50).putLong(0).putInt(0).putInt(8 + blockSize).putShort((short) 0);
        Application app = RuntimeEnvironment.getApplication();
        File apk = new File(app.getCacheDir(), "base.apk");
        Files.write(apk.toPath(), buf.array());
        app.getApplicationInfo().sourceDir = apk.getPath();
    }

    @Test
    public void startReadsTheChannelValuesOfTheApk() throws Exception {
        installApk(0x71777777, "{\"channel\":\"store\",\"game_id\":\"g7\",\"wx_app_id\":\"wx123\"}");
        Robolectric.buildActivity(AppActivity.class).setup();
        assertEquals("g7", GameDef.GAME_ID);
        assertEquals("wx123", GameDef.WX_APP_ID);
    }

    @Test
    public void valuesAreKeptPerVersionCodeAndFallBackToTheDefault() throws Exception {
        assertEquals("dflt", ChannelUtil.getString(app, ChannelUtil.GAME_ID, "dflt"));

        installApk(0x71777777, "{\"channel\":\"store\",\"game_id\":\"g7\",\"topon_app_id\":\"\"}");
        assertEquals("g7", ChannelUtil.getString(app, ChannelUtil.GAME_ID, "dflt"));
        assertEquals("dflt", ChannelUtil.getString(app, ChannelUtil.TOPON_APP_ID, "dflt"));

        installApk(0x71777777, "{\"channel\":\"store\",\"game_id\":\"g8\"}");
        assertEquals("g7", ChannelUtil.getString(app, ChannelUtil.GAME_ID, "dflt"));
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
        assertEquals("g8", ChannelUtil.getString(app, ChannelUtil.GAME_ID, "dflt"));
    }
}
