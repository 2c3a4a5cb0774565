package org.cocos2dx.javascript.TransformSdk;

import android.content.Context;
import android.util.Log;

import org.cocos2dx.javascript.service.SDKClass;

public class TransformSdkWrapper extends SDKClass
{
    private static TransformBase transform;
    /**
     * Yields "cocos_TransformSdkWrapper".
     */
    public static String TAG = "cocos_" + TransformSdkWrapper.class.getSimpleName();

    /**
     * Called by the game to start the conversion SDK of this build, if one was set.
     */
    public static void init() {
        Log.e(TAG, "init transform:" + transform);
        if (transform != null) {
            transform.init();
        }
    }

    @Override
    public void init(Context context) {
        super.init(context);
    }
}
