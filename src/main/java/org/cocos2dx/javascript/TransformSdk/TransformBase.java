/*
 * Abstract hook that the wrapper's static init calls when a transform instance is set.
 */
package org.cocos2dx.javascript.TransformSdk;

public abstract class TransformBase
{
    public abstract void init();
}
