package org.cocos2dx.javascript.ShuMengSdk;

import android.content.Context;

import org.cocos2dx.javascript.service.SDKClass;

public class ShuMengWrapper extends SDKClass {

    /**
     * Log tag for this wrapper; init and InitShuMeng are both implemented natively.
     */
    public static String TAG = "cocos_ShuMengWrapper";


    native private void InitShuMeng();


    @Override
    native public void init(Context c);

}
