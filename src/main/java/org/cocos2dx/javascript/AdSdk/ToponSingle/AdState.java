/*
 * Load and show stages of an ad, tracked by BaseRewardVideo.
 */
package org.cocos2dx.javascript.AdSdk.ToponSingle;

public enum AdState
{
    NONE,
    LOADING,
    CASHED,
    SHOWING,
    SHOW_ERROR,
    SHOW_OVER
}
