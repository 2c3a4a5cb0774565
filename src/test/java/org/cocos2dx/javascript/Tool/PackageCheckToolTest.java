package org.cocos2dx.javascript.Tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;
import java.util.Arrays;
import java.util.HashSet;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONArray;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PackageCheckToolTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private AppActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        PackageCheckTool.lstFile.clear();
    }

    @Test
    public void openAppStartsTheLauncherActivityOfAnInstalledPackage() {
        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = "com.other.game";
        pm.installPackage(info);
        ComponentName main = new ComponentName("com.other.game", "com.other.game.MainActivity");
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);

        assertTrue(PackageCheckTool.isApkInstalled("com.other.game"));
        assertFalse(PackageCheckTool.checkAppInstalled(activity, "com.absent.game"));
        assertFalse(PackageCheckTool.openApp("com.absent.game"));
        assertTrue(PackageCheckTool.openApp("com.other.game"));
        assertEquals(main, shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void installNormalHandsTheApkOverThroughTheFileProvider() throws Exception {
        File apk = new File(activity.getFilesDir(), "game.apk");
        Files.write(apk.toPath(), new byte[]{1, 2, 3});
        PackageCheckTool.installNormal(apk.getPath());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        Uri uri = intent.getData();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("content", uri.getScheme());
        assertEquals("com.tf.wjxny.mj02.TTFileProvider", uri.getAuthority());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void scanApksFindsMatchingFilesUnderTheFolder() throws Exception {
        File root = tmp.newFolder("scan");
        File sub = new File(root, "sub");
        File hidden = new File(root, ".cache");
        sub.mkdirs();
        hidden.mkdirs();
        for (File f : new File[]{new File(root, "a.apk"), new File(root, "notes.txt"), new File(sub, "b.apk"), new File(hidden, "c.apk")}) {
            f.createNewFile();
        }

        PackageCheckTool.scanApks(root.getPath(), ".apk", false);
        assertEquals(Arrays.asList(new File(root, "a.apk").getPath()), PackageCheckTool.lstFile);
        PackageCheckTool.lstFile.clear();
        PackageCheckTool.scanApks(root.getPath(), ".apk", true);
        assertEquals(new HashSet<>(Arrays.asList(new File(root, "a.apk").getPath(), new File(sub, "b.apk").getPath())),
                new HashSet<>(PackageCheckTool.lstFile));

        assertEquals(2, new JSONArray(PackageCheckTool.scanApksAll(root.getPath(), ".apk", true)).length());
        assertEquals(1, new JSONArray(PackageCheckTool.scanApksAll(root.getPath(), ".apk", false)).length());
        assertEquals(0, new JSONArray(PackageCheckTool.scanApksAll(new File(root, "none").getPath(), ".apk", true)).length());
    }

    @Test
    public void setPermissionOpensTheFileToOthers() throws Exception {
        File apk = tmp.newFile("perm.apk");
        ReflectionHelpers.callStaticMethod(PackageCheckTool.class, "setPermission",
                ReflectionHelpers.ClassParameter.from(String.class, apk.getPath()));
        assertTrue(Files.getPosixFilePermissions(apk.toPath()).contains(PosixFilePermission.OTHERS_READ));
    }
}
