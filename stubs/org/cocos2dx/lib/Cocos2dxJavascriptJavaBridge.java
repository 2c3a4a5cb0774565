// Stand-in for the Cocos2d-x engine's Java-to-JavaScript bridge (org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge).
// There is no JS runtime here: evalString logs the script and keeps it, in order, for whoever reads scripts().
package org.cocos2dx.lib;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Cocos2dxJavascriptJavaBridge {
    private static final List<String> SCRIPTS = new CopyOnWriteArrayList<>();

    public static int evalString(String value) {
        Log.d("Cocos2dxJsBridge", "evalString: " + value);
        SCRIPTS.add(value);
        return 0;
    }

    /** The scripts evaluated so far, oldest first; the list is live and may be cleared. */
    public static List<String> scripts() {
        return SCRIPTS;
    }
}
