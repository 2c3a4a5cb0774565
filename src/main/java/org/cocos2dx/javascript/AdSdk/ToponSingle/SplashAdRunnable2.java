package org.cocos2dx.javascript.AdSdk.ToponSingle;

/**
 * A Runnable whose body runs in native code.
 */
final class SplashAdRunnable2 implements Runnable
{
    @Override
    public native void run();
}
