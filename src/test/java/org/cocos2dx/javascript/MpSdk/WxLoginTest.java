package org.cocos2dx.javascript.MpSdk;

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
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** WeChat login as the game starts it; WeChat's reply is played by handing WXEntryActivity a SendAuth.Resp. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WxLoginTest {
    private static final Pattern ACCOUNT_FINISH = Pattern.compile("window\\.accountFinish\\('([^']+)','([^']*)','([^']*)'\\)");
    private GameServer server;

    @Before
    public void setUp() throws Exception {
        server = GameServer.start();
        HttpClient.init(RuntimeEnvironment.getApplication());
        SpManager.SingletonHolder.INSTANCE.manager.init(null);
        Robolectric.buildActivity(AppActivity.class).setup();
        GameDef.USER_ID = "";
        // the SDK is initialised first, as the game does
        MpSdkWrapper.initMpsdk(false);
        WxLogin.loginWx(false);
        Await.until(() -> !scripts().isEmpty());
        scripts().clear();
        server.clearRequests();
    }

    private static List<String> scripts() {
        return Cocos2dxJavascriptJavaBridge.scripts();
    }

    private static void weChatReplies(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.errStr = errCode == BaseResp.ErrCode.ERR_OK ? null : "wechat says " + errCode;
        Robolectric.buildActivity(WXEntryActivity.class).create().get().onResp(resp);
    }

    private static String script(String prefix) {
        for (String s : scripts()) {
            if (s.startsWith(prefix)) {
                return s;
            }
        }
        return null;
    }

    @Test
    public void authCodeGivesAccountFinishAndUserId() throws Exception {
        weChatReplies(BaseResp.ErrCode.ERR_OK, "code-7f3a");

        assertTrue(Await.until(() -> script("window.accountFinish(") != null));
        Matcher m = ACCOUNT_FINISH.matcher(script("window.accountFinish("));
        assertTrue(m.matches());
        assertEquals(m.group(1), GameDef.USER_ID);
        assertTrue(Await.until(() -> script("window.accountOthersFinish(") != null));
        assertTrue(scripts().indexOf(script("window.accountFinish(")) < scripts().indexOf(script("window.accountOthersFinish(")));
        // the login starts AppListTask (the app list config) and AdTagTask (the account's open status)
        Await.request(server, "/common/conf.json");
        Await.request(server, "requestShieldingResult", "openId=" + GameDef.USER_ID);
    }

    @Test
    public void errorGivesToastAndLoginFail() throws Exception {
        weChatReplies(BaseResp.ErrCode.ERR_SENT_FAILED, null);

        assertTrue(Await.until(() -> script("window.loginFail(") != null));
        assertEquals("window.loginFail('-3','wechat says -3')", script("window.loginFail("));
        assertTrue(Await.until(() -> ShadowToast.showedToast("-3:wechat says -3")));
        assertEquals("", GameDef.USER_ID);
    }

    @Test
    public void cancelAndDenialGiveLoginCancelByUser() throws Exception {
        weChatReplies(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        weChatReplies(BaseResp.ErrCode.ERR_AUTH_DENIED, null);

        assertEquals(2, scripts().size());
        assertEquals("window.loginCancelByUser()", scripts().get(0));
        assertEquals("window.loginCancelByUser()", scripts().get(1));
    }
}
