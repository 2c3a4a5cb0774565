package ads.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.qmo.game.mpsdk.utils.MpsdkNativeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import adinfo.parse.core.HttpClient;
import adinfo.parse.for_.SpManager;
import app.login.LoginManager;
import gameserver.AdEndpoints;

@RunWith(RobolectricTestRunner.class)
public class AdTasksTest extends ServerTestBase {

    final AdTagFetcher tags = AdTagFetcher.AdTagFetcherHolder.INSTANCE.tagFetcher;

    @Test
    public void adTagStaysSixUntilTheServerGivesACodeAndKeepsCode2() throws Exception {
        login("u1");
        AdEndpoints.adTags.put("u1", new String[]{"", "y"});
        tags.fetchAdTag();
        awaitTrue(() -> "y".equals(tags.extraTag));
        assertEquals("6", tags.adTag);

        AdEndpoints.adTags.put("u1", new String[]{"3", "x"});
        tags.fetchAdTag();
        awaitTrue(() -> "3".equals(tags.adTag) && "x".equals(tags.extraTag));
        assertTrue(requests("/MiniVideoTag/data/requestTag/v1").get(0).endsWith("?gameId=1001&openId=u1"));
    }

    @Test
    public void adTagTaskForcesAnOpenStatusFetchThenFetchesTheTag() throws Exception {
        login("u1");
        AdEndpoints.adTags.put("u1", new String[]{"4", "z"});

        new AdTagTask(LoginManager.getInstance()).run();

        awaitTrue(() -> "4".equals(tags.adTag));
        assertEquals("1", GameStatusFetcher.lastOpenStatus);
        assertTrue(requests("/requestShieldingResult/v1").get(0).endsWith("?gameId=1001&openId=u1"));
    }

    @Test
    public void adLoadTaskHasTheSharedReporterCheckTheListedApps() throws Exception {
        login("u1");
        // as MpsdkApi.init and the login set them
        MpsdkNativeUtils.gameId = "1001";
        MpsdkNativeUtils.openId = "u1";
        AdEndpoints.appPackages = app.getPackageName();

        new AdLoadTask(LoginManager.getInstance()).run();

        assertTrue(awaitRequest("/appUserAttr.action").contains("attrId=14&param1=1"));
        awaitTrue(() -> String.valueOf(HttpClient.getToday())
                .equals(SpManager.SingletonHolder.INSTANCE.manager.get("MPSDKAbnormalAppONCEDAILY", "")));
    }
}
