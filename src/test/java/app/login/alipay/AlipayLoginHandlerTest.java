package app.login.alipay;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;

import com.alipay.sdk.app.OpenAuthTask;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.login.callback.AuthResultCallback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AlipayLoginHandlerTest {
    private final List<String> calls = new ArrayList<>();
    private AlipayLoginHandler handler;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        handler = new AlipayLoginHandler();
        handler.init(activity, "2021000000000000");
    }

    private final AuthResultCallback listener = new AuthResultCallback() {
        @Override
        public void onSuccess(String code) {
            calls.add("success:" + code);
        }

        @Override
        public void onError(String code, String errMsg) {
            calls.add(code);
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

    /**
     * Alipay's part: the callback that login hands to OpenAuthTask (the only anonymous class of
     * AlipayLoginHandler), which Alipay answers with a result code.
     */
    private OpenAuthTask.Callback alipayCallback() throws Exception {
        Constructor<?> constructor = Class.forName(AlipayLoginHandler.class.getName() + "$1")
                .getDeclaredConstructor(AlipayLoginHandler.class);
        constructor.setAccessible(true);
        return (OpenAuthTask.Callback) constructor.newInstance(handler);
    }

    @Test
    public void secondAuthWithinThreeSecondsGivesC409FromTheSdk() {
        OpenAuthTask.f = SystemClock.elapsedRealtime();
        handler.login(listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[C409]", calls.toString());
    }

    @Test
    public void otherResultCodesMapToErrorCodes() throws Exception {
        handler.login(listener);
        shadowOf(Looper.getMainLooper()).idle();
        calls.clear();

        OpenAuthTask.Callback callback = alipayCallback();
        callback.onResult(4001, "not installed", null);
        callback.onResult(5000, "duplex", null);
        callback.onResult(4000, "error", null);
        callback.onResult(6001, "other", null);
        assertEquals("[C408, C409, C410, C411]", calls.toString());
    }
}
