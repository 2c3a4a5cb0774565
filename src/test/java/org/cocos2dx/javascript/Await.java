package org.cocos2dx.javascript;

import android.os.Looper;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import gameserver.GameServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Waits (running the main looper) for what background HTTP and SDK threads deliver. */
public final class Await {
    private Await() {
    }

    public static boolean until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** The requests the server got that contain every fragment. */
    public static List<String> requests(GameServer server, String... fragments) {
        List<String> found = new ArrayList<>();
        for (String request : server.requests()) {
            boolean all = true;
            for (String fragment : fragments) {
                all &= request.contains(fragment);
            }
            if (all) {
                found.add(request);
            }
        }
        return found;
    }

    /** Waits for a request that contains every fragment and returns the first one; fails if none comes. */
    public static String request(GameServer server, String... fragments) throws InterruptedException {
        List<String> found = new ArrayList<>();
        if (!until(() -> found.addAll(requests(server, fragments)))) {
            fail("no request with " + Arrays.toString(fragments) + " in " + server.requests());
        }
        return found.get(0);
    }

    /** Points every request at a port where nothing listens. */
    public static void serverDown() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("mpsdk.server", "http://127.0.0.1:" + socket.getLocalPort());
        }
    }
}
