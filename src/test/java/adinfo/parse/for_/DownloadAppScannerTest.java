package adinfo.parse.for_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;


import android.content.Context;
import android.content.ContextWrapper;

import com.qmo.game.mpsdk.base.DownloadAppInfo;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Properties;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadAppScannerTest extends ReportTestBase {

    @Test
    public void listsTheDownloadedApksOfBothFoldersInsideTheWindow() throws Exception {
        long now = System.currentTimeMillis();
        File ks = app.getExternalFilesDir("ksadsdk/Download");
        File gdt = new File(app.getExternalCacheDir(), "com_qq_e_download/apk");
        gdt.mkdirs();
        File inKs = apk(new File(ks, "game.apk"), now - 60000);
        apk(new File(gdt, "other.apk"), now - 120000);
        apk(new File(ks, "old.apk"), now - 3600000);
        apk(new File(gdt, "notes.txt"), now - 60000);

        // the CSJ downloader class is absent here: its lookup fails quietly, the folders still count
        List<DownloadAppInfo> found = DownloadAppScanner.scanDownloadList(app, now - 600000, 0);
        assertEquals(2, found.size());
        DownloadAppInfo first = found.get(0);
        assertEquals(inKs.getPath(), first.getPath());
        assertEquals("com.tf.wjxny.mj02", first.getPackageName());
        assertEquals(now - 60000, first.getDownloadTime(), 1000);

        List<JSONObject> json = DownloadAppScanner.getDownloadJsonList(app, now - 90000);
        assertEquals(1, json.size());
        assertEquals("com.tf.wjxny.mj02", json.get(0).getString("packagename"));
        assertNull(DownloadAppScanner.getDownloadJsonList(app, now + 60000));

        // without external storage the files folder is null: the cache folder still counts
        Context unmounted = new ContextWrapper(app) {
            @Override
            public File getExternalFilesDir(String type) {
                return null;
            }
        };
        assertEquals(1, DownloadAppScanner.scanDownloadList(unmounted, now - 600000, 0).size());
    }

    /** Copies the app's own resource APK (built by aapt) to file, modified at time. */
    private static File apk(File file, long time) throws Exception {
        Properties config = new Properties();
        try (InputStream in = DownloadAppScannerTest.class.getClassLoader()
                .getResourceAsStream("com/android/tools/test_config.properties")) {
            config.load(in);
        }
        Files.copy(Paths.get(config.getProperty("android_resource_apk")), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        file.setLastModified(time);
        return file;
    }
}
