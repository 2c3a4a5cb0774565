/*
 * Exercises the MpsdkApi facade on a Robolectric activity: init from the config, WeChat login
 * through WXEntryActivity, the ad info parser, and the reports and queries the game sends to the
 * local GameServer. setUp restarts the server and resets the singletons and statics the API reads.
 * The listener appends strings to events, so each test compares what reached the game. Tests that
 * need a signed-in user get one through a WeChat answer, which the server turns into open id "wx_"
 * plus the code and union id "un_" plus the code.
 */
package com.qmo.game.mpsdk.base;

import org.cocos2dx.javascript.Await;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;


import com.anythink.core.api.ATAdInfo;
import com.qmo.game.mpsdk.utils.MpsdkNativeUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tf.wjxny.mj02.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import adinfo.parse.core.HttpClient;
import adinfo.parse.for_.ConfigLoader;
import adinfo.parse.for_.ScreenshotLifecycleObserver;
import adinfo.parse.for_.SdkLog;
import adinfo.parse.for_.SpManager;
import ads.loader.UserSession;
import app.login.LoginManager;
import app.login.alipay.AlipayLoginHandler;
import app.login.wechat.WxLoginHandler;
import gameserver.GameServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MpsdkApiTest {
    private GameServer server;
    private Activity activity;
    /**
     * Synchronized because login answers may be delivered from another thread while the test polls
     * the list.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void setUp() {
        server = GameServer.start();
        HttpClient.init(RuntimeEnvironment.getApplication());
        ConfigLoader.config = null;
        SpManager.SingletonHolder.INSTANCE.manager.init(null);
        UserSession.Holder.INSTANCE.session.account = null;
        LoginManager.instance = null;
        MpsdkApi.instance = null;
        MpsdkNativeUtils.openId = null;
        // Set to true first, so the assertion after setEnableLog(false) shows that the call
        // changed it.
        SdkLog.enabled = true;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private boolean serverGot(String... parts) {
        // True as soon as the server has recorded a request matching the given parts.
        return !Await.requests(server, parts).isEmpty();
    }

    private final OnLoginListener loginListener = new OnLoginListener() {
        @Override
        public void onSuccess(Account account) {
            events.add("success:" + account.getOpenId() + "," + account.getUnionId());
        }

        @Override
        public void onError(String errcode, String errmsg) {
            events.add("error:" + errcode);
        }

        @Override
        public void onCancel() {
            events.add("cancel");
        }

        @Override
        public void onDenied() {
            events.add("denied");
        }

        @Override
        public void onGetUserInfo(String id, String nickName, String avatarUrl, String others) {
            events.add("info:" + id + "," + nickName);
        }
    };

    private void init() {
        // The completion callback adds "complete", which is the first entry in events; the WeChat
        // test relies on this when it skips index 0.
        MpsdkApi.getInstance().init(activity, null, () -> events.add("complete"));
    }

    /** WeChat's part: its answer to the SendAuth request, handed to the app's entry activity. */
    private void wechatAnswers(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        // errStr is null only for a successful answer, for example "err-2" for code -2.
        resp.errStr = errCode == 0 ? null : "err" + errCode;
        // A fresh WXEntryActivity gets each answer through onResp, the same path an answer from
        // WeChat takes.
        Robolectric.buildActivity(WXEntryActivity.class).create().get().onResp(resp);
    }

    @Test
    public void initSetsUpTheSdkFromTheConfigAndCompletes() {
        MpsdkApi api = MpsdkApi.getInstance();
        api.setEnableLog(false);
        assertFalse(SdkLog.enabled);
        init();

        assertEquals(Collections.singletonList("complete"), events);
        assertEquals("1001", api.getMpConfigJsonObj().optString("gameId"));
        assertEquals("1001", MpsdkNativeUtils.gameId);
        assertEquals("wx0000000000000000", WxLoginHandler.appId);
        assertEquals("2021000000000000", AlipayLoginHandler.appId);
        // Application's private callback list is read through reflection to confirm that init
        // registered a ScreenshotLifecycleObserver.
        List<?> callbacks = ReflectionHelpers.getField((Application) activity.getApplication(), "mActivityLifecycleCallbacks");
        boolean registered = false;
        for (Object callback : callbacks) {
            registered |= callback instanceof ScreenshotLifecycleObserver;
        }
        assertTrue(registered);
        String uuid = api.getLocalDeviceUUID();
        // The device UUID is 32 characters long and stays the same on a second call.
        assertEquals(32, uuid.length());
        assertEquals(uuid, api.getLocalDeviceUUID());
    }

    @Test
    public void wechatAbsentEmptyCodeAndFailedExchangeReachTheGame() throws Exception {
        init();
        MpsdkApi.getInstance().loginWX(activity, null, loginListener);
        // No WeChat on this device: the request cannot be sent.
        assertEquals(Collections.singletonList("error:C403"), events.subList(1, events.size()));
        events.clear();

        // A successful answer with an empty code reaches the game as error 40029.
        wechatAnswers(BaseResp.ErrCode.ERR_OK, "");
        assertTrue(Await.until(() -> events.contains("error:40029")));

        // With the server down, the code exchange fails with C404; the finally block restarts the
        // server for later tests.
        Await.serverDown();
        try {
            wechatAnswers(BaseResp.ErrCode.ERR_OK, "c43");
            assertTrue(Await.until(() -> events.contains("error:C404")));
        } finally {
            GameServer.start();
        }
        // None of these failures is expected to leave an account in the store.
        assertNull(SpManager.SingletonHolder.INSTANCE.manager.getAccount());
    }

    /** The layout the parser reads for network firm 6 (Mintegral): adapter.a.controller.j.L[0]. */
    static class MintegralAdapter {
        Object a = new Handler();
    }

    static class Handler {
        Object controller = new Controller();
    }

    static class Controller {
        Object j = new Request();
    }

    static class Request {
        ArrayList<Object> L = new ArrayList<>(Collections.singletonList(new Campaign()));
    }

    /**
     * The parser's fields sit on a superclass, so they must still be found when the list holds a
     * subclass instance.
     */
    static class CampaignBase {
        String appDesc = "a puzzle game";
        String packageName = "com.example.puzzle";
        String appName = "Puzzle";
        String iconUrl = "https://icon.example/puzzle.png";
    }

    static class Campaign extends CampaignBase {
    }

    @Test
    public void getAdInfoParsesKnownLayoutsAndGivesNullForOthers() throws Exception {
        MpsdkApi api = MpsdkApi.getInstance();
        // Firm 29 is parsed without any adapter object and is named "sigmob".
        assertEquals("sigmob", api.getAdInfo(new ATAdInfo("p29", 29, 1.5)).getString("platform"));

        JSONObject mintegral = api.getAdInfo(new ATAdInfo("p6", 6, 2.0, new MintegralAdapter()));
        assertEquals("com.example.puzzle", mintegral.getString("packagename"));
        assertEquals("Puzzle", mintegral.getString("appname"));
        assertEquals("https://icon.example/puzzle.png", mintegral.getString("appicon"));

        // An unknown firm (99) gives null even when it carries the Mintegral layout.
        assertNull(api.getAdInfo(new ATAdInfo("p99", 99, 1.0, new MintegralAdapter())));
    }

    @Test
    public void theGamesReportsAndQueriesReachTheServer() throws Exception {
        init();
        MpsdkApi api = MpsdkApi.getInstance();
        // "did-8" is the device id that later shows up in the ad-user check query.
        api.loginWX(activity, "did-8", loginListener);
        wechatAnswers(BaseResp.ErrCode.ERR_OK, "c8");
        assertTrue(Await.until(() -> events.contains("success:wx_c8,un_c8")));

        AdAppInfo info = new AdAppInfo();
        info.setMainAdPosition("main1");
        info.setSubAdPosition("sub1");
        info.setPlatform("csj");
        info.setPkgName("com.example.puzzle");
        info.setAppName("Puzzle");
        // A single close event is expected to produce two requests: the JSON video report and the
        // content census with the info's positions and package.
        api.reportAdColseEvent(info, null);
        assertTrue(Await.until(() -> serverGot("appAdcVideo.action")));
        assertTrue(Await.until(() -> serverGot("adContentCensus.action", "mainid=main1", "subid=sub1", "packagename=com.example.puzzle")));

        TelephonyManager phone = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // With no SIM, hasSimCard answers false and event 10001 is sent with the device id "dev-1"
        // as userid.
        shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        assertFalse(api.hasSimCard("1001", "dev-1"));
        assertTrue(Await.until(() -> serverGot("appSenevent.action", "userid=dev-1", "eventid=10001")));

        List<String> status = new ArrayList<>();
        api.getOpenStatus("wx_c8", (openStatus, json) -> status.add(openStatus));
        assertTrue(Await.until(() -> status.size() == 1));

        List<Boolean> adUser = new ArrayList<>();
        // The check is expected to use the open id and the device id from the WeChat login above.
        api.checkAdUser(adUser::add);
        assertTrue(Await.until(() -> adUser.size() == 1));
        assertTrue(serverGot("digitalAlliance/check/v1", "openId=wx_c8", "did=did-8"));
    }
}
