package org.cocos2dx.javascript.TransformSdk;

import android.content.Context;

import org.cocos2dx.javascript.service.SDKClass;

public class TransformSdkWrapper extends SDKClass
{
    private static TransformBase transform;
    /**
     * Yields "cocos_TransformSdkWrapper".
     */
    public static String TAG = "cocos_" + TransformSdkWrapper.class.getSimpleName();

    /**
     * Calling before its native library loads throws UnsatisfiedLinkError.
     */
    public static native void init();

    @Override
    public native void init(Context context);
}
