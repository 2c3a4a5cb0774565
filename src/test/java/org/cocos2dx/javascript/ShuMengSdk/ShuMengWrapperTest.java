package org.cocos2dx.javascript.ShuMengSdk;

import org.robolectric.RuntimeEnvironment;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tf.wjxny.mj02.wxapi.WXEntryActivity;

import adinfo.parse.core.HttpClient;
import adinfo.parse.for_.SpManager;
import gameserver.GameServer;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.Await;
import org.cocos2dx.javascript.GameDef;
import org.cocos2dx.javascript.MpSdk.MpSdkWrapper;
import org.cocos2dx.javascript.MpSdk.WxLogin;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ShuMengWrapperTest {
    private GameServer server;

    @Before
    public void setUp() {
        server = GameServer.start();
        HttpClient.init(RuntimeEnvironment.getApplication());
        SpManager.SingletonHolder.INSTANCE.manager.init(null);
        GameDef.shumengDid = "";
    }

    @Test
    public void deviceIdFromStartIsPassedOnByLoginWithLocalId() throws Exception {
        // the start inits ShuMengWrapper, whose query answers on its own thread
        Robolectric.buildActivity(AppActivity.class).setup();
        assertTrue(Await.until(() -> GameDef.shumengDid.length() > 0));
        final String did = GameDef.shumengDid;

        MpSdkWrapper.initMpsdk(false);
        WxLogin.loginWx(true);
        weChatReplies("code-did");
        Await.request(server, "code=code-did", "did=" + did);

        // without loginByLocalid no device id goes with the code
        WxLogin.loginWx(false);
        weChatReplies("code-nodid");
        assertTrue(Await.until(() -> server.requests().stream()
                .anyMatch(r -> r.contains("code=code-nodid") && !r.contains(did))));
    }

    private static void weChatReplies(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        Robolectric.buildActivity(WXEntryActivity.class).create().get().onResp(resp);
    }
}
