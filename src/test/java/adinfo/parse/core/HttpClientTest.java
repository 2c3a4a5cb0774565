/*
 * Robolectric tests of HttpClient. They cover GET calls answered by a local GameServer, and
 * connection failures and a 404 reaching the error callbacks. They also cover the package-manager
 * helpers isClickValid, getSignMap and filterByTable. setUp inits HttpClient with the test
 * Application before each test, and tearDown clears the mpsdk.server system property. Network
 * tests wait on a CountDownLatch for up to ten seconds, since their callbacks may run on another
 * thread.
 */
package adinfo.parse.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import org.robolectric.RuntimeEnvironment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import adinfo.parse.for_.HttpCallback;
import org.cocos2dx.javascript.Await;
import gameserver.GameServer;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        HttpClient.init(app);
    }

    @After
    public void tearDown() {
        System.clearProperty("mpsdk.server");
    }

    @Test
    public void getReachesTheServerAndAnswersInOnSuccess() throws Exception {
        GameServer server = GameServer.start();
        // Echoes the name query parameter as JSON, e.g. name=mj gives {"hello":"mj"}.
        server.handle("/httpclienttest/echo", p -> "{\"hello\":\"" + p.get("name") + "\"}");
        AtomicReference<String> body = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        HttpClient.get("https://sdk.example/httpclienttest/echo?name=mj", new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                body.set(result);
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals("mj", HttpClient.parseJson(body.get(), null).get("hello"));
        // The server must have logged the path with its query string intact.
        assertTrue(server.requests().contains("/httpclienttest/echo?name=mj"));
    }

    @Test
    public void failedRequestReachesOnFailureOrOnError() throws Exception {
        // With no server running, each request must fail while connecting, and the message must
        // mention Connect.
        Await.serverDown();
        AtomicReference<String> failure = new AtomicReference<>();
        AtomicReference<String> error = new AtomicReference<>();
        // Two counts: the first callback overrides only onFailure and the second only onError, so
        // the latch opens only if a connect failure reaches each of them.
        CountDownLatch done = new CountDownLatch(2);
        HttpClient.get("https://sdk.example/a", new HttpCallback() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onFailure(String e) {
                failure.set(e);
                done.countDown();
            }
        });
        HttpClient.get("https://sdk.example/b", new HttpCallback() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onError(String e) {
                error.set(e);
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertTrue(failure.get().contains("Connect"));
        assertTrue(error.get().contains("Connect"));
    }

    @Test
    public void unknownPathFailsWithItsStatus() throws Exception {
        // No handler is registered for this path, so the server's answer is expected to be a 404.
        GameServer.start();
        AtomicReference<String> error = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        HttpClient.get("https://sdk.example/httpclienttest/none", new HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // Counting down on success too ends a wrong run at once, failing on the error
                // check instead of after a ten-second wait.
                done.countDown();
            }

            @Override
            public void onError(String e) {
                error.set(e);
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertTrue(error.get().contains("404"));
    }

    @Test
    public void clickCountsOnlyForAnAppInstalledAtOrAfterIt() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.ad.app";
        // Install time is 5000: a click at 5000 counts and one at 5001 does not. A click at 0 does
        // not count either, and a package that is not installed fails.
        info.firstInstallTime = 5000;
        shadowOf(app.getPackageManager()).installPackage(info);
        assertTrue(HttpClient.isClickValid("com.ad.app", 5000));
        assertFalse(HttpClient.isClickValid("com.ad.app", 5001));
        assertFalse(HttpClient.isClickValid("com.ad.app", 0));
        assertFalse(HttpClient.isClickValid("com.not.installed", 1));
    }

    @Test
    public void signMapListsInstalledPackagesAndKnownSignatures() throws Exception {
        byte[] cert = {1, 2, 3, 4};
        PackageInfo info = new PackageInfo();
        info.packageName = "com.cheat.tool";
        info.signatures = new Signature[]{new Signature(cert)};
        shadowOf(app.getPackageManager()).installPackage(info);
        // Uppercase two-digit hex MD5 of the certificate bytes, the form getSignMap is expected to
        // report.
        StringBuilder md5 = new StringBuilder();
        for (byte b : java.security.MessageDigest.getInstance("MD5").digest(cert)) {
            md5.append(String.format("%02X", b));
        }

        // Packages come as a JSON array and signatures comma-separated; key "1" holds the
        // installed packages found and key "2" the matched signatures, here the MD5 but not AA.
        Map<String, List<String>> map = HttpClient.getSignMap("[\"com.cheat.tool\",\"com.absent\"]", "AA," + md5);
        assertEquals(Collections.singletonList("com.cheat.tool"), map.get("1"));
        assertEquals(Collections.singletonList(md5.toString()), map.get("2"));

        // Text that is not a JSON array, with no installed match and no signatures, gives a map
        // with neither key.
        assertTrue(HttpClient.getSignMap("com.absent|com.other", "").isEmpty());
    }

    @Test
    public void filterByTableKeepsPositiveWeightsHighestFirst() throws Exception {
        JSONArray ads = new JSONArray(Arrays.asList(
                new JSONObject().put("id", "a").put("table", 1),
                new JSONObject().put("id", "b").put("table", 0),
                new JSONObject().put("id", "c").put("table", 4),
                new JSONObject().put("id", "d"),
                new JSONObject().put("id", "e").put("table", "x"),
                new JSONObject().put("id", "f").put("table", 1)));
        // Expected c(4), a(1), f(1): positive numeric weights, highest first, with equal weights
        // in input order; b's 0, d's missing key and e's "x" drop out.
        JSONArray kept = HttpClient.filterByTable(ads, "table");
        assertEquals(3, kept.length());
        assertEquals("c", kept.getJSONObject(0).getString("id"));
        assertEquals("a", kept.getJSONObject(1).getString("id"));
        assertEquals("f", kept.getJSONObject(2).getString("id"));
        // A null array gives null, not an empty array.
        assertNull(HttpClient.filterByTable(null, "table"));
    }
}
