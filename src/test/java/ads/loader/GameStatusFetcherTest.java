/*
 * Tests the three lookups of GameStatusFetcher against data placed in AdEndpoints: the version
 * config and its level, a device's risk level, and a user's open status. The static helpers wrap
 * each callback API in a CompletableFuture and wait at most five seconds, so a callback that never
 * fires fails the test with a timeout. The singleton fetcher is used where caching is checked,
 * while a new GameStatusFetcher is used wherever each call must go to the server.
 */
package ads.loader;

import org.cocos2dx.javascript.Await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.qmo.game.mpsdk.base.VerConfig;

import java.time.LocalTime;
import java.util.concurrent.CompletableFuture;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gameserver.AdEndpoints;

@RunWith(RobolectricTestRunner.class)
public class GameStatusFetcherTest extends ServerTestBase {

    static VerConfig ver(GameStatusFetcher fetcher, String codeVer, String gameId) throws Exception {
        CompletableFuture<VerConfig> got = new CompletableFuture<>();
        fetcher.fetchVerConfig(codeVer, gameId, got::complete);
        return await(got);
    }

    static String risk(String gameId, String openId, String did) throws Exception {
        CompletableFuture<String> got = new CompletableFuture<>();
        // The error code and the no-risk flag are joined as "code/noRisk", for example "0/true".
        new GameStatusFetcher().checkUserRiskLevel(gameId, openId, did, (code, noRisk) -> got.complete(code + "/" + noRisk));
        return await(got);
    }

    static String open(String openId, boolean force) throws Exception {
        CompletableFuture<String> got = new CompletableFuture<>();
        // Status and info are joined with "|"; an info that is null gives "0|null".
        GameStatusFetcher.Holder.INSTANCE.fetcher.fetchOpenStatus(openId, force, (status, info) -> got.complete(status + "|" + info));
        return await(got);
    }

    static void switches(String codeVer, String status, String time) throws Exception {
        // Game 1001's switches: the code version, a status, the "time7-19" flag and a one-entry
        // package black list.
        AdEndpoints.verOpen.put("1001", new JSONObject().put("codeVer", codeVer).put("status", status)
                .put("time7-19", time).put("pkg_black_list", "com.bad"));
    }

    @Test
    public void verConfigIsFetchedOnceAndKeptForLaterCallers() throws Exception {
        switches("2.0", "1", "1");
        GameStatusFetcher fetcher = GameStatusFetcher.Holder.INSTANCE.fetcher;
        CompletableFuture<VerConfig> got = new CompletableFuture<>();
        // Taken on the singleton, so the result is cached for the calls that follow.
        fetcher.fetchVerConfig(got::complete);

        VerConfig config = await(got);
        assertEquals(2, config.getLevel());
        assertEquals("com.bad", config.pkgBlackList);
        assertEquals("127.0.0.1", config.ipAddr);
        // verConfigJsonData is expected to hold only the black-list entry of the switches.
        assertEquals("{\"pkg_black_list\":\"com.bad\"}", config.verConfigJsonData);
        assertTrue(Await.until(() -> fetcher.verConfigCached));
        // A later call with an explicit version and game id gets the same object back, and the
        // single getIp request below shows that no new fetch happened.
        assertSame(config, ver(fetcher, "2.0", "1001"));
        assertEquals(1, requests("/MiniGame/data/getIp.action?gameId=1001").size());
    }

    @Test
    public void levelsFollowTheVersionRegionAndDaytimeRules() throws Exception {
        // With status "0", an app version equal to codeVer gives level 0, while the older "1.9"
        // gives level 2.
        switches("2.0", "0", "1");
        assertEquals(0, ver(new GameStatusFetcher(), "2.0", "1001").getLevel());
        assertEquals(2, ver(new GameStatusFetcher(), "1.9", "1001").getLevel());

        // With status "1" and the time flag "0", the level follows the local hour: 12 gives 1 (7
        // to 19 inclusive), 22 gives 2.
        switches("2.0", "1", "0");
        int hour = LocalTime.now().getHour();
        int level = ver(new GameStatusFetcher(), "2.0", "1001").getLevel();
        assertEquals(hour >= 7 && hour <= 19 ? 1 : 2, level);

        // Once game 1001 is region limited, "1.9", which gave 2 above, gives 0.
        AdEndpoints.regionLimited.add("1001");
        assertEquals(0, ver(new GameStatusFetcher(), "1.9", "1001").getLevel());

        // another game's switches are asked for under its own id
        AdEndpoints.verOpen.put("2002", new JSONObject().put("codeVer", "2.0").put("status", "1").put("time7-19", "1"));
        assertEquals(2, ver(new GameStatusFetcher(), "2.0", "2002").getLevel());
        assertEquals(1, requests("/MiniGame/data/getIp.action?gameId=2002").size());
    }

    @Test
    public void everyVerConfigFailureGivesLevelZero() throws Exception {
        // An empty game id, a game with no switches and an unreachable server each give level 0;
        // after the server failure the fetcher still counts its config as cached.
        assertEquals(0, ver(new GameStatusFetcher(), "2.0", "").getLevel());
        assertEquals(0, ver(new GameStatusFetcher(), "2.0", "1001").getLevel());
        Await.serverDown();
        GameStatusFetcher fetcher = new GameStatusFetcher();
        assertEquals(0, ver(fetcher, "2.0", "1001").getLevel());
        assertTrue(Await.until(() -> fetcher.verConfigCached));
    }

    @Test
    public void riskLevelOfTheDeviceIsAnswered() throws Exception {
        AdEndpoints.riskByDevice.put("d2", "3");
        // A device with no entry answers "0/true", and d2, whose entry is "3", answers "0/false";
        // the query below also carries the package name and the version.
        assertEquals("0/true", risk("1001", "u1", "d1"));
        assertEquals("0/false", risk("1001", "u1", "d2"));
        assertTrue(requests("/check/v1").get(0).endsWith("?gameId=1001&openId=u1&did=d1&pkg=com.tf.wjxny.mj02&version=1.0"));
    }

    @Test
    public void riskFailuresGiveTheirCodes() throws Exception {
        // The failures give these codes in turn: an empty device id gives C402, game "g1" gives
        // 10001, a non-numeric level gives C401 and an unreachable server gives C400.
        assertEquals("C402/true", risk("1001", "u1", ""));
        assertEquals("10001/true", risk("g1", "u1", "d1"));
        AdEndpoints.riskByDevice.put("d3", "high");
        assertEquals("C401/true", risk("1001", "u1", "d3"));
        Await.serverDown();
        assertEquals("C400/true", risk("1001", "u1", "d1"));
    }

    @Test
    public void openStatusIsKeptForAMinuteAndAChangedResultIsReported() throws Exception {
        login("u1");
        // For u1 the server answers status "0" with concreteness result "5".
        AdEndpoints.openStatus.put("u1", new String[]{"0", "5"});

        String first = open("u1", false);
        assertEquals("0", first.split("\\|")[0]);
        assertEquals("5", new JSONObject(first.split("\\|")[1]).getString("concretenessResult"));
        // A second call that is not forced, made within the minute, is answered from the cache, so
        // only one request reaches the server.
        assertEquals(first, open("u1", false));
        assertEquals(1, requests("/requestShieldingResult/v1?gameId=1001&openId=u1").size());
        // The first result is reported as event 88007 with "status_result" in param1, here 0_5.
        assertTrue(awaitRequest("eventid=88007").contains("param1=0_5"));

        // A forced call fetches again (the second request), but the unchanged answer is not
        // reported again; only the change to 1_6 adds the second 88007 event.
        assertEquals(first, open("u1", true));
        AdEndpoints.openStatus.put("u1", new String[]{"1", "6"});
        assertTrue(open("u1", true).startsWith("1|"));
        assertEquals(3, requests("/requestShieldingResult/v1").size());
        awaitRequest("param1=1_6");
        assertEquals(2, requests("eventid=88007").size());
    }

    @Test
    public void openStatusFailuresAnswerClosed() throws Exception {
        // An empty open id, an answer without the detail and an unreachable server all answer
        // "0|null".
        assertEquals("0|null", open("", false));
        // an answer without the switch's detail
        AdEndpoints.openStatus.put("u2", new String[]{"1", null});
        assertEquals("0|null", open("u2", true));
        Await.serverDown();
        assertEquals("0|null", open("u1", true));
        // After the failed forced fetch the forced flag is expected to be back to false.
        assertFalse(GameStatusFetcher.openStatusForced);
    }
}
