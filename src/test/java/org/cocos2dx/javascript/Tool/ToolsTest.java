package org.cocos2dx.javascript.Tool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.qmo.game.mpsdk.base.Account;
import com.qmo.game.mpsdk.base.MpsdkApi;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.Await;
import org.cocos2dx.javascript.GameDef;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import adinfo.parse.core.HttpClient;
import adinfo.parse.for_.ConfigLoader;
import adinfo.parse.for_.SpManager;
import ads.loader.GameStatusFetcher;
import ads.loader.UserSession;
import gameserver.AdEndpoints;
import gameserver.GameServer;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private AppActivity activity;

    @Before
    public void setUp() {
        HttpClient.init(RuntimeEnvironment.getApplication());
        GameServer.start();
        ConfigLoader.config = null;
        SpManager.SingletonHolder.INSTANCE.manager.init(null);
        GameStatusFetcher.lastOpenStatus = "";
        GameStatusFetcher.lastFetchTime = 0;
        GameStatusFetcher.openStatusForced = false;
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        Account account = new Account();
        account.setOpenId("open-7");
        UserSession.Holder.INSTANCE.session.account = account;
        MpsdkApi.getInstance().shumengDid = "did-7";
        Cocos2dxJavascriptJavaBridge.scripts().clear();
    }

    private static void awaitScript(String script) throws Exception {
        assertTrue(Await.until(() -> Cocos2dxJavascriptJavaBridge.scripts().contains(script)));
    }

    @Test
    public void toastShowsTheMessageAndItsThreadEnds() throws Exception {
        // the thread that Tools.toast starts
        Thread thread = new Thread(new ToastTask("网络异常"));
        thread.start();
        assertTrue(Await.until(() -> "网络异常".equals(ShadowToast.getTextOfLatestToast())));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        thread.join(10000);
        assertFalse(thread.isAlive());
    }

    @Test
    public void copyStr2CMPutsTheTextOnTheClipboard() throws Exception {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(Tools.copyStr2CM("invite-123"));
        assertTrue(Await.until(() -> {
            ClipData clip = clipboard.getPrimaryClip();
            return clip != null && "invite-123".contentEquals(clip.getItemAt(0).getText());
        }));
    }

    @Test
    public void unzipFilePutsTheEntriesUnderOutPath() throws Exception {
        File dir = tmp.getRoot();
        File zip = new File(dir, "res.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (String name : new String[]{"a.txt", "img/b.txt"}) {
                out.putNextEntry(new ZipEntry(name));
                out.write(name.getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
        }
        File outPath = new File(dir, "out");
        Tools.unzipFile(zip.getPath(), outPath.getPath());
        assertEquals("a.txt", new String(Files.readAllBytes(new File(outPath, "a.txt").toPath()), StandardCharsets.UTF_8));
        assertEquals("img/b.txt", new String(Files.readAllBytes(new File(outPath, "img/b.txt").toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void checkIsAdUserAnswersFromTheRiskLevelOfTheDevice() throws Exception {
        assertEquals("open-7", Tools.getOpenId());
        AdEndpoints.riskByDevice.put("did-7", "0");
        Tools.checkIsAdUser();
        awaitScript("window.checkIsAdUser('true')");

        AdEndpoints.riskByDevice.put("did-7", "2");
        Tools.checkIsAdUser();
        awaitScript("window.checkIsAdUser('false')");
    }

    @Test
    public void sensitiveUserHandsTheOpenStatusToTheGame() throws Exception {
        GameDef.USER_ID = "user-7";
        AdEndpoints.openStatus.put("user-7", new String[]{"0", "3"});
        Tools.sensitiveUser();
        awaitScript("window.sensitiveRes('0')");
    }

    @Test
    public void saveTextureToLocalPutsTheImageInTheGallery() throws Exception {
        File png = tmp.newFile("shot.png");
        Files.write(png.toPath(), new byte[]{9, 8, 7});
        Tools.saveTextureToLocal(png.getPath());
        Intent scan = shadowOf(activity.getApplication()).getBroadcastIntents().stream()
                .filter(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())).findFirst().get();
        assertArrayEquals(new byte[]{9, 8, 7}, Files.readAllBytes(new File(scan.getData().getPath()).toPath()));
    }

    @Test(expected = NumberFormatException.class)
    public void downloadedApkBoundsMustBeNumbers() {
        Tools.getDownloadedApkInfoList("yesterday", "1700000000000");
    }
}
