// Stand-in for the Cocos2d-x engine's Activity base (org.cocos2dx.lib.Cocos2dxActivity): the engine and
// its GL view are a host program. This stand-in has no GL thread, so runOnGLThread runs the task at once
// on the calling thread.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {

    public void runOnGLThread(final Runnable runnable) {
        runnable.run();
    }
}
