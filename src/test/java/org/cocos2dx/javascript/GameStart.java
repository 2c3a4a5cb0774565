package org.cocos2dx.javascript;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tf.wjxny.mj02.wxapi.WXEntryActivity;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import gameserver.GameServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start (not a test; Surefire's name pattern leaves it out of the plain test run): starts the
 * stand-in game server and AppActivity, then plays the JavaScript side: each call of the system property
 * "calls" ("Class.method(arg,...)" separated by ';', classes by simple name under org.cocos2dx.javascript)
 * is made by reflection as the engine's bridge makes it, and each script evaluated back into JavaScript
 * and each request that the server gets is printed. The app's clock moves with the time waited. WeChat is
 * installed (its package with the signature that the OpenSDK checks); "WeChat.reply(errCode,'code')" plays
 * its answer to a login by handing WXEntryActivity a SendAuth.Resp.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class GameStart {
    private static final String[] PACKAGES = {"", "org.cocos2dx.javascript.", "org.cocos2dx.javascript.MpSdk.",
            "org.cocos2dx.javascript.AdSdk.", "org.cocos2dx.javascript.AdSdk.ToponSingle.", "org.cocos2dx.javascript.Tool.",
            "org.cocos2dx.javascript.ShuMengSdk.", "org.cocos2dx.javascript.TransformSdk."};

    private int scriptsShown;
    private int requestsShown;

    public static void main(String[] args) {
        if (args.length > 0) {
            System.setProperty("calls", String.join(";", args));
        }
        System.exit(JUnitCore.runClasses(GameStart.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        GameServer server = GameServer.start();
        System.out.println("server: " + System.getProperty("mpsdk.server"));
        installWeChat();
        Robolectric.buildActivity(AppActivity.class).setup();
        System.out.println("started AppActivity");
        settle(server);
        for (String call : System.getProperty("calls", "").split(";")) {
            if (call.trim().isEmpty()) {
                continue;
            }
            System.out.println("call " + call.trim());
            try {
                Object result = call.trim().startsWith("WeChat.reply(") ? weChatReply(call.trim()) : invoke(call.trim());
                if (result != null) {
                    System.out.println("  returned " + result);
                }
            } catch (Exception e) {
                Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
                System.out.println("  failed: " + cause);
            }
            settle(server);
        }
    }

    /**
     * Runs the main looper, its clock moving with the time waited, and prints new scripts and requests until
     * none come for a second and no delayed task is left on it (at most 15 s).
     */
    private void settle(GameServer server) throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 15000;
        long last = quietSince;
        while (System.currentTimeMillis() < end
                && (System.currentTimeMillis() - quietSince < 1000 || !main.getNextScheduledTaskTime().isZero())) {
            long now = System.currentTimeMillis();
            main.idleFor(Duration.ofMillis(now - last));
            last = now;
            List<String> scripts = Cocos2dxJavascriptJavaBridge.scripts();
            List<String> requests = server.requests();
            if (scripts.size() > scriptsShown || requests.size() > requestsShown) {
                quietSince = System.currentTimeMillis();
            }
            for (; scriptsShown < scripts.size(); scriptsShown++) {
                System.out.println("  js   <- " + scripts.get(scriptsShown));
            }
            for (; requestsShown < requests.size(); requestsShown++) {
                System.out.println("  server <- " + requests.get(requestsShown));
            }
            Thread.sleep(50);
        }
    }

    private static Object invoke(String call) throws Exception {
        int open = call.indexOf('(');
        String target = open < 0 ? call : call.substring(0, open);
        String argText = open < 0 ? "" : call.substring(open + 1, call.lastIndexOf(')')).trim();
        int dot = target.lastIndexOf('.');
        Class<?> cls = findClass(target.substring(0, dot));
        String name = target.substring(dot + 1);
        List<String> args = splitArgs(argText);
        for (Method m : cls.getDeclaredMethods()) {
            if (m.getName().equals(name) && Modifier.isStatic(m.getModifiers()) && m.getParameterCount() == args.size()) {
                m.setAccessible(true); // the engine finds methods through JNI, which ignores Java access
                Class<?>[] types = m.getParameterTypes();
                Object[] values = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    values[i] = convert(args.get(i), types[i]);
                }
                return m.invoke(null, values);
            }
        }
        throw new NoSuchMethodException(call);
    }

    /** Installs WeChat's package with the signature that the OpenSDK checks before it hands WeChat a request. */
    private static void installWeChat() throws Exception {
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    private static Object weChatReply(String call) {
        List<String> args = splitArgs(call.substring(call.indexOf('(') + 1, call.lastIndexOf(')')).trim());
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = Integer.parseInt(args.get(0));
        resp.code = args.size() > 1 ? args.get(1) : null;
        resp.errStr = resp.errCode == 0 ? null : "errCode " + resp.errCode;
        Robolectric.buildActivity(WXEntryActivity.class).create().get().onResp(resp);
        return null;
    }

    private static Class<?> findClass(String name) throws ClassNotFoundException {
        for (String pkg : PACKAGES) {
            try {
                return Class.forName(pkg + name);
            } catch (ClassNotFoundException ignored) {
                // next package
            }
        }
        throw new ClassNotFoundException(name);
    }

    private static List<String> splitArgs(String text) {
        List<String> args = new ArrayList<>();
        if (text.isEmpty()) {
            return args;
        }
        StringBuilder cur = new StringBuilder();
        char quote = 0;
        for (char c : text.toCharArray()) {
            if (quote != 0) {
                if (c == quote) {
                    quote = 0;
                } else {
                    cur.append(c);
                }
            } else if (c == '\'' || c == '"') {
                quote = c;
            } else if (c == ',') {
                args.add(cur.toString().trim());
                cur.setLength(0);
            } else {
                cur.append(c);
            }
        }
        args.add(cur.toString().trim());
        return args;
    }

    private static Object convert(String value, Class<?> type) {
        if (type == boolean.class) {
            return Boolean.parseBoolean(value);
        } else if (type == int.class) {
            return Integer.parseInt(value);
        } else if (type == float.class) {
            return Float.parseFloat(value);
        } else if (type == double.class) {
            return Double.parseDouble(value);
        }
        return value;
    }
}
