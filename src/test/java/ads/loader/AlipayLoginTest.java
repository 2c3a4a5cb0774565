/*
 * Drives the Alipay login in LoginManager from the login call, through the SDK's auth page and its
 * result codes, to the exchange of the auth code for a user id on the local GameServer. Each
 * listener callback is recorded in calls as a string, and each test compares that list with the
 * sequence it expects. setUp starts the server, clears the cached config and the LoginManager
 * singleton, and initialises the Alipay handler with a fresh activity and the configured app id.
 * alipayAnswers then plays Alipay's reply by building the handler's own OpenAuthTask callback
 * through reflection.
 */
package ads.loader;

import org.cocos2dx.javascript.Await;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;


import com.alipay.sdk.app.H5OpenAuthActivity;
import com.alipay.sdk.app.OpenAuthTask;
import com.qmo.game.mpsdk.base.OnAuthListener;

import java.lang.reflect.Constructor;
import java.time.Duration;
import java.util.Collections;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import adinfo.parse.core.HttpClient;
import adinfo.parse.for_.ConfigLoader;
import app.login.LoginManager;
import app.login.alipay.AlipayLoginHandler;
import app.login.platform.LoginPlatform;
import gameserver.GameServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AlipayLoginTest {
    private GameServer server;
    private Activity activity;
    /**
     * Synchronized so that callbacks from another thread and the test thread's polling through
     * Await.until can use the list together.
     */
    private final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    private final OnAuthListener listener = new OnAuthListener() {
        @Override
        public void onSuccess(String userId) {
            calls.add("success:" + userId);
        }

        @Override
        public void onError(String errCode, String errMsg) {
            // An error is recorded by its code alone, which is why the expected lists look like
            // "[C409]".
            calls.add(errCode);
        }

        @Override
        public void onCancel() {
            calls.add("cancel");
        }

        @Override
        public void onDenied() {
            calls.add("denied");
        }
    };

    @Before
    public void setUp() {
        server = GameServer.start();
        HttpClient.init(RuntimeEnvironment.getApplication());
        // Clearing these makes the next getConfig reread the config and getInstance build a new
        // LoginManager, so no handler state carries over between tests.
        ConfigLoader.config = null;
        LoginManager.instance = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoginManager.getInstance().getHandler(LoginPlatform.ALIPAY).init(activity, ConfigLoader.getConfig().alipayAppId);
    }

    /** Alipay's answer to the auth that AlipayLoginHandler started (its callback to OpenAuthTask). */
    private void alipayAnswers(int resultCode, String authCode) throws Exception {
        // "$1" is the first anonymous class compiled inside AlipayLoginHandler; its constructor
        // takes the enclosing handler, so it is given the handler that LoginManager holds.
        Constructor<?> constructor = Class.forName(AlipayLoginHandler.class.getName() + "$1")
                .getDeclaredConstructor(AlipayLoginHandler.class);
        constructor.setAccessible(true);
        Bundle result = new Bundle();
        // authCode may be null, as in the result-code test; it is put under "auth_code" either
        // way.
        result.putString("auth_code", authCode);
        ((OpenAuthTask.Callback) constructor.newInstance(LoginManager.getInstance().getHandler(LoginPlatform.ALIPAY)))
                .onResult(resultCode, "", result);
    }

    @Test
    public void alipayLoginOpensTheAuthAndExchangesTheCodeForTheUser() throws Exception {
        // More than 3 s after any earlier auth, so the SDK opens the auth page (Alipay is absent).
        OpenAuthTask.f = -1;
        // Advancing the main looper's clock by four seconds puts the current time well past the
        // reset last-auth time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        LoginManager.getInstance().login("alipay", new AliPayAuthCallback(LoginManager.getInstance(), listener));
        // The login is expected to have opened the H5 auth activity on the handler's activity.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(H5OpenAuthActivity.class.getName(), started.getComponent().getClassName());

        alipayAnswers(9000, "A1");
        // The server's answer for code A1 is expected to reach the listener as user "ali_A1".
        assertTrue(Await.until(() -> calls.contains("success:ali_A1")));
        assertTrue(server.requests().contains("/MiniLogin/data/getAliPayUserId.action?gameId=1001&code=A1"));
    }

    @Test
    public void secondAuthWithinThreeSecondsGivesC409FromTheSdk() {
        // Setting the last auth time to now puts this login inside the three-second window.
        OpenAuthTask.f = SystemClock.elapsedRealtime();
        LoginManager.getInstance().login("alipay", new AliPayAuthCallback(LoginManager.getInstance(), listener));
        // Idling runs the work posted to the main looper, so the error is delivered before the
        // list is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[C409]", calls.toString());
    }

    @Test
    public void otherResultCodesMapToErrorCodes() throws Exception {
        LoginManager.getInstance().login("alipay", new AliPayAuthCallback(LoginManager.getInstance(), listener));
        shadowOf(Looper.getMainLooper()).idle();
        // Whatever the login call itself produced is dropped, so only the four answers below are
        // compared.
        calls.clear();

        // Each result code maps to its own error: 4001 to C408, 5000 to C409, 4000 to C410 and
        // 6001 to C411.
        alipayAnswers(4001, null);
        alipayAnswers(5000, null);
        alipayAnswers(4000, null);
        alipayAnswers(6001, null);
        assertEquals("[C408, C409, C410, C411]", calls.toString());

        // a login code that names no platform fails the same way
        LoginManager.getInstance().login("qq", new AliPayAuthCallback(LoginManager.getInstance(), listener));
        assertEquals("[C408, C409, C410, C411, C410]", calls.toString());
    }

    @Test
    public void emptyCodeGivesC405AndAFailedExchangeGivesC404() throws Exception {
        AliPayAuthCallback callback = new AliPayAuthCallback(LoginManager.getInstance(), listener);
        // Cleared so that the final check sees only requests made from this point on.
        server.clearRequests();
        // An empty code fails at once with C405, and a cancel passes through as "cancel".
        callback.onSuccess("");
        callback.onCancel();
        assertEquals("[C405, cancel]", calls.toString());

        // With the server down, the exchange for "A2" is expected to fail with C404; the finally
        // block restarts the server so later tests have one.
        Await.serverDown();
        try {
            callback.onSuccess("A2");
            assertTrue(Await.until(() -> calls.contains("C404")));
        } finally {
            GameServer.start();
        }
        // Neither the empty code nor the failed exchange is expected to leave a recorded request.
        assertTrue(server.requests().isEmpty());
    }
}
