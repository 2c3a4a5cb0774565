package org.cocos2dx.javascript.Tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The share requests that the game hands to the WeChat OpenSDK (WeChat itself is absent, so a spy IWXAPI takes them). */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private final List<BaseReq> sent = new ArrayList<>();
    private AppActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        IWXAPI spy = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) {
                        sent.add((BaseReq) args[0]);
                        return true;
                    }
                    return null;
                });
        ReflectionHelpers.setStaticField(Share.class, "api", spy);
    }

    private SendMessageToWX.Req onlyRequest() {
        assertEquals(1, sent.size());
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        assertTrue("the OpenSDK accepts the request", req.checkArgs());
        return req;
    }

    @Test
    public void shareWebPageUsesDefaultsForEmptyUrlAndContent() {
        Share.shareWebPage("timeline", "", null);
        SendMessageToWX.Req req = onlyRequest();
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertTrue(req.transaction.startsWith("webpage"));
        assertEquals("http://share.example/index.html", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertEquals("0.3元即可提现，百元提现立即到账", req.message.description);
        assertNotNull(req.message.thumbData);
    }

    @Test
    public void shareTextGoesToTheChatByDefault() {
        Share.shareText("hello", "session");
        SendMessageToWX.Req req = onlyRequest();
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertTrue(req.transaction.startsWith("text"));
        assertEquals("hello", ((WXTextObject) req.message.mediaObject).text);
        assertEquals(SendMessageToWX.Req.WXSceneFavorite, Share.getWechatType("favorite"));
        assertEquals(SendMessageToWX.Req.WXSceneSession, Share.getWechatType("unknown"));
    }

    @Test
    public void shareImagesCarryImageAndThumbnail() throws Exception {
        File png = new File(activity.getCacheDir(), "capture.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Share.shareCaptureImageByThirdPlantform(png.getPath());
        SendMessageToWX.Req req = onlyRequest();
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertTrue(req.transaction.startsWith("img"));
        assertTrue(((WXImageObject) req.message.mediaObject).imageData.length > 0);
        assertTrue(req.message.thumbData.length > 0);

        sent.clear();
        Share.shareImg("timeline");
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, onlyRequest().scene);

        sent.clear();
        Share.shareWebByThirdPlatform("https://game.example/p", "T", "D", png.getPath(), SendMessageToWX.Req.WXSceneFavorite);
        req = onlyRequest();
        assertEquals(SendMessageToWX.Req.WXSceneFavorite, req.scene);
        assertEquals("https://game.example/p", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertEquals("T", req.message.title);
        assertTrue(req.message.thumbData.length > 0);
    }
}
