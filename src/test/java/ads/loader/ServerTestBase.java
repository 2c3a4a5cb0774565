/*
 * Base for SDK tests that run against the local GameServer: its @Before restores every static and
 * singleton value these tests touch, and its helpers sign a user in and read the server's recorded
 * requests. JUnit runs this @Before before a subclass's own, so the subclass sees the singletons
 * already reset.
 */
package ads.loader;

import org.cocos2dx.javascript.Await;

import android.content.Context;
import android.util.Base64;

import com.qmo.game.mpsdk.base.Account;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import adinfo.parse.core.HttpClient;
import adinfo.parse.for_.ConfigLoader;
import adinfo.parse.for_.SpManager;
import gameserver.AdEndpoints;
import gameserver.GameServer;

/**
 * Fresh SDK state for each test: the app context handed to HttpClient, the config asset reread,
 * the store and the shared statics reset, the stand-in server's data emptied.
 */
abstract class ServerTestBase {

    GameServer server;
    Context app;

    @Before
    public void resetSdkAndServer() {
        app = RuntimeEnvironment.getApplication();
        HttpClient.init(app);
        server = GameServer.start();
        // Cleared so that request counts include only this test's requests.
        server.clearRequests();
        ConfigLoader.config = null;
        SpManager.SingletonHolder.INSTANCE.manager.init(null);
        UserSession.Holder.INSTANCE.session.account = null;
        GameStatusFetcher.Holder.INSTANCE.fetcher.verConfigCached = false;
        GameStatusFetcher.lastOpenStatus = "";
        GameStatusFetcher.openStatusJson = "";
        GameStatusFetcher.lastFetchTime = 0;
        GameStatusFetcher.openStatusForced = false;
        GameStatusFetcher.lastConcretenessResult = "";
        // "6" and "" are the tag values AdTasksTest expects before any server code arrives.
        AdTagFetcher.AdTagFetcherHolder.INSTANCE.tagFetcher.adTag = "6";
        AdTagFetcher.AdTagFetcherHolder.INSTANCE.tagFetcher.extraTag = "";
        AdEndpoints.ads = new JSONArray();
        AdEndpoints.suggests = new JSONArray();
        AdEndpoints.verOpen.clear();
        AdEndpoints.regionLimited.clear();
        AdEndpoints.riskByDevice.clear();
        AdEndpoints.openStatus.clear();
        AdEndpoints.adTags.clear();
        AdEndpoints.appPackages = "";
        AdEndpoints.appSigns = "";
    }

    /** Stores the signed-in account the way the login does (Base64 Java-serialized). */
    static void saveAccount(String openId) throws Exception {
        Account account = new Account();
        account.setOpenId(openId);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(account);
        out.close();
        // The serialized account is stored under "user_account"; Base64.DEFAULT wraps the text in
        // lines, and the store keeps it as given.
        SpManager.SingletonHolder.INSTANCE.manager.put("user_account", Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT));
    }

    static void login(String openId) throws Exception {
        saveAccount(openId);
        // refresh reloads the session from the store. Without it the session keeps its earlier
        // account, which AdReporterTest relies on when it calls saveAccount alone.
        UserSession.Holder.INSTANCE.session.refresh();
    }

    List<String> requests(String fragment) {
        return Await.requests(server, fragment);
    }

    String awaitRequest(String fragment) throws InterruptedException {
        return Await.request(server, fragment);
    }

    static <T> T await(CompletableFuture<T> future) throws Exception {
        // The five-second bound turns a callback that never comes into a TimeoutException rather
        // than a hung test.
        return future.get(5, TimeUnit.SECONDS);
    }
}
