/*
 * Checks MpSdkWrapper.initMpsdk on a started AppActivity, with and without telling JavaScript.
 * Config and preferences are reset first, so the game id comes from the SDK config asset. Results
 * arrive from background threads, so the tests poll with Await.until.
 */
package org.cocos2dx.javascript.MpSdk;

import org.robolectric.RuntimeEnvironment;

import adinfo.parse.core.HttpClient;
import adinfo.parse.for_.ConfigLoader;
import adinfo.parse.for_.SpManager;
import gameserver.GameServer;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.Await;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MpSdkWrapperTest {
    private GameServer server;

    @Before
    public void setUp() {
        server = GameServer.start();
        HttpClient.init(RuntimeEnvironment.getApplication());
        // Drops any loaded config and reinitializes the preferences manager, so the activity start
        // reads the config again.
        ConfigLoader.config = null;
        SpManager.SingletonHolder.INSTANCE.manager.init(null);
        // without a channel block the game id is the SDK config asset's (1001)
        Robolectric.buildActivity(AppActivity.class).setup();
        // Scripts from startup are dropped, so only initMpsdk's show up.
        Cocos2dxJavascriptJavaBridge.scripts().clear();
    }

    private boolean serverGot(String... parts) {
        return !Await.requests(server, parts).isEmpty();
    }

    @Test
    public void initWithInformJsTellsJsAndReportsActivation() throws Exception {
        // Only requests made by initMpsdk are matched below.
        server.clearRequests();
        MpSdkWrapper.initMpsdk(true);

        // Each wait polls for up to 10 s while running the main looper.
        assertTrue(Await.until(() -> Cocos2dxJavascriptJavaBridge.scripts().contains("window.initMPSDKSucc()")));
        assertTrue(Await.until(() -> serverGot("gameid=1001", "type=1")));
        assertTrue(Await.until(() -> serverGot("eventid=-2001", "gameid=1001", "param1=test")));
    }

    @Test
    public void initWithoutInformJsRunsNoScript() throws Exception {
        server.clearRequests();
        MpSdkWrapper.initMpsdk(false);

        assertTrue(Await.until(() -> serverGot("eventid=-2001", "gameid=1001")));
        // Checked after the event request has arrived, so init has already got at least that far.
        assertFalse(Cocos2dxJavascriptJavaBridge.scripts().contains("window.initMPSDKSucc()"));
    }
}
