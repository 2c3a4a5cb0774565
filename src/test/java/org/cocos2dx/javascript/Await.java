package org.cocos2dx.javascript;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import gameserver.GameServer;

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
}
