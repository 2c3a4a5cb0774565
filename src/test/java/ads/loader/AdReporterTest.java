/*
 * Checks that each AdReporter call becomes the expected request to the local GameServer, carrying
 * the signed-in account's open id and form-encoded parameters. Each test signs in through
 * ServerTestBase.login, calls one reporter method, then waits for the matching request with
 * awaitRequest and checks its query or posted body. Some tests also wait for a side effect after
 * the request, either a value written to the SpManager store or a reloaded UserSession account.
 * Reports sent with no account, or with a missing package name, are checked by counting the
 * recorded requests.
 */
package ads.loader;

import org.cocos2dx.javascript.Await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.qmo.game.mpsdk.utils.MpsdkNativeUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import adinfo.parse.core.HttpClient;
import adinfo.parse.for_.SpManager;
import gameserver.AdEndpoints;

@RunWith(RobolectricTestRunner.class)
public class AdReporterTest extends ServerTestBase {

    AdReporter reporter;
    SpManager sp;

    @Before
    public void takeTheSingletons() { // after the base has given the SDK its context
        reporter = AdReporter.ReporterHolder.INSTANCE.reporter;
        sp = SpManager.SingletonHolder.INSTANCE.manager;
    }

    @Test
    public void eventIsSentWithTheAccountAndEncodedParams() throws Exception {
        login("u1");
        // The expected query shows how the three params are encoded: the space in "a b" becomes
        // "+", and both the empty and the null third param end up as an empty value.
        reporter.reportEvent(1025, "a b", "", null);
        assertTrue(awaitRequest("/MiniGameLog/log/event.action")
                .endsWith("?gameid=1001&userid=u1&eventid=1025&param1=a+b&param2=&param3="));
    }

    @Test
    public void reportsNeedAnOpenIdAndCensusNeedsAPackage() throws Exception {
        // These three calls come before any login, so there is no open id, and the counts at the
        // end expect none of them to reach the server.
        reporter.reportEvent(1, "", "", "");
        reporter.reportVideoPlayComplete(false);
        reporter.sendEvent("", "1001", 2, "", "", "");
        login("u1");
        // With an empty package name this census call is expected to be dropped; only the next
        // call, with "com.x", appears in the census request count of 1.
        reporter.reportAdContentCensus("m1", "s1", "topon", true, "", "X", "");
        reporter.reportAdContentCensus("m1", "s1", "topon", true, "com.x", "My App", "d d");
        reporter.reportEvent(3, "", "", "");

        assertTrue(awaitRequest("/adContentCensus.action").endsWith("?gameid=1001&userid=u1&platform=topon"
                + "&appname=My+App&mainid=m1&subid=s1&packagename=com.x&desc=d+d&companyname=&isclickad=1"));
        // Reports are sent asynchronously, so the test waits for the last one (eventid=3) before
        // reading the counts below.
        awaitRequest("eventid=3");
        assertEquals(1, requests("/event.action").size());
        assertEquals(1, requests("/adContentCensus.action").size());
        assertEquals(0, requests("/VideoTimeReport").size());
    }

    @Test
    public void videoPlayCompleteIsReportedAndThenRefreshesTheSession() throws Exception {
        login("u1");
        // The store now holds u2 while the session still has u1, so the test can tell whether the
        // session is reloaded after the report.
        saveAccount("u2");
        reporter.reportVideoPlayComplete(true);

        // The report still carries u1, the account the session held when the call was made.
        assertTrue(awaitRequest("/VideoTimeReport/data/report.action")
                .endsWith("?gameId=1001&openId=u1&pastTime=1&clickTime=1"));
        assertTrue(Await.until(() -> "u2".equals(UserSession.Holder.INSTANCE.session.getAccount().getOpenId())));
    }

    @Test
    public void downloadedApkReportStoresTheReportTime() throws Exception {
        login("u1");
        // Taken before the call, so any report time stored after it is at least this value.
        long before = System.currentTimeMillis();
        reporter.reportDownloadedApk("com.x.game", "/sdcard/Download/x.apk");

        assertTrue(awaitRequest("/appAdcDownInfo.action")
                .endsWith("?gameId=1001&userId=u1&pkgName=com.x.game&location=/sdcard/Download/x.apk"));
        assertTrue(Await.until(() -> (Long) sp.get("MPSDKReportDownloadedApkInfosSelfLastTime", 0L) >= before));
    }

    @Test
    public void appAdVideoIsPostedAsJson() throws Exception {
        login("u1");
        reporter.reportAppAdVideo("pos1", "topon", "s9", true, 10L, 20L, "com.x", "X", "info", "icon.png");

        String request = awaitRequest("/appAdcVideo.action");
        // A recorded request is the URL, a space and then the posted body, so the JSON starts
        // after the first space.
        JSONObject posted = new JSONObject(request.substring(request.indexOf(' ') + 1));
        assertEquals("1001", posted.getString("gameId"));
        assertEquals("u1", posted.getString("openId"));
        assertEquals("pos1", posted.getString("adPosition"));
        // The boolean click flag true is posted as the number 1.
        assertEquals(1, posted.getInt("click"));
        assertEquals(20L, posted.getLong("endTime"));
        // No download URL was given, and the body is expected to leave the key out.
        assertFalse(posted.has("downloadUrl"));
    }

    @Test
    public void appSignConfigReportsInstalledListedAppsOnceADay() throws Exception {
        login("u1");
        // as MpsdkApi.init and the login set them
        MpsdkNativeUtils.gameId = "1001";
        MpsdkNativeUtils.openId = "u1";
        // This comma-separated list holds one package that is not installed and the app's own
        // package, so only the latter is expected in param2.
        AdEndpoints.appPackages = "com.absent," + app.getPackageName();

        reporter.fetchAppSignConfig();

        assertTrue(awaitRequest("/appUserAttr.action").endsWith("attrId=14&param1=1&param2=" + app.getPackageName()));
        // The once-a-day marker is expected to hold today's value from HttpClient.getToday once
        // the report is done.
        assertTrue(Await.until(() -> String.valueOf(HttpClient.getToday()).equals(sp.get("MPSDKAbnormalAppONCEDAILY", ""))));
        // A second call on the same day is expected to stop at the marker, so conf.json is fetched
        // only once.
        reporter.fetchAppSignConfig();
        assertEquals(1, requests("/common/conf.json").size());
    }
}
