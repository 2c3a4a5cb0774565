/*
 * Checks how AdTagFetcher and AdTagTask take the per-user tag pair that the local GameServer
 * serves from AdEndpoints.adTags. The fetcher starts at the "6" and "" that ServerTestBase resets
 * it to, and the tests wait for its fields to change.
 */
package ads.loader;

import org.cocos2dx.javascript.Await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.login.LoginManager;
import gameserver.AdEndpoints;

@RunWith(RobolectricTestRunner.class)
public class AdTasksTest extends ServerTestBase {

    final AdTagFetcher tags = AdTagFetcher.AdTagFetcherHolder.INSTANCE.tagFetcher;

    @Test
    public void adTagStaysSixUntilTheServerGivesACodeAndKeepsCode2() throws Exception {
        login("u1");
        // An empty first code leaves adTag at its default "6", while the second value "y" is still
        // taken as extraTag.
        AdEndpoints.adTags.put("u1", new String[]{"", "y"});
        tags.fetchAdTag();
        assertTrue(Await.until(() -> "y".equals(tags.extraTag)));
        assertEquals("6", tags.adTag);

        AdEndpoints.adTags.put("u1", new String[]{"3", "x"});
        tags.fetchAdTag();
        assertTrue(Await.until(() -> "3".equals(tags.adTag) && "x".equals(tags.extraTag)));
        assertTrue(requests("/MiniVideoTag/data/requestTag/v1").get(0).endsWith("?gameId=1001&openId=u1"));
    }

    @Test
    public void adTagTaskForcesAnOpenStatusFetchThenFetchesTheTag() throws Exception {
        login("u1");
        AdEndpoints.adTags.put("u1", new String[]{"4", "z"});

        // run() is called directly on the test thread; the result is then awaited through the
        // fetcher's fields.
        new AdTagTask(LoginManager.getInstance()).run();

        assertTrue(Await.until(() -> "4".equals(tags.adTag)));
        // The open status fetch is expected to have stored "1" as the last open status before the
        // tag is fetched.
        assertEquals("1", GameStatusFetcher.lastOpenStatus);
        assertTrue(requests("/requestShieldingResult/v1").get(0).endsWith("?gameId=1001&openId=u1"));
    }
}
