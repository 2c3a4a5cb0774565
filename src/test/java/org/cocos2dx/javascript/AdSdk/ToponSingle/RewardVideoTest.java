/*
 * Drives the rewarded video through AdSdkWrapper the way the JavaScript side does. Each test first
 * clears the static controller maps, showing id and flow groups, then starts an AppActivity.
 * Posted work runs only when the test idles the main looper, so the tests can see LOADING before a
 * load ends. They check the effects through getAdState, the scripts evaluated into JavaScript and
 * the requests the game server records.
 */
package org.cocos2dx.javascript.AdSdk.ToponSingle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import java.time.Duration;

import org.cocos2dx.javascript.AdSdk.AdSdkWrapper;
import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.Await;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.qmo.game.mpsdk.base.Account;

import adinfo.parse.core.HttpClient;
import ads.loader.UserSession;
import gameserver.GameServer;

/** The rewarded video as JavaScript drives it through AdSdkWrapper, on the started AppActivity. */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoTest {
    /**
     * Ints that getAdState reports; 4 is not checked here.
     */
    private static final int NONE = 0, LOADING = 1, CASHED = 2, SHOWING = 3, SHOW_OVER = 5;
    private AppActivity activity;
    private GameServer server;

    @Before
    public void setUp() {
        server = GameServer.start();
        HttpClient.init(RuntimeEnvironment.getApplication());
        // These are static, so without this reset one test's videos, ids and flow config would
        // carry into the next.
        TOPONRewardVideoCtr.videosEntitys.clear();
        TOPONRewardVideoCtr.adids.clear();
        TOPONRewardVideoCtr.showingid = null;
        RewardVideoFlowGroup.flowGroups = null;
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Runs startup tasks first, so clearing the scripts next leaves only those a test causes.
        idle();
        Cocos2dxJavascriptJavaBridge.scripts().clear();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TOPONRewardVideo video(String id) {
        return TOPONRewardVideoCtr.videosEntitys.get(id);
    }

    /**
     * Returns the first script starting "window." plus the prefix, or null; callers call endsWith
     * on it, so a missing script fails with a NullPointerException.
     */
    private static String script(String prefix) {
        for (String s : Cocos2dxJavascriptJavaBridge.scripts()) {
            if (s.startsWith("window." + prefix)) {
                return s;
            }
        }
        return null;
    }

    @Test
    public void idsMakeOneVideoEach() {
        // Each comma-separated id gets one video, and getAllAdids joins them back in the same
        // order.
        AdSdkWrapper.setVideoAdids("id1,id2");
        assertEquals("id1,id2", TOPONRewardVideoCtr.getAllAdids());
        assertTrue(AdSdkWrapper.isVideoAdEntityExist("id1"));
        assertTrue(AdSdkWrapper.isVideoAdEntityExist("id2"));
        assertFalse(AdSdkWrapper.isVideoAdEntityExist("id3"));
        assertEquals(NONE, AdSdkWrapper.getAdState("id1"));
        // An id with no video answers -1 instead of a state.
        assertEquals(-1, AdSdkWrapper.getAdState("id3"));
    }

    @Test
    public void loadCachesAndAFailedLoadGoesBackToNone() {
        AdSdkWrapper.setVideoAdids("id1,fail1");
        AdSdkWrapper.loadVideoAd("id1");
        AdSdkWrapper.loadVideoAd("fail1");
        assertEquals(LOADING, AdSdkWrapper.getAdState("id1"));
        assertEquals(LOADING, AdSdkWrapper.getAdState("fail1"));
        // Both loads stay LOADING until the looper runs; then id1 is cached and fail1 falls back
        // to NONE.
        idle();
        assertEquals(CASHED, AdSdkWrapper.getAdState("id1"));
        assertTrue(video("id1").isReady());
        assertEquals(NONE, AdSdkWrapper.getAdState("fail1"));
    }

    @Test
    public void timerReloadsAnExpiredAdAndAFinishedShow() {
        AdSdkWrapper.setVideoAdids("id1");
        AdSdkWrapper.loadVideoAd("id1");
        idle();
        TOPONRewardVideo video = video("id1");
        // The task is built and run by hand so the test chooses when it fires.
        TOPONRewardVideo.RefreshTask timer = new TOPONRewardVideo.RefreshTask(video);

        // After 31 minutes the state still reads CASHED but isReady is false; the timer reloads on
        // that, and also on SHOW_OVER below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(31));
        assertEquals(CASHED, AdSdkWrapper.getAdState("id1"));
        assertFalse(video.isReady());
        timer.run();
        assertEquals(LOADING, AdSdkWrapper.getAdState("id1"));
        idle();
        assertTrue(video.isReady());

        video.setAdState(AdState.SHOW_OVER);
        timer.run();
        assertEquals(LOADING, AdSdkWrapper.getAdState("id1"));
    }

    @Test
    public void showRewardAndClose() throws Exception {
        // Type 1 covers ecpm from 0 up to 5 and type 2 from 5 up to 50; the reported ecpm of 10.0
        // lands in type 2, which becomes videoTag.
        RewardVideoFlowGroup.initAdFlowGroupTypeCfg("[{\"type\":1,\"min\":0,\"max\":5},{\"type\":2,\"min\":5,\"max\":50}]");
        AdSdkWrapper.setVideoAdids("id1");
        // The show raises this count from 4 to 5, the '5' later sent in sendRewardVerify.
        AdSdkWrapper.setTodayPlayCnt("id1", 4);
        AdSdkWrapper.loadVideoAd("id1");
        idle();

        Account account = new Account();
        account.setOpenId("o1");
        UserSession.Holder.INSTANCE.session.account = account;
        // Clearing here leaves only the show's requests for Await.request to find.
        server.clearRequests();

        AdSdkWrapper.showVideoAd("id1", "scene1");
        assertEquals("id1", AdSdkWrapper.getShowingid());
        assertEquals(SHOWING, AdSdkWrapper.getAdState("id1"));
        assertTrue(script("videoOnShow('id1','").endsWith("')"));
        assertEquals("window.refreshEcpm('id1','10.0')", script("refreshEcpm"));
        assertEquals(2, video("id1").videoTag);
        assertEquals(5, video("id1").getTodayPlayCnt());

        ViewGroup content = activity.findViewById(android.R.id.content);
        // Clicks the topmost child of the content view; after idle, the reward is verified and the
        // state becomes SHOW_OVER.
        content.getChildAt(content.getChildCount() - 1).performClick();
        idle();
        assertTrue(script("sendRewardVerify(true,true,'id1','5','").endsWith("')"));
        assertEquals(SHOW_OVER, AdSdkWrapper.getAdState("id1"));
        assertFalse(video("id1").isClick);
        Await.request(server, "appAdcVideo");
    }

    @Test
    public void showWithoutACachedAdAsksForALoad() {
        AdSdkWrapper.setVideoAdids("id1");
        // With nothing cached, show returns false and starts a load; the wrapper's show then sets
        // no showing id.
        assertFalse(video("id1").show("scene1"));
        assertEquals(LOADING, AdSdkWrapper.getAdState("id1"));
        AdSdkWrapper.showVideoAd("id1", "scene1");
        assertNull(AdSdkWrapper.getShowingid());
        assertEquals(LOADING, AdSdkWrapper.getAdState("id1"));
    }

    @Test
    public void thirdPlayFailureReloads() {
        AdSdkWrapper.setVideoAdids("id1");
        AdSdkWrapper.loadVideoAd("id1");
        idle();
        TOPONRewardVideo video = video("id1");
        com.anythink.core.api.AdError error = new com.anythink.core.api.AdError("4006", "play failed");
        // Two play failures leave the ad cached; the third starts a reload.
        video.onRewardedVideoAdPlayFailed(error, null);
        video.onRewardedVideoAdPlayFailed(error, null);
        assertEquals(CASHED, AdSdkWrapper.getAdState("id1"));
        video.onRewardedVideoAdPlayFailed(error, null);
        assertEquals(LOADING, AdSdkWrapper.getAdState("id1"));
    }

    @Test
    public void flowGroupHoldsEcpmFromMinUpToMax() {
        RewardVideoFlowGroup.initAdFlowGroupTypeCfg("[{\"type\":1,\"min\":0,\"max\":5},{\"type\":2,\"min\":5,\"max\":50}]");
        // min is inclusive and max exclusive: 4.9 gives 1, 5 gives 2, and 50 matches no range, so
        // it gives the default type.
        assertEquals(1, RewardVideoFlowGroup.getTypeByEcpm(4.9));
        assertEquals(2, RewardVideoFlowGroup.getTypeByEcpm(5));
        assertEquals(RewardVideoFlowGroup.getDefaultType(), RewardVideoFlowGroup.getTypeByEcpm(50));
        // Config that fails to parse leaves every ecpm on the default type.
        RewardVideoFlowGroup.initAdFlowGroupTypeCfg("not json");
        assertEquals(RewardVideoFlowGroup.getDefaultType(), RewardVideoFlowGroup.getTypeByEcpm(4.9));
    }
}
